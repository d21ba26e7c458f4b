package com.weltetia.global.bundles.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the phone text (or, as CodeTextWatcher, the code): the clear icons
 * and the login button follow it.
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginWithSmsView smsView;

    PhoneTextWatcher(LoginWithSmsView smsView) {
        this.smsView = smsView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginWithSmsView.updateClearIcons(smsView);
        smsView.updateSubmitState();
    }
}
