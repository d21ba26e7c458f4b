/*
 * Reads the app's own version name from the PackageManager, using the Context that JdSdk holds.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weltetia.jdsdk.JdSdk;

public class PackageInfoUtil {

    public static String getVersionName() {
        Context context = JdSdk.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, an empty string is returned instead of throwing.
            return "";
        }
    }
}
