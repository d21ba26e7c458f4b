/*
 * After each edit of the watched field, it re-evaluates the register button and toggles the
 * password clear button while the password field has focus. It shows the password box only when
 * the edited text is non-empty, then refreshes the password hint.
 */
package com.weltetia.global.bundles.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.text.TextHelper;

class RegisterTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    RegisterTextWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateRegisterButton();
        // INVISIBLE is used here rather than GONE, so the clear button keeps its layout space
        // while the user types.
        if (fragment.passwordInput != null && fragment.passwordInput.hasFocus()) {
            if (TextHelper.isBlank(fragment.passwordInput)) {
                fragment.passwordClear.setVisibility(View.INVISIBLE);
            } else {
                fragment.passwordClear.setVisibility(View.VISIBLE);
            }
        }
        // This tests the edited text s, not the password field; deleting the last character, for
        // example, gives length 0 and hides the box.
        if (s.toString().length() > 0) {
            fragment.passwordBox.setVisibility(View.VISIBLE);
        } else {
            fragment.passwordBox.setVisibility(View.INVISIBLE);
        }
        RegisterFragment.refreshPasswordHint(fragment);
    }
}
