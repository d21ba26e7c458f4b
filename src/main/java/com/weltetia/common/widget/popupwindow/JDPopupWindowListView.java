/*
 * A ListView subclass, built from layout attributes, that adds no behaviour of its own.
 */
package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JDPopupWindowListView extends ListView {

    public JDPopupWindowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
