/* Stand-in for LINE's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.line;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * LINE's answer: the extras "access_token", "user_id", "display_name", "picture_url",
 * "status_message". Without a token the sign-in was cancelled.
 */
public class JDLineLoginResult {

    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;

    private final Bundle answer;

    JDLineLoginResult(Bundle answer) {
        this.answer = answer;
    }

    public int getResponseCode() {
        return TextUtils.isEmpty(getAccessToken()) ? CANCEL : SUCCESS;
    }

    public String getAccessToken() {
        return answer.getString("access_token");
    }

    public String getUserId() {
        return answer.getString("user_id");
    }

    public String getDisplayName() {
        return answer.getString("display_name");
    }

    public String getPictureUrl() {
        return answer.getString("picture_url");
    }

    public String getStatusMessage() {
        return answer.getString("status_message");
    }
}
