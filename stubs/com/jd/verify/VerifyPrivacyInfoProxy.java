/* Stand-in for the captcha (verify) service, which cannot be had here (see README). */
package com.jd.verify;

/**
 * The device data the verify service may read.
 */
public interface VerifyPrivacyInfoProxy {
    String getPrivacyDeviceBrand();

    String getPrivacyDeviceModel();

    String getPrivateOSRelease();

    String getPrivacyScreen();

    String getPrivacyLongitude();

    String getPrivacyLatitude();

    String getPrivacyAndroidId();
}
