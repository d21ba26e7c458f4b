package com.weltetia.global.bundles.login.ui;

import android.app.Activity;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.global.bundles.login.feature.R;

/**
 * The consent dialog shown after a registration that ends on the login tab.
 */
public class LoginDialogFactory {

    private static final LoginDialogFactory instance = new LoginDialogFactory();

    public static LoginDialogFactory getInstance() {
        return instance;
    }

    public JDDialog createDialog(Activity activity) {
        JDDialog dialog = new JDDialog(activity);
        dialog.setContentView(R.layout.k);
        return dialog;
    }
}
