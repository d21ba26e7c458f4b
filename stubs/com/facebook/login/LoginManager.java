/* Stand-in for the Facebook SDK (sign-in service), which cannot be had here (see README). */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Starts Facebook's sign-in screen (the intent ACTION_LOGIN) for result under REQUEST_CODE.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.ACTION_LOGIN";
    public static final int REQUEST_CODE = 1012;

    private static final LoginManager instance = new LoginManager();

    public AccessToken currentToken;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        currentToken = null;
    }
}
