/*
 * Hosts a login tab and a register tab as two fragments added to one container and switched by
 * showing one and hiding the other. Facebook, LINE, Google and Twitter sign-ins come back here,
 * through the Facebook callback or onActivityResult, where the provider's account data is copied
 * into a token object and passed to the login helper with a callback that holds this screen.
 * afterLoginSuccess and handleLoginFailure are the public outcome handlers: success sends tracking
 * events, requires a pin and an A2 value, may ask for agreement acceptance, then returns the
 * cookie and user name to the caller. Static fields keep the consent choice, source activity id
 * and dialog flag for the whole process.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginObserverManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.AppsFlyerTrackUtil;
import com.weltetia.common.utils.FireEyeUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.agreement.AgreementConfig;
import com.weltetia.global.bundles.login.ui.LoginDialogFactory;
import com.weltetia.global.jdsdk.login.google.JDGoogleLogin;
import com.weltetia.global.jdsdk.login.google.JDGoogleSignInAccount;
import com.weltetia.global.jdsdk.login.line.JDLineLogin;
import com.weltetia.global.jdsdk.login.line.JDLineLoginResult;
import com.weltetia.global.jdsdk.login.twitter.JDTwitterLogin;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.AppUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import java.util.HashMap;
import java.util.Set;

import jd.wjlogin_sdk.model.FBTokenInfo;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.GoogleTokenInfo;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.LineTokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginTab;
    private TextView registerTab;
    private ImageView logoImage;
    private View closeButton;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private CallbackManager callbackManager;
    private JDLocationManager locationManager;
    /**
     * Shared across the process; inside afterLoginSuccess the parameter of the same name shadows
     * it.
     */
    public static String loginChannel = "";
    /**
     * Consent choice stored as the agreement acceptance when a registration succeeds while the
     * register tab is selected.
     */
    public static boolean consentChecked;
    /**
     * Read from the launching intent's "activityId" extra in onCreate and appended to the tracking
     * channel, or "null" when empty.
     */
    public static String fromActivityId;
    /**
     * True while the post-registration agreement dialog is on screen; the dialog's dismiss
     * listener sets it back to false.
     */
    public static boolean dialogShowing;
    private final static String TAG = "LoginActivity";

    /**
     * Registered with the Facebook LoginManager in onCreate; only success goes on to the server
     * login, while cancel and error are just logged.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            Log.d(TAG, "FB onSuccess:" + accessToken.getToken());
            handleFacebookToken(accessToken);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "FB onCancel");
        }

        @Override
        public void onError(FacebookException exception) {
            Log.d(TAG, "FB onError" + exception.toString());
        }
    };

    /**
     * Converts the Facebook token into the login helper's format: permission sets become comma
     * lists and both dates become whole seconds since the epoch, e.g. 1,700,000,000,500 ms becomes
     * 1,700,000,000. Any exception while building or sending is caught and printed, so a bad token
     * leaves the screen open instead of crashing it.
     */
    private void handleFacebookToken(AccessToken accessToken) {
        try {
            FBTokenInfo info = new FBTokenInfo();
            info.setAppid(accessToken.getApplicationId());
            info.setUserid(accessToken.getUserId());
            info.setToken(accessToken.getToken());
            info.setPermissions(joinPermissions(accessToken.getPermissions()));
            info.setDeclinedPermissions(joinPermissions(accessToken.getDeclinedPermissions()));
            info.setExpirationDate((int) (accessToken.getExpires().getTime() / 1000L));
            info.setRefreshDate((int) (accessToken.getLastRefresh().getTime() / 1000L));

            // The server's answer arrives on FbLoginCallback, which is given this activity.
            UserUtil.getWJLoginHelper().globalFBLogin(info, new FbLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the signed-in user name, the HTTP cookie and the device info string to the caller as
     * RESULT_OK extras, finishes, and only after that tells registered login listeners about the
     * success.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("username", LoginUserBase.getLoginUserName());
        intent.putExtra("cookie", HttpGroup.getCookie());
        intent.putExtra("commonParams", StatisticsReportUtil.getDeviceInfoStr());
        setResult(Activity.RESULT_OK, intent);
        finish();
        LoginObserverManager.getInstance().notifyLoginSuccess();
    }

    /**
     * Used when the user leaves without logging in: drops the login listener and broadcasts a
     * finish action limited to this app's own package, so receivers outside the app do not get it.
     */
    private void exitLogin() {
        LoginObserverManager.getInstance().unRegisterLoginListener();
        Intent intent = new Intent("com.weltetia.action.user.activity.finish");
        intent.setPackage(JdSdk.getInstance().getApplicationContext().getPackageName());
        JdSdk.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * Joins with commas and trims the trailing one, e.g. {email, public_profile} gives
     * "email,public_profile"; the order is the set's iteration order. A null or empty set gives an
     * empty string.
     */
    private String joinPermissions(Set<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return "";
        }

        StringBuffer sBuffer = new StringBuffer();
        for (String permission : permissions) {
            sBuffer.append(permission);
            sBuffer.append(",");
        }
        if (sBuffer.length() > 0) {
            sBuffer.deleteCharAt(sBuffer.length() - 1);
        }
        return sBuffer.toString();
    }

    /**
     * Sends tracking only for channels "1" to "7", then requires the login helper to hold both a
     * pin and an A2 value; if either is empty a toast is shown and the screen stays open with no
     * result. A loginRegStatus of 1 marks a new registration.
     */
    public void afterLoginSuccess(String loginChannel, int loginRegStatus) {
        hideSoftInput();
        Log.d(TAG, "afterSuccess, loginChannel:" + loginChannel + ", loginRegStatus:" + loginRegStatus);

        switch (loginChannel) {
            case "1": // fb
            case "2": // line
            case "3": // twitter
            case "4": // google
            case "5": // mail
            case "6": // account
            case "7": // jd
                int pageId;
                // For example channel "4" with no activityId gives "4_null", and with activityId
                // "88" gives "4_88".
                String trackChannel = loginChannel + "_" + (TextUtils.isEmpty(fromActivityId) ? "null" : fromActivityId);
                // Page id 1 stands for the login tab and 2 for the register tab; the event name
                // records the tab and whether loginRegStatus is 0.
                if (loginTab.isSelected()) {
                    Log.d(TAG, "afterSuccess, loginChannel:" + trackChannel + ", loginRegStatus:" + loginRegStatus + ", " + "1");
                    pageId = 1;
                    if (loginRegStatus == 0) {
                        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(),
                                "LoginRegister_LogSuccessLogin", "登录注册页", trackChannel, String.valueOf(pageId), "LoginRegister_MainPage");
                    } else {
                        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(),
                                "LoginRegister_LogSuccessRegister", "登录注册页", trackChannel, String.valueOf(pageId), "LoginRegister_MainPage");
                    }
                } else {
                    pageId = 2;
                    Log.d(TAG, "afterSuccess, loginChannel:" + trackChannel + ", loginRegStatus:" + loginRegStatus + ", " + pageId);
                    if (loginRegStatus == 0) {
                        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(),
                                "LoginRegister_RegSuccessLogin", "登录注册页", trackChannel, String.valueOf(pageId), "LoginRegister_MainPage");
                    } else {
                        LoginTrackUtil.trackRegisterSuccess(trackChannel, String.valueOf(pageId));
                    }
                }

                // Maps the channel code to the method name sent to AppsFlyer; the outer switch
                // only reaches here for "1" to "7", so every reachable case sets a name.
                String afType = "";
                switch (loginChannel) {
                    case "1":
                        afType = "Facebook";
                        break;
                    case "2":
                        afType = "Line";
                        break;
                    case "3":
                        afType = "Twitter";
                        break;
                    case "4":
                        afType = "Google";
                        break;
                    case "5":
                        afType = "Email";
                        break;
                    case "6":
                        afType = "Account";
                        break;
                    case "7":
                        afType = "JD";
                        break;
                    default:
                        break;
                }

                // The event is reported even if put throws, in which case the JSON object goes out
                // without an eventNumber.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (loginRegStatus == 1) {
                        jsonObject.put("eventNumber", "register");
                    } else {
                        jsonObject.put("eventNumber", "login");
                    }
                } catch (JSONException e) {
                }
                FireEyeUtils.reportFireEyeEvent(jsonObject);


                HashMap<String, Object> params = new HashMap<>();
                // Registration sends af_complete_registration with the registration method, a
                // login sends af_login with the login method, both using the name chosen above.
                if (loginRegStatus == 1) { // registration
                    params.put("af_registration_method", afType);
                    AppsFlyerTrackUtil.appsflyerTrack(LoginActivity.this, "af_complete_registration", params);
                } else { // login
                    params.put("af_login_method", afType);
                    AppsFlyerTrackUtil.appsflyerTrack(LoginActivity.this, "af_login", params);
                }

                break;
            default:
                break;
        }

        // 判断userId是否缺失
        if (TextUtils.isEmpty(UserUtil.getWJLoginHelper().getPin()) ||
                TextUtils.isEmpty(UserUtil.getWJLoginHelper().getA2())) {

            // Returns before finishing, so the caller gets no result and the user remains on this
            // screen.
            ToastUtils.showToast(getString(R.string.a8));
            return;
        }

        // Only registrations update the agreement acceptance; logins go straight to
        // finishWithResult.
        if (loginRegStatus == 1) {
            if (loginTab.isSelected()) {
                // On the login tab the acceptance is asked for in a dialog, and the screen
                // finishes only when its confirm button is pressed, storing the checkbox state
                // first when the checkbox exists.
                JDDialog dialog = LoginDialogFactory.getInstance().createDialog(getThisActivity());
                CheckBox checkBox = dialog.findViewById(R.id.d);
                Button confirmBtn = dialog.findViewById(R.id.a);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox != null) {
                            boolean checked = checkBox.isChecked();
                            AgreementConfig.updatePdpaAcceptance(checked);
                        }
                        LoginActivity.this.finishWithResult();
                        if (dialog != null) dialog.dismiss();
                    }
                });
                // Clears dialogShowing however the dialog closes, through confirm or otherwise.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogShowing = false;
                    }
                });
                dialogShowing = true;
                dialog.show();
                // Returning here leaves finishing to the confirm button, so finishWithResult is
                // not also called below.
                return;
            } else {
                // On the register tab the consent already chosen is stored directly, with no
                // dialog.
                AgreementConfig.updatePdpaAcceptance(consentChecked);
            }
        }

        finishWithResult();
    }

    /**
     * Uses commitAllowingStateLoss, so the switch also runs after state has been saved, at the
     * cost of the change being lost if the activity is later restored.
     */
    public void showLoginTab() {
        getSupportFragmentManager().beginTransaction()
                .show(loginFragment)
                .hide(registerFragment)
                .commitAllowingStateLoss();
        loginTab.setSelected(true);
        loginTab.setTypeface(Typeface.DEFAULT_BOLD);
        registerTab.setSelected(false);
        registerTab.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Called by the register fragment's sign-in popup to jump to the login tab while carrying over
     * the account, mode and country code typed there.
     */
    public void showLoginTabWithArgs(boolean isEmailMode, String account, String countryCode) {
        getSupportFragmentManager().beginTransaction()
                .show(loginFragment)
                .hide(registerFragment)
                .commitAllowingStateLoss();
        loginTab.setSelected(true);
        loginTab.setTypeface(Typeface.DEFAULT_BOLD);
        registerTab.setSelected(false);
        registerTab.setTypeface(Typeface.DEFAULT);

        loginFragment.setLoginMode(isEmailMode, account, countryCode);
    }

    /**
     * A failure with both a jump URL and a token becomes a dialog built around the URL from
     * buildFindPwdUrl; otherwise the server message, or a default string when it is empty, is
     * toasted. A missing jump result counts as an empty URL and token.
     */
    public void handleLoginFailure(FailResult result) {
        JumpResult jumpResult = result.getJumpResult();
        String url = jumpResult == null ? "" : jumpResult.getUrl();
        String message = result.getMessage();
        String token = jumpResult == null ? "" : jumpResult.getToken();

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
            String buildUrl = LoginTrackUtil.buildFindPwdUrl(url, token);
            String rightButton = getString(R.string.y);
            String leftButton = getString(R.string.d);
            // Posted rather than shown at once; the task receives the message, both button labels
            // and the built URL.
            post(new ShowDialogTask(this, message, leftButton, rightButton, buildUrl));
        } else {
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.q);
            }
            ToastUtils.showToast(message);
        }
    }

    /**
     * Returns "2" only when the register tab exists and is selected, otherwise "1", matching the
     * page ids used in tracking.
     */
    public String getPageParam() {
        return registerTab != null && registerTab.isSelected() ? "2" : "1";
    }

    public void setLogoVisibility(int visibility) {
        if (logoImage != null) {
            logoImage.setVisibility(visibility);
        }
    }

    /**
     * Every result is first offered to the Twitter helper and the Facebook callback manager; then
     * request codes 1014, 1015 and 1016 handle LINE, Google and the safeToken bind login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JDTwitterLogin.createJDTwitterLogin(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1014) {
            JDLineLoginResult result = JDLineLogin.createJDLineLogin(this).getLoginResultFromIntent(data);
            // A result the LINE helper cannot read ends here with no message to the user.
            if (null == result) {
                return;
            }
            // Only response code 1 continues; each null field is replaced by an empty string
            // before the info is sent.
            if (result.getResponseCode() == 1) {
                LineTokenInfo info = new LineTokenInfo();
                String userId = result.getUserId();
                info.setUserId(userId == null ? "" : userId);
                String message = result.getStatusMessage();
                info.setStatusMessage(message == null ? "" : message);
                String token = result.getAccessToken();
                info.setAccessToken(token == null ? "" : token);
                String pictureUrl = result.getPictureUrl();
                info.setPictureURL(pictureUrl == null ? "" : pictureUrl);
                String displayName = result.getDisplayName();
                info.setDisplayName(displayName == null ? "" : displayName);
                info.setAppid("YOUR_LINE_CHANNEL_ID");

                UserUtil.getWJLoginHelper().globalLineLogin(info, new LineLoginCallback(this));
            }
        } else if (requestCode == 1015) {
            JDGoogleLogin jdGoogleLogin = JDGoogleLogin.createJDGoogleLogin(this);

            // This branch does not check resultCode; a null account is simply ignored.
            JDGoogleSignInAccount googleSignInAccount = jdGoogleLogin.getSignedInAccountFromIntent(data);
            GoogleTokenInfo info = new GoogleTokenInfo();
            if (googleSignInAccount != null) {
                String userId = googleSignInAccount.getId();
                info.setUserId(userId == null ? "" : userId);
                String idToken = googleSignInAccount.getIdToken();
                info.setIdToken(idToken == null ? "" : idToken);
                String givenName = googleSignInAccount.getGivenName();
                info.setGivenName(givenName == null ? "" : givenName);
                String displayName = googleSignInAccount.getDisplayName();
                info.setFullName(displayName == null ? "" : displayName);
                String familyName = googleSignInAccount.getFamilyName();
                info.setFamilyName(familyName == null ? "" : familyName);
                String email = googleSignInAccount.getEmail();
                info.setEmail(email == null ? "" : email);
                String serverAuthCode = googleSignInAccount.getServerAuthCode();
                info.setAccessToken(serverAuthCode == null ? "" : serverAuthCode);
                info.setAppid("YOUR_GOOGLE_CLIENT_ID");

                UserUtil.getWJLoginHelper().globalGoogleLogin(info, new GoogleLoginCallback(this));
            }
        } else if (requestCode == 1016 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String token = data.getStringExtra("safeToken");
                if (!TextUtils.isEmpty(token)) {
                    UserUtil.getWJLoginHelper().globalBindAccountLogin(token, new ZeusLoginCallback(LoginActivity.this));
                }
            }
        }
    }

    /**
     * The close button leaves through exitLogin and finish without setting a result.
     */
    @Override
    public void onClick(View v) {
        if (v == loginTab) { // show login tab
            showLoginTab();

            LoginTrackUtil.trackLoginPageClick("LoginRegister_LoginTab", "");
        } else if (v == registerTab) { // show register tab
            // The register tab has no helper like showLoginTab, so its switch code lives only
            // here.
            getSupportFragmentManager().beginTransaction()
                    .show(registerFragment)
                    .hide(loginFragment)
                    .commitAllowingStateLoss();

            loginTab.setSelected(false);
            registerTab.setSelected(true);
            registerTab.setTypeface(Typeface.DEFAULT_BOLD);
            loginTab.setTypeface(Typeface.DEFAULT);

            LoginTrackUtil.trackRegisterPageClick("LoginRegister_RegiserTab", "");
        } else if (v == closeButton) { // close
            exitLogin();
            finish();
        }
    }

    /**
     * Locks portrait, sets up the providers, finds or creates the two fragments, shows the login
     * tab, then asks for a last-known location if permission allows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);

        // Requests portrait only when another orientation is set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.a);
        setPageId("LoginRegister_MainPage");

        Intent intent = getIntent();
        fromActivityId = intent.getStringExtra("activityId");
        Log.d(TAG, "fromActivityId:" + fromActivityId);

        // twitter
        JDTwitterLogin.createJDTwitterLogin(this).initialize();
        callbackManager = CallbackManager.Factory.create();
        // Facebook results reach facebookCallback only through callbackManager in
        // onActivityResult, so both must be set up here before any sign-in starts.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        // google
        JDGoogleLogin.createJDGoogleLogin(this).init();

        loginTab = findViewById(R.id.bk);
        registerTab = findViewById(R.id.bl);
        // When AppUtil.isChaoPhraya() is true the register tab is hidden, leaving only the login
        // tab.
        if (AppUtil.isChaoPhraya()) {
            registerTab.setVisibility(View.GONE);
        }
        closeButton = findViewById(R.id.u);
        FrameLayout navContainer = findViewById(R.id.v);
        logoImage = findViewById(R.id.bj);

        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A recreated screen takes back the fragments that the manager restored.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
        registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
        // New fragments receive this screen's intent extras as arguments; restored ones keep the
        // arguments they had.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            loginFragment.setArguments(getIntent().getExtras());
        }

        if (registerFragment == null) {
            registerFragment = new RegisterFragment();
            registerFragment.setArguments(getIntent().getExtras());
        }

        // Checked again by tag so that restored fragments are not added to the container a second
        // time.
        if (getSupportFragmentManager().findFragmentByTag("login") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.v, loginFragment, "login")
                    .commitAllowingStateLoss();
        }

        if (getSupportFragmentManager().findFragmentByTag("register") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.v, registerFragment, "register")
                    .commitAllowingStateLoss();
        }

        // The login tab is the starting tab on every creation, including after recreation.
        showLoginTab();

        // 获取定位
        try {
            Bundle bundle = PermissionHelper.generateBundle("global-bundle-login", this.getClass().getSimpleName(), "getDeviceLocation");
            // The location manager is created once and reused; LoginLocationListener receives the
            // last known location.
            if (PermissionHelper.hasGrantedLocation(bundle)) {
                if (locationManager == null) {
                    locationManager = JDMapSDK.getLocationManager(this);
                }
                locationManager.getLastLocation(new LoginLocationListener(this));
            } else {
                VerifyHelper verifyHelper = new VerifyHelper();
                verifyHelper.applyPrivacyInfo(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the listener added in onCreate, only when a manager was created.
            if (locationManager != null) {
                locationManager.removeLastLocationListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitLogin runs first, then the key still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLogin();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to Firebase on each resume, not just on creation.
        String loginScreen = "Login Screen";
        TrackUtil.firebaseScreenNameTrack(this, loginScreen);
    }
}
