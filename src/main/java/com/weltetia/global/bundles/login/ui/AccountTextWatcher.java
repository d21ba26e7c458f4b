package com.weltetia.global.bundles.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the account text (or, as PasswordTextWatcher, the password): the clear
 * controls and the login button follow it.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginPasswordView pwdView;

    AccountTextWatcher(LoginPasswordView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginPasswordView.updateClearButtons(pwdView);
        pwdView.updateSubmitState();
    }
}
