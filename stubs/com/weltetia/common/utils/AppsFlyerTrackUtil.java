/* Stand-in for the analytics and ad services, which cannot be had here (see README): each event is written to the log. */
package com.weltetia.common.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerTrackUtil {

    public static void appsflyerTrack(Context context, String event, Map<String, Object> values) {
        Log.i("AppsFlyer", event + " " + values);
    }
}
