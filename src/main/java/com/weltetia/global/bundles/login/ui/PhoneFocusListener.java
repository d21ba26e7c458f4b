package com.weltetia.global.bundles.login.ui;

import android.view.View;

import com.weltetia.global.bundles.login.feature.R;

/**
 * Focus shows the phone clear icon when there is text and colours the divider b; blur hides the
 * icon and turns the divider back to h.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final LoginWithSmsView smsView;

    PhoneFocusListener(LoginWithSmsView smsView) {
        this.smsView = smsView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginWithSmsView.updateClearIcons(smsView);
            smsView.phoneDivider.setBackgroundColor(smsView.getResources().getColor(R.color.b));
            smsView.reportClick(v);
        } else {
            smsView.clearPhoneButton.setVisibility(View.INVISIBLE);
            smsView.phoneDivider.setBackgroundColor(smsView.getResources().getColor(R.color.h));
        }
    }
}
