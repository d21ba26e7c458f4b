/* Stand-in for the sign-in service and its SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.jd.verify.Verify;
import com.weltetia.sdk.language.LanguageUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.common.listener.Results;
import jd.wjlogin_sdk.model.FBTokenInfo;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.GlobalRegisterInfo;
import jd.wjlogin_sdk.model.GoogleTokenInfo;
import jd.wjlogin_sdk.model.LineTokenInfo;
import jd.wjlogin_sdk.model.SuccessResult;
import jd.wjlogin_sdk.model.TwitterTokenInfo;
import jd.wjlogin_sdk.util.MD5;

import org.json.JSONObject;

/**
 * The sign-in service, all in memory: accounts are made by a registration (the password kept as
 * MD5, as the login sends it) or by a first third-party or SMS login. A phone account is named
 * "0000" + country code + the number without its leading 0, as the password login sends it. A
 * message code is 6 random digits, logged under the tag "SMS" as the message the user would get.
 * An account with a failed attempt (wrong password, wrong code) since its last success must pass
 * the verify service first: globalGetSid answers it a session id to verify. Each call is answered
 * later, on the main thread, and takes effect then.
 */
public class WJLoginHelper {

    public static final String SMS_TAG = "SMS";
    public static final String JD_APP_PACKAGE = "com.weltetia.global.app";
    public static final byte REPLY_WRONG_PASSWORD = 0x06;
    public static final byte REPLY_TOKEN_INVALID = 0x10;
    public static final byte REPLY_ACCOUNT_EXISTS = 22;
    public static final byte REPLY_WRONG_CODE = 41;
    public static final byte REPLY_VERIFY = 0x11;
    public static final int CODE_SECONDS = 60;

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    // account name -> MD5 of its password, "" for an account without one
    private final Map<String, String> accounts = new HashMap<>();
    // account name -> the last message code sent to it
    private final Map<String, String> codes = new HashMap<>();
    // accounts with a failed attempt since their last success
    private final Set<String> marked = new HashSet<>();
    // session id to verify -> the account it was issued for
    private final Map<String, String> sessions = new HashMap<>();
    private String pin = "";
    private String a2 = "";

    public WJLoginHelper(Context context) {
        this.context = context;
    }

    public String getPin() {
        return pin;
    }

    public String getA2() {
        return a2;
    }

    public boolean isJDAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(JD_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The extension names the account: loginName, or phone with countryCode.
     */
    public void globalGetSid(int type, final JSONObject extension, final OnCommonCallback callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String account = extension.has("loginName") ? extension.optString("loginName").toLowerCase(Locale.ROOT)
                        : phoneAccount(extension.optString("countryCode"), extension.optString("phone"));
                if (!marked.contains(account)) {
                    Results.success(callback);
                    return;
                }
                String sid = UUID.randomUUID().toString();
                sessions.put(sid, account);
                Results.fail(callback, new FailResult(REPLY_VERIFY, "Please verify that it is you.", sid, null));
            }
        });
    }

    public void JDGlobalLoginWithPassword(final String loginName, final String md5Password, final String sid, final String token, final OnLoginCallback callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String account = loginName.toLowerCase(Locale.ROOT);
                if (!verified(account, sid, token)) {
                    Results.fail(callback, new FailResult(REPLY_TOKEN_INVALID, "The verification did not pass."));
                } else if (!accounts.containsKey(account)) {
                    Results.fail(callback, new FailResult(OnLoginCallback.REPLY_ACCOUNT_NOT_EXIST, "This account does not exist."));
                } else if (TextUtils.isEmpty(accounts.get(account)) || !accounts.get(account).equals(md5Password)) {
                    marked.add(account);
                    Results.fail(callback, new FailResult(REPLY_WRONG_PASSWORD, "Wrong account or password."));
                } else {
                    signIn(account);
                    Results.success(callback);
                }
            }
        });
    }

    public void globalGetPhoneLoginMessage(final String phone, final String countryCode, final String sid, final String token, final OnDataCallback callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String account = phoneAccount(countryCode, phone);
                if (!verified(account, sid, token)) {
                    Results.fail(callback, new FailResult(REPLY_TOKEN_INVALID, "The verification did not pass."));
                    return;
                }
                marked.remove(account);
                sendCode(account);
                Results.success(callback, new SuccessResult("", CODE_SECONDS));
            }
        });
    }

    /**
     * Logs in with a message code; the first login of a number makes its account.
     */
    public void globalCheckPhoneLoginMessage(final String phone, final String code, final String countryCode, JSONObject activityParams, final OnDataCallback<SuccessResult> callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String account = phoneAccount(countryCode, phone);
                if (!takeCode(account, code)) {
                    marked.add(account);
                    Results.fail(callback, new FailResult(REPLY_WRONG_CODE, "Wrong verification code."));
                    return;
                }
                Results.success(callback, signInOrCreate(account));
            }
        });
    }

    /**
     * code is the verify token of the session sid, when there is one.
     */
    public void globalCheckImageCodeAndAccount(final String sid, final String code, final String account, final String countryCode, boolean checkImage, final boolean isPhone, final OnCommonCallback callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String name = account(account, countryCode, isPhone);
                if (!verified(name, sid, code)) {
                    Results.fail(callback, new FailResult(REPLY_TOKEN_INVALID, "The verification did not pass."));
                } else if (accounts.containsKey(name)) {
                    Results.fail(callback, new FailResult(REPLY_ACCOUNT_EXISTS, "This account is already registered."));
                } else {
                    marked.remove(name);
                    Results.success(callback);
                }
            }
        });
    }

    /**
     * Sends a message code; the answer's intVal is how many seconds until another may be sent.
     */
    public void globalGetMessageCode(final String account, final String countryCode, final boolean isPhone, final OnDataCallback<SuccessResult> callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                sendCode(account(account, countryCode, isPhone));
                Results.success(callback, new SuccessResult("", CODE_SECONDS));
            }
        });
    }

    public void globalRegister(final String account, final String code, final String password, final String countryCode, final boolean isPhone, GlobalRegisterInfo info, JSONObject activityParams, final OnCommonCallback callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String name = account(account, countryCode, isPhone);
                if (accounts.containsKey(name)) {
                    Results.fail(callback, new FailResult(REPLY_ACCOUNT_EXISTS, "This account is already registered."));
                } else if (!takeCode(name, code)) {
                    marked.add(name);
                    Results.fail(callback, new FailResult(REPLY_WRONG_CODE, "Wrong verification code."));
                } else {
                    accounts.put(name, TextUtils.isEmpty(password) ? "" : MD5.encrypt32(password));
                    signIn(name);
                    Results.success(callback);
                }
            }
        });
    }

    public void globalFBLogin(FBTokenInfo info, OnDataCallback<SuccessResult> callback) {
        thirdPartyLogin("fb_", info.getUserid(), info.getToken(), callback);
    }

    public void globalLineLogin(LineTokenInfo info, OnDataCallback<SuccessResult> callback) {
        thirdPartyLogin("line_", info.getUserId(), info.getAccessToken(), callback);
    }

    public void globalGoogleLogin(GoogleTokenInfo info, OnDataCallback<SuccessResult> callback) {
        thirdPartyLogin("google_", info.getUserId(), info.getIdToken(), callback);
    }

    public void globalTwitterLogin(TwitterTokenInfo info, OnDataCallback<SuccessResult> callback) {
        thirdPartyLogin("twitter_", info.getUserID(), info.getAccessToken(), callback);
    }

    /**
     * The web login's safeToken names the account it signed in.
     */
    public void globalBindAccountLogin(String safeToken, OnDataCallback<SuccessResult> callback) {
        thirdPartyLogin("web_", safeToken, safeToken, callback);
    }

    /**
     * The country table, {"T":[{"Thailand":"66"}],...}, named in the app's language.
     */
    public void globalSendGetCountryCodeList(final OnDataCallback<SuccessResult> callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                String table = "zh_CN".equals(LanguageUtil.getAppLanguageCode(context))
                        ? "{\"Z\":[{\"中国\":\"86\"}],\"T\":[{\"泰国\":\"66\"}],\"R\":[{\"日本\":\"81\"}],\"X\":[{\"新加坡\":\"65\"}],\"M\":[{\"马来西亚\":\"60\"},{\"美国\":\"1\"}]}"
                        : "{\"C\":[{\"China\":\"86\"}],\"T\":[{\"Thailand\":\"66\"}],\"J\":[{\"Japan\":\"81\"}],\"S\":[{\"Singapore\":\"65\"}],\"M\":[{\"Malaysia\":\"60\"}],\"U\":[{\"United States\":\"1\"}]}";
                Results.success(callback, new SuccessResult(table, 0));
            }
        });
    }

    private void thirdPartyLogin(final String provider, final String userId, final String token, final OnDataCallback<SuccessResult> callback) {
        Results.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                    Results.fail(callback, new FailResult(REPLY_TOKEN_INVALID, "The sign-in could not be verified."));
                    return;
                }
                Results.success(callback, signInOrCreate(provider + userId));
            }
        });
    }

    /**
     * Without a session id there is nothing to check; with one, it must have been issued for
     * this account and verified by the verify service with that token. A session serves once.
     */
    private boolean verified(String account, String sid, String token) {
        return TextUtils.isEmpty(sid) || account.equals(sessions.remove(sid)) && Verify.getInstance().hasVerified(sid, token);
    }

    private SuccessResult signInOrCreate(String account) {
        int loginRegStatus = accounts.containsKey(account) ? 0 : 1;
        if (loginRegStatus == 1) {
            accounts.put(account, "");
        }
        signIn(account);
        return new SuccessResult("{\"LoginRegStatus\":" + loginRegStatus + "}", 0);
    }

    private void signIn(String account) {
        marked.remove(account);
        pin = account;
        a2 = MD5.encrypt32(account + UUID.randomUUID());
    }

    private void sendCode(String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(account, code);
        Log.i(SMS_TAG, code + " is your code for " + account);
    }

    private boolean takeCode(String account, String code) {
        if (TextUtils.isEmpty(code) || !code.equals(codes.get(account))) {
            return false;
        }
        codes.remove(account);
        return true;
    }

    private static String account(String account, String countryCode, boolean isPhone) {
        return isPhone ? phoneAccount(countryCode, account) : account.toLowerCase(Locale.ROOT);
    }

    private static String phoneAccount(String countryCode, String phone) {
        return "0000" + countryCode + (phone.startsWith("0") ? phone.substring(1) : phone);
    }
}
