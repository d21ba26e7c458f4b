/*
 * Passes run-time setting reads and writes straight to CommonUtil, so they share the app's one
 * preferences file and its keys.
 */
package com.weltetia.common.runTimeConfig;

import com.weltetia.common.utils.CommonUtil;

/**
 * Run-time settings, kept in the app's preferences.
 */
public class ConfigUtil {

    public static String getStringFromPreference(String key, String defaultValue) {
        return CommonUtil.getStringFromPreference(key, defaultValue);
    }

    public static void putStringToPreference(String key, String value) {
        CommonUtil.putStringToPreference(key, value);
    }
}
