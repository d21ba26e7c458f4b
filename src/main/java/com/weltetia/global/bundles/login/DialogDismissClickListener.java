/*
 * Click listener whose only effect is dismissing the dialog it was constructed with, on any click
 * of the view it is attached to.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dismisses the referenced {@link JDDialog} when clicked.
 */
final class DialogDismissClickListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogDismissClickListener(RegisterFragment fragment, JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
