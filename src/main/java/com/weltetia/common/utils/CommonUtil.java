/*
 * Reads and writes string values in the private "jdAndroidClient" preferences file of the
 * application context that JdSdk holds.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

/**
 * The app's one preferences file.
 */
public class CommonUtil {

    public static SharedPreferences getJdSharedPreferences() {
        return JdSdk.getInstance().getApplicationContext().getSharedPreferences("jdAndroidClient", Context.MODE_PRIVATE);
    }

    public static String getStringFromPreference(String key, String defaultValue) {
        return getJdSharedPreferences().getString(key, defaultValue);
    }

    public static void putStringToPreference(String key, String value) {
        // apply writes to disk in the background, but the next read already sees the new value in
        // memory.
        getJdSharedPreferences().edit().putString(key, value).apply();
    }
}
