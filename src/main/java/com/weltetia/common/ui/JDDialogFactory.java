/*
 * Builds JDDialogs from the jd_dialog layout, with a message and button labels; the one-button
 * style reuses the two-button build and then hides the right button.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.R;

public class JDDialogFactory {

    private static final JDDialogFactory instance = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return instance;
    }

    /**
     * A message and one button, the left.
     */
    public JDDialog createJdDialogWithStyle1(Context context, String message, String buttonText) {
        // The empty right label is never seen, because the next line hides the right button with
        // GONE and removes it from the layout.
        JDDialog dialog = createJdDialogWithStyle2(context, message, buttonText, "");
        dialog.findViewById(R.id.jd_dialog_right).setVisibility(View.GONE);
        return dialog;
    }

    public JDDialog createJdDialogWithStyle2(Context context, String message, String leftText, String rightText) {
        JDDialog dialog = new JDDialog(context);
        // Must come before the findViewById calls below, which search this layout.
        dialog.setContentView(R.layout.jd_dialog);
        ((TextView) dialog.findViewById(R.id.jd_dialog_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.jd_dialog_left)).setText(leftText);
        ((TextView) dialog.findViewById(R.id.jd_dialog_right)).setText(rightText);
        return dialog;
    }
}
