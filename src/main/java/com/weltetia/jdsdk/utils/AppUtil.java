package com.weltetia.jdsdk.utils;

import android.os.Bundle;

import com.weltetia.jdsdk.JdSdk;

public class AppUtil {

    /**
     * The ChaoPhraya build: the "isChaoPhraya" meta-data of the app's manifest, false when absent.
     */
    public static boolean isChaoPhraya() {
        Bundle metaData = JdSdk.getInstance().getApplicationContext().getApplicationInfo().metaData;
        return metaData != null && metaData.getBoolean("isChaoPhraya", false);
    }
}
