package com.weltetia.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The remote-config cache: each space is a JSON object of string values, kept in the app's
 * preferences. A space is empty until its values are put.
 */
public class JDMobileConfigUtils {

    public static String getConfig(String space, String key) {
        return getConfig(space).get(key);
    }

    public static Map<String, String> getConfig(String space) {
        Map<String, String> values = new HashMap<>();
        JSONObject json = read(space);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.optString(key));
        }
        return values;
    }

    public static void putConfig(String space, String key, String value) {
        JSONObject json = read(space);
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtil.putStringToPreference("mobileConfig_" + space, json.toString());
    }

    private static JSONObject read(String space) {
        try {
            return new JSONObject(CommonUtil.getStringFromPreference("mobileConfig_" + space, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
