/*
 * Starts a third-party login for a channel code, handing each code to its own SDK: "1" Facebook,
 * "2" LINE, "3" Twitter, "4" Google and "7" a login web page opened through DeepLinkLoginHelper.
 * ChannelSelectListener drives it from the channel UI. For Twitter the result comes back to
 * twitterCallback here, which copies it into a TwitterTokenInfo and passes it to the login SDK's
 * globalTwitterLogin with a TwitterLoginCallback. That callback and its success task then finish
 * the login on the LoginActivity.
 */
package com.weltetia.global.bundles.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.login.LoginManager;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.jdsdk.login.google.JDGoogleLogin;
import com.weltetia.global.jdsdk.login.line.JDLineLogin;
import com.weltetia.global.jdsdk.login.twitter.JDTwitterCallback;
import com.weltetia.global.jdsdk.login.twitter.JDTwitterLogin;
import com.weltetia.global.jdsdk.login.twitter.JdTwitterResult;
import com.weltetia.sdk.log.Log;

import java.util.Arrays;

import jd.wjlogin_sdk.model.TwitterTokenInfo;

public class ThirdPartyLoginFragment extends BaseFragment {

    /**
     * TwitterLoginSuccessTask also uses this as its log tag.
     */
    static final String TAG = ThirdPartyLoginFragment.class.getSimpleName();
    public static final int DEFAULT_CODE = 0;

    public interface ChannelListener {
        void onChannelSelected(String channel);
    }

    /**
     * Always returns false, so key events are never consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 第三方登录入口
     * @param loginType 1：facebook    2：line  3：twitter  4:google  7：网页登录
     */
    public void loginByChannel(String loginType) {
        // This check also guards the switch, since switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(loginType)) {
            return;
        }
        switch (loginType) {
            case "1":
                // Clear last session before login
                LoginManager.getInstance().logOut();
                // Logging out first drops any cached Facebook session, so this read-permission
                // request starts without it.
                LoginManager.getInstance().logInWithReadPermissions(thisActivity, Arrays.asList("public_profile", "user_friends", "email"));
                break;
            case "2":
                // Cases "2", "3" and "4" do nothing when no activity is attached.
                if (thisActivity != null) {
                    JDLineLogin.createJDLineLogin(getContext()).toStartLineLogin(thisActivity,1014);
                }
                break;
            case "3":
                if (thisActivity != null) {
                    JDTwitterLogin jdTwitterLogin = JDTwitterLogin.createJDTwitterLogin(getContext());
                    jdTwitterLogin.twitterLogin(thisActivity,twitterCallback);
                }
                break;
            case "4":
                //Open Google Sign-In Intent to open google auth popup
                if (thisActivity != null) {
                    JDGoogleLogin googleLogin = JDGoogleLogin.createJDGoogleLogin(getContext());
                    googleLogin.signIn(thisActivity,1015);
                }
                break;
            case "7":
                // The query ends at "scope=", so the suffix appended below becomes the scope
                // value.
                String url = "https://plogin.shop.example/cgi-bin/mlogin/login?appid=YOUR_APP_ID&returnurl=https://login.m.shop.example/callback&client_type=android&scope=";
                // The scope is "snsapi_union_login" when isJDAppInstalled returns true, and
                // "snsapi_base" otherwise.
                if(UserUtil.getWJLoginHelper().isJDAppInstalled()) {
                    url += "snsapi_union_login";
                }
                else {
                    url += "snsapi_base";
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkLoginHelper.startLoginWebViewActivityForResult(thisActivity,bundle,1016);
                break;
            // Any other non-empty code, such as "5", is only logged.
            default:
                Log.d(TAG, "login channel is empty");
                break;
        }
    }

    /**
     * A Twitter failure is only logged; the user gets no message from this callback.
     */
    private JDTwitterCallback twitterCallback = new JDTwitterCallback() {
        @Override
        public void failure(Exception exception) {
            Log.d(TAG, "twitter login failure");
        }

        @Override
        public void success(JdTwitterResult twitterResult) {
            if (twitterResult != null) {
                TwitterTokenInfo twitterTokenInfo = new TwitterTokenInfo();
                twitterTokenInfo.setUserName(twitterResult.getUserName());
                twitterTokenInfo.setAccessToken(twitterResult.getAuthToken());
                // Concatenating with "" turns the user id into its string form.
                twitterTokenInfo.setUserID("" + twitterResult.getUserId());
                twitterTokenInfo.setAccessTokenSecret(twitterResult.getAuthsecret());
                twitterTokenInfo.setAppid("YOUR_TWITTER_APP_ID");
                // The SDK's answer goes to TwitterLoginCallback, which keeps this fragment so it
                // can reach the fragment's activity.
                UserUtil.getWJLoginHelper().globalTwitterLogin(twitterTokenInfo, new TwitterLoginCallback(ThirdPartyLoginFragment.this));
            }
        }
    };
}
