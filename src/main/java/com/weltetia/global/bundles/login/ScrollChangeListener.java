/*
 * Shows the login activity's logo once the watched view is scrolled down from the top, and hides
 * it when the view is back at the top.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.global.bundles.login.ui.LoginScrollView;

/**
 * Updates the login logo visibility when the registration form scroll position changes.
 */
final class ScrollChangeListener implements LoginScrollView.OnScrollChangedListener {
    final RegisterFragment fragment;

    ScrollChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new vertical offset counts: a t of 1 shows the logo, while a t of 0 or less
        // hides it with GONE.
        if (t > 0) {
            fragment.loginActivity.setLogoVisibility(View.VISIBLE);
        } else {
            fragment.loginActivity.setLogoVisibility(View.GONE);
        }
    }
}
