/* Stand-in for Google's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts Google's sign-in screen (the intent ACTION_SIGN_IN) for result; its answer is the
 * result's extras.
 */
public class JDGoogleLogin {

    public static final String ACTION_SIGN_IN = "com.weltetia.global.jdsdk.login.google.ACTION_SIGN_IN";

    private boolean initialized;

    private JDGoogleLogin() {
    }

    public static JDGoogleLogin createJDGoogleLogin(Context context) {
        return new JDGoogleLogin();
    }

    public void init() {
        initialized = true;
    }

    public void signIn(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }

    /**
     * Null when the sign-in was cancelled: no answer, or no id token in it.
     */
    public JDGoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        if (data == null || TextUtils.isEmpty(data.getStringExtra("id_token"))) {
            return null;
        }
        return new JDGoogleSignInAccount(data.getExtras());
    }
}
