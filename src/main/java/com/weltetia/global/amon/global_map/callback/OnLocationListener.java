/*
 * Callback for JDLocationManager, which calls it on the main thread.
 */
package com.weltetia.global.amon.global_map.callback;

import android.location.Location;

public interface OnLocationListener {
    void onSuccess(Location location);

    void onFailure(int errCode, Exception exception);
}
