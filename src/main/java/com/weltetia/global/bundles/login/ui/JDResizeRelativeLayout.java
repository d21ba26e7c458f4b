/*
 * Relative layout that watches its own height changes to detect the soft keyboard, remembering in
 * keyboardHeight the tallest height seen before a large shrink.
 */
package com.weltetia.global.bundles.login.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

public class JDResizeRelativeLayout extends RelativeLayout {

    private Handler handler;
    private int keyboardHeight = 0;

    public JDResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change counts only when it exceeds DPIUtil.percentHeight(0.3f), raised to at least
        // 200, and the check is posted so it runs after the current size pass; for example, oldh
        // 1800 to h 1000 with a limit of 540 stores 1800.
        int change = DPIUtil.percentHeight(0.3f);
        final int limit = change < 200 ? 200 : change;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (oldh - h > limit && (keyboardHeight == 0 || (keyboardHeight > 0 && Math.abs(oldh - keyboardHeight) < 10))) {//软键盘出来了
                    if (keyboardHeight < oldh) {
                        keyboardHeight = oldh;
                    }
                } else if (h - oldh > limit && Math.abs(h - keyboardHeight) < 10) {//软键盘隐藏了
                }
            }
        });
    }

}
