/*
 * Vertical A-to-Z index drawn as evenly spaced letters. A touch maps its y position to a letter
 * and scrolls the activity's list to the first row with that sort key, or to the next letter that
 * has entries. It also shows the letter in a hint view. Release clears the selection and hides the
 * hint. The listener must be a SideBarSectionListener, because it is cast to reach the activity.
 */
package com.weltetia.global.bundles.login.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class CountryListSideBar extends View {
    /**
     * Index order here is used both for hit-testing and for drawing.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private SectionListener sectionListener;
    private TextView hintView;
    /**
     * -1 means no letter is selected; release sets it back.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public CountryListSideBar(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public CountryListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionListener(SectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    public void setHintView(TextView textView) {
        this.hintView = textView;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        SectionListener listener = sectionListener;
        // For example, with height 520 and y 130, 130/520*26 = 6.5, which truncates to 6, giving
        // "G". A y slightly above the top, such as -10, also truncates to 0, giving "A".
        int currentSelectedIndex = (int) (y / getHeight() * letters.length);
        // Down and move both select a letter.
        if (action != MotionEvent.ACTION_UP) {
            // Acts only when the letter changes, so moving within one band does not scroll again.
            // Indexes outside 0 to 25 are ignored.
            if (oldSelectedIndex != currentSelectedIndex && currentSelectedIndex >= 0 && currentSelectedIndex < letters.length) {
                if (listener != null) {
                    // Any other SectionListener implementation would throw ClassCastException
                    // here.
                    CountryListActivity activity = ((SideBarSectionListener) listener).activity;
                    int position = activity.adapter.getPositionForSection(letters[currentSelectedIndex].charAt(0));
                    if (position != -1) {
                        activity.listView.setSelection(position);
                    } else if (activity.countries.size() > 0) {
                        // No entry for this letter: jump to the next letter that has one
                        for (int next = currentSelectedIndex + 1; next < letters.length; next++) {
                            // If no later letter has entries, the list stays where it is.
                            int nextPosition = activity.adapter.getPositionForSection(letters[next].charAt(0));
                            if (nextPosition != -1) {
                                activity.listView.setSelection(nextPosition);
                                break;
                            }
                        }
                    }
                }
                // The selected letter and hint update even when no listener is set.
                selectedIndex = currentSelectedIndex;
                invalidate();
                if (hintView != null) {
                    hintView.setText(letters[currentSelectedIndex]);
                    hintView.setVisibility(VISIBLE);
                }
            }
        } else {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            selectedIndex = -1;
            invalidate();
            if (hintView != null) {
                hintView.setVisibility(INVISIBLE);
            }
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so with height 520 each letter gets 20px, and any remainder is left
        // blank at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Paint is set up again for each letter and reset after drawing, so the selected color
            // and fake bold do not carry over.
            paint.setColor(-13790977);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(DPIUtil.dip2px(13.0f));
            if (i == selectedIndex) {
                paint.setColor(-13395457);
                paint.setFakeBoldText(true);
            }
            // The text is centred horizontally, and each letter's baseline sits at the bottom of
            // its band, singleHeight*(i+1).
            canvas.drawText(letters[i], (width >> 1) - paint.measureText(letters[i]) / 2.0f, singleHeight * i + singleHeight, paint);
            paint.reset();
        }
    }

    public interface SectionListener {
    }
}
