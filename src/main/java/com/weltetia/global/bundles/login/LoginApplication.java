package com.weltetia.global.bundles.login;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

/**
 * The program's Application: hands itself to JdSdk, which the login screens read it from.
 */
public class LoginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JdSdk.getInstance().setApplication(this);
    }
}
