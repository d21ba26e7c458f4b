/*
 * A Dialog whose two button listeners are looked up by id in its content view.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weltetia.common.R;

public class JDDialog extends Dialog {

    public JDDialog(Context context) {
        super(context);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        // findViewById finds nothing until setContentView has given the dialog a layout with this
        // id, so call this after JDDialogFactory has set the content.
        findViewById(R.id.jd_dialog_left).setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.jd_dialog_right).setOnClickListener(listener);
    }
}
