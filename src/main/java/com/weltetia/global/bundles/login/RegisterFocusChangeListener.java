/*
 * Restyles the password field's surrounding views as focus enters or leaves. On focus, the clear
 * button's visibility follows whether the password is blank, the box is selected, the underline
 * takes R.color.b, the hint is refreshed and a click is tracked. On blur, the clear button is
 * hidden, the box is deselected, and the hint and underline take R.color.h.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.global.bundles.login.feature.R;

import app.text.TextHelper;

/**
 * Handles focus changes for form fields during registration.
 * It toggles visual states (underline color, hints, and clear buttons)
 * depending on whether a field is focused.
 */
final class RegisterFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterFragment fragment;

    RegisterFocusChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view argument is not read; the password views are updated whichever view this listener
     * is attached to.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (fragment.passwordInput != null) {
                // The clear button is shown only when TextHelper.isBlank reports that the password
                // has text.
                if (TextHelper.isBlank(fragment.passwordInput)) {
                    fragment.passwordClear.setVisibility(View.GONE);
                } else {
                    fragment.passwordClear.setVisibility(View.VISIBLE);
                }
            }
            if (fragment.passwordBox != null) {
                fragment.passwordBox.setSelected(true);
            }
            if (fragment.passwordUnderline != null) {
                fragment.passwordUnderline.setBackgroundColor(fragment.getResources().getColor(R.color.b));
            }
            if (fragment.passwordHint != null) {
                // While the field has focus, the hint's look is left to refreshPasswordHint; on
                // blur it is set directly to R.color.h.
                RegisterFragment.refreshPasswordHint(fragment);
            }

            fragment.trackClick(fragment.passwordInput);

        } else {
            fragment.passwordClear.setVisibility(View.GONE);
            if (fragment.passwordBox != null) {
                fragment.passwordBox.setSelected(false);
            }

            if (fragment.passwordHint != null) {
                fragment.passwordHint.setTextColor(fragment.getResources().getColor(R.color.h));
            }

            if (fragment.passwordUnderline != null) {
                fragment.passwordUnderline.setBackgroundColor(fragment.getResources().getColor(R.color.h));
            }
        }
    }
}
