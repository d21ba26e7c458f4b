/*
 * Closes the dialog opened from the register fragment and moves to the login tab with that
 * fragment's account, mode and country code, then logs the popup click.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class SignInPopupClickListener implements View.OnClickListener {
    final RegisterFragment registerFragment;
    final JDDialog dialog;

    SignInPopupClickListener(RegisterFragment registerFragment, JDDialog dialog) {
        this.registerFragment = registerFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The account and a "1" flag are stored in LoginCache under "user_name" and
        // "user_need_show" for readers elsewhere; tracking sends "1" for email mode and "2"
        // otherwise.
        LoginCache.getInstance().put("user_name", registerFragment.account);
        LoginCache.getInstance().put("user_need_show", "1");
        registerFragment.loginActivity.showLoginTabWithArgs(registerFragment.isEmailMode, registerFragment.account, registerFragment.countryCode);

        LoginTrackUtil.trackRegisterPageClick("LoginRegister_SignInPopup", registerFragment.isEmailMode ? "1" : "2");
    }
}
