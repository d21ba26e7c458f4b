/*
 * Login-state helpers over the shared login helper and the app's preferences: they check the
 * current login, save the logged-in pin as the user name, and clear remembered login fields.
 */
package com.weltetia.common.login;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.UserUtil;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class LoginUserBase {

    /**
     * Logged in while the login helper holds both a pin and an A2.
     */
    public static boolean hasLogin() {
        WJLoginHelper helper = UserUtil.getWJLoginHelper();
        return !TextUtils.isEmpty(helper.getPin()) && !TextUtils.isEmpty(helper.getA2());
    }

    public static void saveInfoAfterLogin() {
        // Saves the helper's current pin, so call this only once the new login is in place; until
        // then getLoginUserName returns its default "".
        CommonUtil.putStringToPreference("login_user_name", UserUtil.getWJLoginHelper().getPin());
    }

    public static String getLoginUserName() {
        return CommonUtil.getStringFromPreference("login_user_name", "");
    }

    public static void clearRemember(boolean account, boolean password, boolean remember) {
        // All removals share one editor and are written together by apply; a false flag leaves its
        // key as it is.
        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        if (account) {
            editor.remove(SafetyManager.ACCOUNT);
        }
        if (password) {
            editor.remove(SafetyManager.PASSWORD);
        }
        if (remember) {
            editor.remove(SafetyManager.REMEMBER);
        }
        editor.apply();
    }
}
