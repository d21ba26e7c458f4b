/*
 * Scroll view that passes each scroll position change to one optional listener after the standard
 * handling, giving the new and old horizontal and vertical offsets.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LoginScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener = null;

    public LoginScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener!=null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public LoginScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
