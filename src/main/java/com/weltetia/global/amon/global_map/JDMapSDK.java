/*
 * Makes a new JDLocationManager on each call; callers keep it so that they can cancel its pending
 * request.
 */
package com.weltetia.global.amon.global_map;

import android.content.Context;

import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;

public class JDMapSDK {

    public static JDLocationManager getLocationManager(Context context) {
        return new JDLocationManager(context);
    }
}
