package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Handles the cancel action of a registration confirmation dialog.
 */
final class RegisterCancelClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final String action;
    final JDDialog dialog;

    RegisterCancelClickListener(RegisterFragment fragment, String action, JDDialog dialog) {
        this.fragment = fragment;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only "toRegist" is tracked; email mode maps to "1" and phone mode to "2".
        // The dialog is dismissed for every action.
        if ("toRegist".equals(action)) {
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_CancelSend", fragment.isEmailMode ? "1" : "2");
        }
        dialog.dismiss();
    }
}
