/*
 * Gives the login code one shared WJLoginHelper, plus a new ClientInfo that carries app id 100.
 */
package com.weltetia.common.utils;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.ClientInfo;

public class UserUtil {

    private static WJLoginHelper helper;
    private static Application helperOwner;

    /**
     * One helper for the process, that is, for its Application.
     */
    public static synchronized WJLoginHelper getWJLoginHelper() {
        Application application = JdSdk.getInstance().getApplication();
        // A new helper is made on the first call, or when JdSdk returns a different Application
        // from the one the cached helper was built for.
        if (helper == null || helperOwner != application) {
            helper = new WJLoginHelper(application);
            helperOwner = application;
        }
        return helper;
    }

    public static ClientInfo getClientInfo() {
        // A new object on each call, so callers may change it.
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setDwAppID((short) 100);
        return clientInfo;
    }
}
