/*
 * Switches the password field between plain and masked text when the show-password box changes.
 * Afterwards it puts the cursor back at the end, records the state in pwdView.passwordVisible and
 * reports a focus change for the checkbox through LoginPasswordView.reportFocusChange.
 */
package com.weltetia.global.bundles.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Checked shows the password in plain text, unchecked masks it; the cursor stays at the end.
 */
class ShowPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginPasswordView pwdView;

    ShowPasswordCheckedListener(LoginPasswordView pwdView) {
        this.pwdView = pwdView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            pwdView.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdView.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the transformation has been swapped, e.g.
        // at position 3 for "abc".
        pwdView.passwordInput.setSelection(pwdView.passwordInput.getText().length());
        // The flag is written after the field is updated, so it always matches what the field now
        // shows.
        pwdView.passwordVisible = isChecked;
        LoginPasswordView.reportFocusChange(pwdView, pwdView.showPasswordCheck);
    }
}
