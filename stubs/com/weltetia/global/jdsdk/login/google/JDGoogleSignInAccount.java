/* Stand-in for Google's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.google;

import android.os.Bundle;

/**
 * Google's answer: the extras "id", "id_token", "given_name", "display_name", "family_name",
 * "email", "server_auth_code".
 */
public class JDGoogleSignInAccount {

    private final Bundle answer;

    JDGoogleSignInAccount(Bundle answer) {
        this.answer = answer;
    }

    public String getId() {
        return answer.getString("id");
    }

    public String getIdToken() {
        return answer.getString("id_token");
    }

    public String getGivenName() {
        return answer.getString("given_name");
    }

    public String getDisplayName() {
        return answer.getString("display_name");
    }

    public String getFamilyName() {
        return answer.getString("family_name");
    }

    public String getEmail() {
        return answer.getString("email");
    }

    public String getServerAuthCode() {
        return answer.getString("server_auth_code");
    }
}
