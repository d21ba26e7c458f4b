/* Stand-in for the app's JSON library: a thin wrapper over Android's org.json (see README). */
package com.jd.framework.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JDJSONObject {

    final JSONObject json;

    public JDJSONObject() {
        this(new JSONObject());
    }

    JDJSONObject(JSONObject json) {
        this.json = json;
    }

    /**
     * Null for null or malformed text.
     */
    public static JDJSONObject parseObject(String text) {
        try {
            return text == null ? null : new JDJSONObject(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Null for a missing key.
     */
    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public JDJSONArray getJSONArray(String key) {
        return json.optJSONArray(key) == null ? null : new JDJSONArray(json.optJSONArray(key));
    }
}
