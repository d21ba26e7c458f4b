/*
 * Builds and shows a two-button dialog on the login activity each time it runs. The left button
 * just dismisses the dialog; the right button opens rightUrl as a web page through LoginTrackUtil
 * and then dismisses it. The dialog is shown only if the activity is neither destroyed nor
 * finishing.
 */
package com.weltetia.global.bundles.login;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Shows a two-button dialog; the right button opens the given URL.
 */
class ShowDialogTask implements Runnable {
    final LoginActivity activity;
    final String title;
    final String leftButtonText;
    final String rightButtonText;
    final String rightUrl;

    ShowDialogTask(LoginActivity activity, String title, String leftButtonText, String rightButtonText, String rightUrl) {
        this.activity = activity;
        this.title = title;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.rightUrl = rightUrl;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void run() {
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity.getThisActivity(),
                title, leftButtonText, rightButtonText);
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is opened and the dialog dismissed only for a non-empty rightUrl.
                if (!TextUtils.isEmpty(rightUrl)) {
                    LoginTrackUtil.openWebPage(activity.getThisActivity(), rightUrl);
                    dialog.dismiss();
                }
            }
        });

        // Showing a dialog for a destroyed or finishing activity fails with a bad window token, so
        // the show is skipped then; isDestroyed needs API 17, which the RequiresApi annotation
        // records.
        if (!activity.getThisActivity().isDestroyed() && !activity.getThisActivity().isFinishing()) {
            dialog.show();
        }
    }
}
