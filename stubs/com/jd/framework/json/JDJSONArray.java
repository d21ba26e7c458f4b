/* Stand-in for the app's JSON library: a thin wrapper over Android's org.json (see README). */
package com.jd.framework.json;

import org.json.JSONArray;

public class JDJSONArray {

    private final JSONArray array;

    JDJSONArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JDJSONObject getJSONObject(int index) {
        return array.optJSONObject(index) == null ? null : new JDJSONObject(array.optJSONObject(index));
    }
}
