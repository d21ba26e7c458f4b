/*
 * Shows short toasts. The one-argument form uses the application context from JdSdk, so callers
 * without a Context can still show one.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public class ToastUtils {

    public static void showToast(String message) {
        showToast(JdSdk.getInstance().getApplicationContext(), message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
