/* Stand-in for the analytics and ad services, which cannot be had here (see README): each event is written to the log. */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class TrackUtil {

    public static void firebaseScreenNameTrack(Activity activity, String screenName) {
        Log.i("Firebase", "screen " + screenName);
    }

    public static void firebaseTrack(Context context, String event, Bundle values) {
        Log.i("Firebase", event + " " + values);
    }

    public static void facebokTrack(Context context, String event, Bundle values) {
        Log.i("FacebookEvents", event + " " + values);
    }
}
