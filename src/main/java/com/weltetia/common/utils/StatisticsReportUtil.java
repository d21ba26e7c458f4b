/*
 * Builds device identity for statistics: a random UUID saved on first use, and a URL-encoded query
 * string of device fields.
 */
package com.weltetia.common.utils;

import android.net.Uri;

import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.UUID;

public class StatisticsReportUtil {

    /**
     * Made once and kept in the preferences.
     */
    public static String readDeviceUUID() {
        String uuid = CommonUtil.getStringFromPreference("device_uuid", "");
        // An empty stored value counts as missing, so the first call makes and saves a random UUID
        // and later calls return that same UUID.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            CommonUtil.putStringToPreference("device_uuid", uuid);
        }
        return uuid;
    }

    /**
     * The device fields as a query string, e.g. "uuid=...&brand=...&model=...".
     */
    public static String getDeviceInfoStr() {
        // The screen value puts height before width, for example 1920*1080.
        return new Uri.Builder()
                .appendQueryParameter("uuid", readDeviceUUID())
                .appendQueryParameter("brand", BaseInfo.getDeviceBrand())
                .appendQueryParameter("model", BaseInfo.getDeviceModel())
                .appendQueryParameter("osVersion", BaseInfo.getAndroidVersion())
                .appendQueryParameter("screen", BaseInfo.getScreenHeight() + "*" + BaseInfo.getScreenWidth())
                .build().getEncodedQuery();
    }
}
