/*
 * Static helpers for the login screen: sending click events with the login page id to the MTA
 * tracker, reading activity and registration values from parameters, and opening or building web
 * URLs. The class has no fields, so each call depends only on its arguments and the shared
 * singletons it reads.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.model.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTrackUtil {
    /**
     * Sends the registration-success event with the caller's page parameter instead of the fixed
     * values used by the page-click helpers.
     */
    public static void trackRegisterSuccess(String eventParam, String pageParam) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "LoginRegister_RegSuccessRegister", "\u767b\u5f55\u6ce8\u518c\u9875", eventParam, pageParam, "LoginRegister_MainPage");
    }

    // 参数解析器
    public static JSONObject parseActivityParams(Bundle urlBundle) {
        // Stays empty on a null bundle, a missing "param", a missing key (getString throws and the
        // catch swallows it) or any empty value. Otherwise loginActivityId, loginActivityType and
        // loginReferee are copied as activityId, activityType and referee.
        JSONObject jsonObject = new JSONObject();
        try {
            if (urlBundle != null) {
                String param = urlBundle.getString("param");
                if (param != null) {
                    JSONObject loginJsonObject = new JSONObject(param);
                    String loginActivityId = loginJsonObject.getString("loginActivityId");
                    String loginActivityType = loginJsonObject.getString("loginActivityType");
                    String loginReferee = loginJsonObject.getString("loginReferee");
                    if (!TextUtils.isEmpty(loginActivityId) && !TextUtils.isEmpty(loginActivityType) && !TextUtils.isEmpty(loginReferee)) {
                        jsonObject.put("activityId", loginActivityId);
                        jsonObject.put("activityType", loginActivityType);
                        jsonObject.put("referee", loginReferee);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 解析LoginRegStatus
    public static int getLoginRegStatus(SuccessResult sr) {
        // Returns 0 when sr is null, its string value is empty, the JSON does not parse or
        // LoginRegStatus is absent, since optInt falls back to 0.
        int loginRegStatus = 0;
        try {
            if (sr != null && !TextUtils.isEmpty(sr.getStrVal())) {
                JSONObject jsonObject = new JSONObject(sr.getStrVal());
                loginRegStatus = jsonObject.optInt("LoginRegStatus");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginRegStatus;
    }

    public static void openWebPage(Activity activity, String url) {
        Bundle differenceBundle = new Bundle();
        differenceBundle.putString("url", url);
        DeepLinkMHelper.startWebActivity(activity, differenceBundle);
    }

    /**
     * Identical to trackRegisterPageClick except for the page parameter, "1" here and "2" there,
     * which separates login clicks from register clicks.
     */
    public static void trackLoginPageClick(String eventId, String eventParam) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), eventId, "\u767b\u5f55\u6ce8\u518c\u9875", eventParam, "1", "LoginRegister_MainPage");
    }

    public static String buildFindPwdUrl(String url, String token) {
        // The token is inserted without encoding and the return URL is fixed; the log line prints
        // the input url, not the built one.
        String findPwdUrlFormat = "%1$s?appid=%2$s&token=%3$s&returnurl=openshopthai://communication";

        String dest = String.format(findPwdUrlFormat,
                url,
                UserUtil.getClientInfo().getDwAppID(), // appId
                token
        );
        Log.d("LoginHelper", " url=" + url);
        return dest;
    }

    public static void trackRegisterPageClick(String eventId, String eventParam) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), eventId, "\u767b\u5f55\u6ce8\u518c\u9875", eventParam, "2", "LoginRegister_MainPage");
    }
}
