/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. The constructor registers the view as its own focus and
 * text listener, so icon visibility follows focus and content. Touch handling tests the icon's
 * horizontal band on release.
 */
package com.weltetia.global.bundles.login.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.global.bundles.login.feature.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right-hand drawable, so an icon set in XML wins over the default
        // resource.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.c);
        }
        // Bounds are needed because setCompoundDrawables draws with the drawable's current bounds,
        // not its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call from outside replaces this one, and the icon would
        // then no longer hide on focus loss.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs without focus and for setText(""), so text set from code shows the icon
        // and clearing hides it.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the icon is hidden, taps at the right edge do nothing special.
        if (getCompoundDrawables()[2] != null) {
            // The hit area spans the icon's width just inside the right padding. For example,
            // width 500, padding 20 and icon 40 accept x between 440 and 480. Vertical position is
            // not checked.
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() && event.getX() < getWidth() - getPaddingRight();
            if (touchable) {
                setText("");
            }
        }
        // The event is always passed on, so normal cursor and focus handling still runs after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
