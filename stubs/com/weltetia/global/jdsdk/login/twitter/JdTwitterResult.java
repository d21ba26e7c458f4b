/* Stand-in for Twitter's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.twitter;

import android.os.Bundle;

/**
 * Twitter's answer: the extras "user_name", "user_id" (a long), "auth_token", "auth_secret".
 */
public class JdTwitterResult {

    private final Bundle answer;

    JdTwitterResult(Bundle answer) {
        this.answer = answer;
    }

    public String getUserName() {
        return answer.getString("user_name");
    }

    public long getUserId() {
        return answer.getLong("user_id");
    }

    public String getAuthToken() {
        return answer.getString("auth_token");
    }

    public String getAuthsecret() {
        return answer.getString("auth_secret");
    }
}
