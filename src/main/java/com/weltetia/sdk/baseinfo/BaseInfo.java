/*
 * Collects device facts for callers. Brand, model and Android release come from Build. Screen
 * height and width in pixels come from the display metrics of the Application held by JdSdk. The
 * ANDROID_ID secure setting is read through that application's content resolver. Every call reads
 * the current value again; nothing is cached.
 */
package com.weltetia.sdk.baseinfo;

import android.os.Build;
import android.provider.Settings;

import com.weltetia.jdsdk.JdSdk;

public class BaseInfo {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenHeight() {
        return JdSdk.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return JdSdk.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(JdSdk.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
