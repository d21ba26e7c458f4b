/*
 * When the show-password box is toggled, switches the register fragment's password field between
 * plain and masked text. It then puts the cursor back at the end, stores the new state in
 * passwordVisible and records the click.
 */
package com.weltetia.global.bundles.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterFragment fragment;

    PasswordVisibilityListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The text is read first so its length can restore the cursor after
        // setTransformationMethod, which can reset the selection.
        Editable editable = fragment.passwordInput.getText();
        String text = editable == null ? "" : editable.toString();
        if (fragment.showPasswordCheckBox.isChecked()) {
            fragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // An empty field is skipped; for "abc" the cursor goes to index 3, after the last
        // character.
        if (!TextUtils.isEmpty(text)) {
            fragment.passwordInput.setSelection(text.length());
        }
        fragment.passwordVisible = isChecked;
        fragment.trackClick(fragment.showPasswordCheckBox);
    }
}
