/* Stand-in for the analytics and ad services, which cannot be had here (see README): each event is written to the log. */
package com.weltetia.jdsdk.mta;

import android.content.Context;
import android.util.Log;

public class JDMtaUtils {

    public static void onClickWithPageId(Context context, String eventId, String pageName, String eventParam, String pageParam, String pageId) {
        Log.i("JDMta", "click " + eventId + " param=" + eventParam + " pageParam=" + pageParam + " page=" + pageId);
    }

    public static void clearMtaContent() {
        Log.i("JDMta", "clear");
    }
}
