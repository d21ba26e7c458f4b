/*
 * An EditText that shows a clear icon on its right side while it has text, and focus after a focus
 * change. A release near the right edge wipes the text. The icon is whatever right drawable was
 * last passed to setCompoundDrawables; this class keeps it so it can hide the icon and show it
 * again. ClearIconWatcher is added in both constructors to react to text changes.
 */
package com.weltetia.global.bundles.login.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText {

    /**
     * Refreshed from clearDrawable on each qualifying touch; it is used only for the icon's width.
     */
    private Rect clearBounds;

    /**
     * Keeps its last non-null value, so it survives the icon being hidden.
     */
    private Drawable clearDrawable;

    private boolean clearEnabled = true;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateDrawable();
        addTextChangedListener(new ClearIconWatcher(this));
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateDrawable();
        addTextChangedListener(new ClearIconWatcher(this));
    }

    /**
     * An empty field shows no drawables; otherwise only the stored clear drawable appears on the
     * right.
     */
    final void updateDrawable() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (hasFocus()) {
            if (getText().toString().length() == 0) {
                setCompoundDrawables(null, null, null, null);
            } else {
                setCompoundDrawables(null, null, clearDrawable, null);
            }
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // While the icon shows, a release within three icon widths of the right edge clears the
        // text; e.g. width 1000 and icon width 40 means x > 880.
        if (this.clearEnabled && getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            this.clearBounds = this.clearDrawable.getBounds();
            if (((int) event.getX()) > getWidth() - (this.clearBounds.width() * 3)) {
                setText("");
                // Turning the release into a cancel makes the base class treat the gesture as
                // aborted instead of a tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hiding the icon passes null on the right, which never overwrites the stored drawable.
     */
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            this.clearDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
