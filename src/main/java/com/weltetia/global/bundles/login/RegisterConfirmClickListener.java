package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Handles confirm clicks on the registration confirmation dialog.
 */
final class RegisterConfirmClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final String channel;
    final JDDialog dialog;

    RegisterConfirmClickListener(RegisterFragment fragment, String channel, JDDialog dialog) {
        this.fragment = fragment;
        this.channel = channel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every channel dismisses the dialog. Only "toRegist" also tracks the confirm and requests
        // a message code, after the dismiss.
        if ("toRegist".equals(channel)) {
            dialog.dismiss();
            LoginTrackUtil.trackRegisterFallback("LoginRegister_ConfirmSend", fragment.isEmailMode ? "1" : "2");
            RegisterFragment.requestMessageCode(fragment);
        } else if ("back".equals(channel)) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
