/*
 * Saves and removes the remembered account, password and remember flag under three preference keys
 * that LoginUserBase.clearRemember also uses.
 */
package com.weltetia.common.login;

import com.weltetia.common.utils.CommonUtil;

/**
 * What the login screen remembers of the last account, in the app's preferences.
 */
public class SafetyManager {

    /**
     * Package-private so that LoginUserBase can remove the same keys.
     */
    static final String ACCOUNT = "safety_account";
    static final String PASSWORD = "safety_password";
    static final String REMEMBER = "safety_remember";

    public static void saveSafety(String account) {
        CommonUtil.putStringToPreference(ACCOUNT, account);
    }

    public static void removePassword() {
        CommonUtil.getJdSharedPreferences().edit().remove(PASSWORD).apply();
    }

    public static void setRemember(boolean remember) {
        // The flag is stored as the string "true" or "false".
        CommonUtil.putStringToPreference(REMEMBER, String.valueOf(remember));
    }
}
