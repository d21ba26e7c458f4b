package com.weltetia.global.bundles.login;

import com.weltetia.global.bundles.login.ui.LoginScrollView;

/**
 * Shows the logo once the view has scrolled down.
 */
class LoginScrollListener implements LoginScrollView.OnScrollChangeListener {
    final LoginFragment holder;

    LoginScrollListener(LoginFragment loginFragment) {
        this.holder = loginFragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 0 is View.VISIBLE. At the top, where t is 0 or less, the logo is set to 8, View.GONE.
        if (t > 0) {
            this.holder.loginActivity.setLogoVisibility(0);
        } else {
            this.holder.loginActivity.setLogoVisibility(8);
        }
    }
}
