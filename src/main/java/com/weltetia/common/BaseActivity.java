/*
 * Base activity that gives subclasses a main-thread handler for posting work, an optional
 * transparent status bar, soft keyboard hiding, and a back button that finishes the activity.
 */
package com.weltetia.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    /**
     * Set before onCreate to draw the status bar transparent.
     */
    protected boolean statusBarTransparentEnable;

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread;
     * BaseFragment.post also ends up here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read here, so a subclass must set it before this onCreate runs, for example
        // before calling super.onCreate.
        if (statusBarTransparentEnable) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, and nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setTitleBack(ImageView backView) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
