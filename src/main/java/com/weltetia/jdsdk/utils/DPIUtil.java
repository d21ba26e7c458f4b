/*
 * Converts sizes to pixels using the display metrics of the Application held by JdSdk.
 */
package com.weltetia.jdsdk.utils;

import android.util.DisplayMetrics;

import com.weltetia.jdsdk.JdSdk;

public class DPIUtil {

    private static DisplayMetrics metrics() {
        return JdSdk.getInstance().getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dip * metrics().density + 0.5f);
    }

    /**
     * The given fraction of the screen height, in pixels.
     */
    public static int percentHeight(float percent) {
        return (int) (metrics().heightPixels * percent);
    }
}
