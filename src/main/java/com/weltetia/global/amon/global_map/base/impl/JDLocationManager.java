/*
 * A request posts one runnable to the main-thread handler. When it runs, it scans the enabled
 * providers and reports the newest fix, or a failure, to the listener. The pending field holds the
 * only open request, and both methods use it.
 */
package com.weltetia.global.amon.global_map.base.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.global.amon.global_map.callback.OnLocationListener;

/**
 * Answers the newest last known location of Android's providers, on the main thread.
 */
public class JDLocationManager {

    public static final int ERROR_NO_LOCATION = 1;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public JDLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLastLocation(final OnLocationListener listener) {
        // Cancels an earlier request that has not run yet, so only the latest listener gets an
        // answer.
        removeLastLocationListener();
        pending = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a removeLastLocationListener call after the answer does
                // nothing.
                pending = null;
                Location last = null;
                try {
                    for (String provider : locationManager.getProviders(true)) {
                        Location location = locationManager.getLastKnownLocation(provider);
                        // Keeps the fix with the latest time: providers with times 1000 and 5000
                        // give the 5000 fix; with equal times the first one found stays.
                        if (location != null && (last == null || location.getTime() > last.getTime())) {
                            last = location;
                        }
                    }
                } catch (SecurityException e) {
                    // Without location permission getLastKnownLocation throws; this is reported as
                    // ERROR_NO_LOCATION with the exception, and the scan stops.
                    listener.onFailure(ERROR_NO_LOCATION, e);
                    return;
                }
                if (last != null) {
                    listener.onSuccess(last);
                } else {
                    listener.onFailure(ERROR_NO_LOCATION, new IllegalStateException("no last known location"));
                }
            }
        };
        handler.post(pending);
    }

    /**
     * Drops the answer still pending, so the listener is not called.
     */
    public void removeLastLocationListener() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
