/* Stand-in for Twitter's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts Twitter's sign-in screen (the intent ACTION_AUTHORIZE) for result under REQUEST_CODE and
 * hands its answer to the callback of the last twitterLogin.
 */
public class JDTwitterLogin {

    public static final String ACTION_AUTHORIZE = "com.weltetia.global.jdsdk.login.twitter.ACTION_AUTHORIZE";
    public static final int REQUEST_CODE = 1013;

    private static JDTwitterCallback pendingCallback;
    private static boolean initialized;

    private JDTwitterLogin() {
    }

    public static JDTwitterLogin createJDTwitterLogin(Context context) {
        return new JDTwitterLogin();
    }

    public void initialize() {
        initialized = true;
    }

    public void twitterLogin(Activity activity, JDTwitterCallback callback) {
        pendingCallback = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        JDTwitterCallback callback = pendingCallback;
        pendingCallback = null;
        if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("auth_token"))) {
            callback.success(new JdTwitterResult(data.getExtras()));
        } else {
            callback.failure(new Exception("Twitter sign-in cancelled"));
        }
    }
}
