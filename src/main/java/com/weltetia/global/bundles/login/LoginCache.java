/*
 * Keeps one process-wide string map, created on the first getInstance call, so screens can hand
 * values such as a user name to each other by key; get returns null for a missing key.
 */
package com.weltetia.global.bundles.login;

import androidx.collection.ArrayMap;

public class LoginCache {

    private ArrayMap<String, String> values;

    private static LoginCache instance;

    private LoginCache() {
        values = new ArrayMap<>();
    }

    public static LoginCache getInstance() {
        if (instance == null) {
            instance = new LoginCache();
        }

        return instance;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
