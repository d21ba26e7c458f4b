/*
 * Handles the right button of the dialog built by StyleTwoDialogTask, choosing by the task's
 * action whether to open its URL before dismissing.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogButtonListener implements View.OnClickListener {
    final StyleTwoDialogTask task;
    final JDDialog dialog;

    DialogButtonListener(StyleTwoDialogTask styleTwoDialogTask, JDDialog jdDialog) {
        this.task = styleTwoDialogTask;
        this.dialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        if ("toRegist".equals(task.action)) {
            dialog.dismiss();
        } else if ("force_upgrade_jd_app".equals(task.action)) {
            // Only the force-upgrade action opens the task's url, using the fragment's activity;
            // every branch dismisses the dialog.
            LoginTrackUtil.openWebPage(task.fragment.thisActivity, task.url);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
