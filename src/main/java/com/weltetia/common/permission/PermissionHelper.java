/*
 * Permission helpers: one packs the caller's names into a Bundle, the other checks location access
 * against the application context from JdSdk.
 */
package com.weltetia.common.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.weltetia.jdsdk.JdSdk;

public class PermissionHelper {

    /**
     * Names the caller asking for a permission.
     */
    public static Bundle generateBundle(String bundleName, String className, String methodName) {
        // A reader of this bundle looks the names up under the keys bundleName, className and
        // methodName.
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", bundleName);
        bundle.putString("className", className);
        bundle.putString("methodName", methodName);
        return bundle;
    }

    /**
     * True when fine or coarse location is granted.
     */
    public static boolean hasGrantedLocation(Bundle bundle) {
        Context context = JdSdk.getInstance().getApplicationContext();
        // Either grant is enough, so an app with only coarse location still gets true;
        // Context.checkSelfPermission needs API 23 or later.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
