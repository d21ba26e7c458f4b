package com.weltetia.corelib.utils;

public class Log {

    /**
     * Whether info lines are logged.
     */
    public static boolean I = true;

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
