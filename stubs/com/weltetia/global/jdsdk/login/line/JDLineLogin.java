/* Stand-in for LINE's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts LINE's sign-in screen (the intent ACTION_LOGIN) for result; its answer is the result's
 * extras.
 */
public class JDLineLogin {

    public static final String ACTION_LOGIN = "com.weltetia.global.jdsdk.login.line.ACTION_LOGIN";

    private JDLineLogin() {
    }

    public static JDLineLogin createJDLineLogin(Context context) {
        return new JDLineLogin();
    }

    public void toStartLineLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), requestCode);
    }

    /**
     * Null when there is no answer at all.
     */
    public JDLineLoginResult getLoginResultFromIntent(Intent data) {
        return data == null || data.getExtras() == null ? null : new JDLineLoginResult(data.getExtras());
    }
}
