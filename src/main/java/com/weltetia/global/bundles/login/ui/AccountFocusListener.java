package com.weltetia.global.bundles.login.ui;

import android.view.View;

import com.weltetia.global.bundles.login.feature.R;

/**
 * Focus shows the account clear control when there is text and colours the line b; blur hides the
 * control and turns the line back to h.
 */
class AccountFocusListener implements View.OnFocusChangeListener {
    final LoginPasswordView pwdView;

    AccountFocusListener(LoginPasswordView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginPasswordView.updateClearButtons(pwdView);
            pwdView.accountLine.setBackgroundColor(pwdView.getResources().getColor(R.color.b));
            LoginPasswordView.reportFocusChange(pwdView, v);
        } else {
            pwdView.accountClearView.setVisibility(View.INVISIBLE);
            pwdView.accountLine.setBackgroundColor(pwdView.getResources().getColor(R.color.h));
        }
    }
}
