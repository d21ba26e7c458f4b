/* Stand-in for the captcha (verify) service, which cannot be had here (see README). */
package com.jd.verify;

import android.content.Context;
import android.util.Log;

import com.jd.verify.model.IninVerifyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies a session at once (no puzzle is shown here): the token it answers is made from the
 * session, and the sign-in service checks it with hasVerified. Each verified session, and the
 * device data handed over through the privacy proxy, is logged under "Verify".
 */
public class Verify {

    private static final Verify instance = new Verify();

    private boolean loading;
    private VerifyPrivacyInfoProxy privacyInfoProxy;
    // session -> the token it was verified with
    private final Map<String, String> verified = new HashMap<>();

    public static Verify getInstance() {
        return instance;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPrivacyInfoProxy(VerifyPrivacyInfoProxy proxy) {
        privacyInfoProxy = proxy;
        Log.i("Verify", "device brand=" + proxy.getPrivacyDeviceBrand() + " model=" + proxy.getPrivacyDeviceModel()
                + " os=" + proxy.getPrivateOSRelease() + " screen=" + proxy.getPrivacyScreen()
                + " latitude=" + proxy.getPrivacyLatitude() + " longitude=" + proxy.getPrivacyLongitude()
                + " androidId=" + proxy.getPrivacyAndroidId());
    }

    public void init(String session, Context context, String uuid, CallBack callBack, Object extra, String language) {
        if (session == null || session.isEmpty()) {
            callBack.invalidSessiongId();
        } else {
            verified.put(session, "vt_" + session);
            Log.i("Verify", "session " + session + " verified");
            callBack.onSuccess(new IninVerifyInfo(verified.get(session)));
        }
    }

    public boolean hasVerified(String session, String vt) {
        return vt != null && vt.equals(verified.get(session));
    }

    public void free() {
        privacyInfoProxy = null;
    }
}
