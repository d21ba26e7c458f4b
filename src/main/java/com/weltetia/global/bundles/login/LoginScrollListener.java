/*
 * Shows the activity's logo once the login fragment's scroll view moves down from the top and
 * hides it again at the top, judged only by the vertical offset t.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.global.bundles.login.ui.LoginScrollView;

class LoginScrollListener implements LoginScrollView.OnScrollChangedListener {
    final LoginFragment holder;

    LoginScrollListener(LoginFragment loginFragment) {
        this.holder = loginFragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // At the top, where t is 0 or less, the logo is hidden.
        if (t > 0) {
            this.holder.activity.setLogoVisibility(View.VISIBLE);
        } else {
            this.holder.activity.setLogoVisibility(View.GONE);
        }
    }
}
