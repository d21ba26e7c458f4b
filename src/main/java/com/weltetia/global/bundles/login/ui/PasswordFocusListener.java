/*
 * On focus, refreshes the login form's clear buttons, colours the password line b and reports the
 * focus change; on blur, hides the password clear button and turns the line back to h.
 */
package com.weltetia.global.bundles.login.ui;

import android.view.View;

import com.weltetia.global.bundles.login.feature.R;

/**
 * The same as AccountFocusListener, for the password field.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginPasswordView pwdView;

    PasswordFocusListener(LoginPasswordView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginPasswordView.updateClearButtons(pwdView);
            pwdView.passwordLine.setBackgroundColor(pwdView.getResources().getColor(R.color.b));
            LoginPasswordView.reportFocusChange(pwdView, v);
        } else {
            // INVISIBLE keeps the button's space, so the field does not move when it loses focus.
            pwdView.passwordClearButton.setVisibility(View.INVISIBLE);
            pwdView.passwordLine.setBackgroundColor(pwdView.getResources().getColor(R.color.h));
        }
    }
}
