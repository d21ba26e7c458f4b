/* Stand-in for the analytics and ad services, which cannot be had here (see README): each event is written to the log. */
package com.weltetia.common.utils;

import android.util.Log;

import org.json.JSONObject;

public class FireEyeUtils {

    public static void reportFireEyeEvent(JSONObject event) {
        Log.i("FireEye", String.valueOf(event));
    }
}
