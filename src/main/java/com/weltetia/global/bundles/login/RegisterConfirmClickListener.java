package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Handles confirm clicks on the registration confirmation dialog.
 */
final class RegisterConfirmClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final String action;
    final JDDialog dialog;

    RegisterConfirmClickListener(RegisterFragment fragment, String action, JDDialog dialog) {
        this.fragment = fragment;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every action dismisses the dialog. Only "toRegist" also tracks the confirm and requests
        // a message code, after the dismiss.
        if ("toRegist".equals(action)) {
            dialog.dismiss();
            LoginTrackUtil.trackRegisterPageClick("LoginRegister_ConfirmSend", fragment.isEmailMode ? "1" : "2");
            RegisterFragment.requestMessageCode(fragment);
        } else if ("back".equals(action)) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
