/*
 * Feeds the result of a location request into the verification SDK's privacy info, each time
 * through a new VerifyHelper. A failure applies a null location, so the proxy reports empty
 * longitude and latitude.
 */
package com.weltetia.global.bundles.login;

import android.location.Location;

import com.weltetia.global.amon.global_map.callback.OnLocationListener;

class LoginLocationListener implements OnLocationListener {
    final LoginActivity activity;
    LoginLocationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, Exception exception) {
        VerifyHelper verifyHelper = new VerifyHelper();
        verifyHelper.applyPrivacyInfo(null);
    }

    @Override
    public void onSuccess(Location location) {
        // A null location on success applies nothing, whereas onFailure still installs a proxy
        // without a location.
        if (location != null) {
            VerifyHelper verifyHelper = new VerifyHelper();
            verifyHelper.applyPrivacyInfo(location);
        }
    }
}
