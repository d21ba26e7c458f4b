/*
 * Wraps the verification SDK's Verify object. The constructor gets the instance and turns loading
 * on. applyPrivacyInfo installs a proxy that reports device details and an optional location, init
 * starts a session with the app language reduced to a short code, and release frees the instance.
 * Each proxy getter reads BaseInfo when it is called, but the location is fixed when the proxy is
 * built.
 */
package com.weltetia.global.bundles.login;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.jd.verify.CallBack;
import com.jd.verify.Verify;
import com.jd.verify.VerifyPrivacyInfoProxy;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.language.LanguageUtil;

public class VerifyHelper{

    /**
     * Assigned once in the constructor; release frees the SDK object but keeps this reference.
     */
    private Verify verify;
    public VerifyHelper(){
        verify=Verify.getInstance();
        verify.setLoading(true);
    }

    /*
        释放资源
     */
    public void release(){
        if(verify!=null){
            verify.free();
        }
    }

    public void applyPrivacyInfo(final Location location){
        if(verify!=null){
            // Each call builds a new proxy around the location given here; a null location makes
            // both coordinate getters return "".
            verify.setPrivacyInfoProxy(new VerifyPrivacyInfoProxy() {
            /*
                1，	提供设备品牌（如华为，小米）。
            */
                @Override
                public String getPrivacyDeviceBrand() {
                    return BaseInfo.getDeviceBrand();
                }

            /*
                2，	获取设备具体型号(如华为p30)。
            */
                @Override
                public String getPrivacyDeviceModel() {
                    return BaseInfo.getDeviceModel();
                }

            /*
                3，	所使用的android系统版本号。
             */
                @Override
                public String getPrivateOSRelease() {
                    return BaseInfo.getAndroidVersion();
                }

            /*
                4，	手机屏幕分辨率。
             */
                @Override
                public String getPrivacyScreen() {
                    // Height comes before width, so a screen 2400 high and 1080 wide gives
                    // "2400*1080".
                    StringBuilder sb = new StringBuilder();
                    sb.append(BaseInfo.getScreenHeight());
                    sb.append("*");
                    sb.append(BaseInfo.getScreenWidth());
                    return sb.toString();
                }
            /*
                5，	获取经度信息
            */
                @Override
                public String getPrivacyLongitude() {
                    try {
                        // Returns "" for a null location or any exception; a longitude of 100.5
                        // gives "100.5".
                        if(location != null)
                            return "" + location.getLongitude();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return "";
                }

            /*
                6，	获取纬度信息
            */
                @Override
                public String getPrivacyLatitude() {
                    try {
                        // Same rule as longitude: "" on null or any exception, otherwise the
                        // number as text.
                        if(location != null)
                            return "" + location.getLatitude();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return "";
                }

            /*
                7，	获取AndroidId。
            */
                @Override
                public String getPrivacyAndroidId() {
                    return BaseInfo.getAndroidId();
                }
            });
        }
    }

    /**
     * Call after the constructor. The device UUID is passed with the session id and callback.
     */
    public void init(String sessionId, Context context, CallBack callBack){

        String language;
        String languageCode = LanguageUtil.getAppLanguageCode(context);
        // Only the exact codes zh_CN and en_US map to zh and en; every other code, including other
        // Chinese or English variants, becomes th.
        if(TextUtils.equals(languageCode, "zh_CN")){
            language = "zh";
        }else if(TextUtils.equals(languageCode, "en_US")){
            language = "en";
        }else{
            language = "th";
        }
        // The device UUID read from the statistics store is passed to the SDK together with the
        // session id and callback.
        String uuid = StatisticsReportUtil.readDeviceUUID();
        verify.init(sessionId, context, uuid, callBack, null, language);
    }

}
