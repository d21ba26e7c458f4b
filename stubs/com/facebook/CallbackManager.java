/* Stand-in for the Facebook SDK (sign-in service), which cannot be had here (see README). */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Turns the sign-in screen's result into the registered callback's success, cancel or error.
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    FacebookCallback<LoginResult> callback;

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data == null || TextUtils.isEmpty(data.getStringExtra("access_token"))) {
            callback.onError(new FacebookException("no access token in the sign-in answer"));
        } else {
            AccessToken token = new AccessToken(data.getExtras());
            LoginManager.getInstance().currentToken = token;
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
