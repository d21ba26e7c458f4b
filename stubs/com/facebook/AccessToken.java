/* Stand-in for the Facebook SDK (sign-in service), which cannot be had here (see README). */
package com.facebook;

import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The token Facebook's sign-in answered: the extras "access_token", "app_id", "user_id",
 * "permissions" and "declined_permissions" (string lists), "expires" and "last_refresh" (ms).
 */
public class AccessToken {

    private final Bundle answer;

    AccessToken(Bundle answer) {
        this.answer = answer;
    }

    public String getToken() {
        return answer.getString("access_token");
    }

    public String getApplicationId() {
        return answer.getString("app_id");
    }

    public String getUserId() {
        return answer.getString("user_id");
    }

    public Set<String> getPermissions() {
        return answer.getStringArrayList("permissions") == null ? null : new HashSet<>(answer.getStringArrayList("permissions"));
    }

    public Set<String> getDeclinedPermissions() {
        return answer.getStringArrayList("declined_permissions") == null ? null : new HashSet<>(answer.getStringArrayList("declined_permissions"));
    }

    public Date getExpires() {
        return new Date(answer.getLong("expires"));
    }

    public Date getLastRefresh() {
        return new Date(answer.getLong("last_refresh"));
    }
}
