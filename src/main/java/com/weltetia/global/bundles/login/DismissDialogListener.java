/*
 * Click handler that only dismisses the dialog it was built with; no tracking or other work
 * happens on click.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogListener implements View.OnClickListener {
    final JDDialog dialog;

    DismissDialogListener(RegisterFragment fragment, JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
