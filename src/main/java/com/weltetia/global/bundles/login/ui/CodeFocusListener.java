/*
 * On focus, refreshes the SMS form's clear icons, colours the code divider b and reports the
 * click; on blur, hides the code clear button and turns the divider back to h.
 */
package com.weltetia.global.bundles.login.ui;

import android.view.View;

import com.weltetia.global.bundles.login.feature.R;

/**
 * The same as PhoneFocusListener, for the code field.
 */
class CodeFocusListener implements View.OnFocusChangeListener {
    final LoginWithSmsView smsView;

    CodeFocusListener(LoginWithSmsView smsView) {
        this.smsView = smsView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginWithSmsView.updateClearIcons(smsView);
            smsView.codeDivider.setBackgroundColor(smsView.getResources().getColor(R.color.b));
            smsView.reportClick(v);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space, so the row does not shift.
            smsView.clearCodeButton.setVisibility(View.INVISIBLE);
            smsView.codeDivider.setBackgroundColor(smsView.getResources().getColor(R.color.h));
        }
    }
}
