/*
 * Closes a register-page dialog on click, then records a cancel-popup click event tagged "1" in
 * email mode and "2" otherwise.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CancelPopupListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final JDDialog dialog;

    CancelPopupListener(RegisterFragment fragment, JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        LoginTrackUtil.trackRegisterPageClick("LoginRegister_CancelPopup", this.fragment.isEmailMode ? "1" : "2");
    }
}
