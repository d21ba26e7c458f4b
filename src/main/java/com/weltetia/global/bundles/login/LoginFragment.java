/*
 * Drives the login screen, switching between a password form and an SMS-code form and passing
 * submissions to a LoginPresenter. The presenter reports back through the LoginView callbacks,
 * such as setLoading, onLoginSuccess and the dialog methods. onCreateViews must run first: it
 * builds the presenter and views and sets passwordMode from the last successful mode or the
 * configured default. Every click goes through one listener that records a tracking event before
 * acting. Callbacks that touch views are queued through post, and a successful login stores the
 * mode and the account or phone so the next visit opens on that form.
 */
package com.weltetia.global.bundles.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.presenter.LoginPresenter;
import com.weltetia.global.bundles.login.ui.LoginBtnWithLoading;
import com.weltetia.global.bundles.login.ui.LoginPasswordView;
import com.weltetia.global.bundles.login.ui.LoginScrollView;
import com.weltetia.global.bundles.login.ui.LoginWithSmsView;
import com.weltetia.global.bundles.login.ui.UnitLoginBtnContainer;
import com.weltetia.global.bundles.login.view.LoginView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.AppUtil;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.sdk.language.LanguageUtil;
import com.weltetia.sdk.log.Log;

import de.greenrobot.event.EventBus;

import jd.wjlogin_sdk.util.MD5;

import org.json.JSONObject;

public class LoginFragment extends ThirdPartyLoginFragment implements LoginView {

    /**
     * Set in onCreateViews by casting the host activity; StyleTwoDialogTask reads it directly, so
     * it is package-private.
     */
    LoginActivity activity;
    /**
     * Created in onCreateViews with this fragment as its view and released in onDestroy, so it is
     * non-null only between those two calls.
     */
    private LoginPresenter presenter;
    private TextView forgetPasswordView;

    private LoginWithSmsView smsView;
    private LoginPasswordView passwordView;
    private TextView tipText;
    private View tipContainer;

    // 主登录入口Button
    private LoginBtnWithLoading loginButton;
    // 更换登陆方式的TextView
    private TextView switchModeView;

    private UnitLoginBtnContainer loginBtnContainer;
    // 登入動畫
    private Animation showAnim;
    // 登出動畫
    private Animation hideAnim;

    /**
     * Schedules the automatic hiding of the tip; onDestroy clears every pending message on it.
     */
    private Handler handler = new Handler();
    // 登陆状态标志
    private boolean loggingIn = false;
    // 找回密码URL
    private String findPwdUrl;
    // 防止快速点击标识
    private int findPwdState = 1;

    private boolean paused = false;
    // 是否是密码登陆模式
    private boolean passwordMode = true;
    /**
     * Filled from the "param" argument JSON; only the exact value "1" hides the third-party login
     * container.
     */
    private String hideThirdPart;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        isUseBasePV = false;
        activity = (LoginActivity) getActivity();
        View view = inflater.inflate(R.layout.d, null);
        try {
            // If either load throws, that animation stays null, and showTip and hideTipRunnable
            // then skip the animation but still show or hide the tip.
            showAnim = AnimationLoader.loadAnimation(activity, R.anim.b);
            hideAnim = AnimationLoader.loadAnimation(activity, R.anim.c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new LoginPresenter(activity);
        presenter.setView(this);

        // getString throws when "param" has no hideThirdPart key, which lands in the catch and
        // leaves hideThirdPart null, so the third-party buttons stay visible.
        try {
            // 是否被通过传参控制，隐藏三方登入
            Bundle urlBundle = getArguments();
            if (urlBundle != null) {
                String param = urlBundle.getString("param");
                if (param != null) {
                    JSONObject jsonObject = new JSONObject(param);
                    hideThirdPart = jsonObject.getString("hideThirdPart");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In ChaoPhraya builds this is skipped and passwordMode keeps its initial true. Otherwise
        // a stored history of "Password" selects the password form and any other stored value
        // selects SMS. With no history, the config default (itself "SMS" when unset) decides.
        if (!AppUtil.isChaoPhraya()) {
            String loginHistoryModeStr = CommonUtil.getStringFromPreference("login_history_mode", "");
            if (!TextUtils.isEmpty(loginHistoryModeStr)) {
                passwordMode = "Password".equals(loginHistoryModeStr);
            } else {
                // 没有历史登录模式时，取配置的默认登陆模式
                String mode = ConfigUtil.getStringFromPreference("defaultLoginMode", "SMS");
                passwordMode = TextUtils.equals("Password", mode);
            }
        }
        LoginScrollView scrollView = view.findViewById(R.id.aj);// 背景
        loginButton = view.findViewById(R.id.a6);// 按钮
        forgetPasswordView = view.findViewById(R.id.t);// 忘记密码
        switchModeView = view.findViewById(R.id.bh);// 更换登陆方式TextView
        switchModeView.setOnClickListener(clickListener);
        passwordView = view.findViewById(R.id.aq);// 密码
        passwordView.initView(this);
        smsView = view.findViewById(R.id.ar);// 短信
        smsView.setLoginListener(this);
        tipContainer = view.findViewById(R.id.al);// 底部提示
        tipText = tipContainer.findViewById(R.id.b_);
        loginBtnContainer = view.findViewById(R.id.br);
        loginBtnContainer.setContainerType("out_container_login");
        loginBtnContainer.setListener(new FragmentCallback(this));
        // Runs only after every view field is bound, so its null checks pass and the form matching
        // passwordMode is shown.
        updateModeViews();
        // A null hideThirdPart or any value other than "1" leaves the container visible.
        if (TextUtils.equals("1", hideThirdPart)) {
            if (loginBtnContainer != null) {
                loginBtnContainer.setVisibility(View.GONE);
            }
        } else {
            if (loginBtnContainer != null) {
                loginBtnContainer.setVisibility(View.VISIBLE);
            }
        }
        scrollView.setScrollListener(new LoginScrollListener(this));
        loginButton.setOnClickListener(clickListener);
        forgetPasswordView.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onDestroy() {
        Log.d("LoginFragment", "OnDestroy");
        if (null != handler) {
            // Passing null removes every pending callback, including a scheduled hideTipRunnable,
            // so no tip view is touched after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LoginFragment", " onResume -->> ");
        // Both cache entries are read and then removed, so an account handed over this way
        // prefills the password form only once.
        String userNameKey = LoginCache.getInstance().get("user_name");
        String isFilled = LoginCache.getInstance().get("user_need_show");
        LoginCache.getInstance().remove("user_name");
        LoginCache.getInstance().remove("user_need_show");
        // The account is filled and the password cleared only when the name is non-empty and
        // user_need_show is exactly "1".
        if (!TextUtils.isEmpty(userNameKey) && TextUtils.equals("1", isFilled)) {
            if (passwordView != null) {
                passwordView.setAccount(userNameKey);
                passwordView.setPassword("");
            }
        }
        if (paused) {
            paused = false;
        }
        // Resets the forget-password guard so the link works again after the user returns from the
        // web page.
        findPwdState = 1;
        // If a session already exists and no LoginActivity dialog is open, the login flow finishes
        // with the last recorded loginChannel and status 0.
        if (LoginUserBase.hasLogin() && !LoginActivity.dialogShowing) {
            post(new Runnable() {
                @Override
                public void run() {
                    activity.afterLoginSuccess(LoginActivity.loginChannel, 0);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a second onStart from registering the same subscriber twice; onStop
        // unregisters, so the subscription spans the started period.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void updateModeViews() {
        // findPwdUrl is set only on this branch, so if the screen opens in SMS mode it stays null
        // until the password form has been shown once.
        if (passwordMode) {
            // 1.获取findPwD字段参数
            findPwdUrl = ConfigUtil.getStringFromPreference("newfindpwd", "");
            // 2.如果findPwd字段不存在，使用默认地址
            if ((TextUtils.isEmpty(findPwdUrl))) {
                findPwdUrl = "https://login.shop.example/cgi-bin/m/mfindpwd";
            }
            // After the fallback above findPwdUrl is non-empty, so in password mode the forget
            // link is shown unless the ChaoPhraya check below hides it.
            if (TextUtils.isEmpty(findPwdUrl)) {
                if (forgetPasswordView != null) {
                    forgetPasswordView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (forgetPasswordView != null) {
                    forgetPasswordView.setVisibility(View.VISIBLE);
                }
            }
            if (passwordView != null) {
                passwordView.setVisibility(View.VISIBLE);
            }
            if (smsView != null) {
                smsView.setVisibility(View.GONE);
            }
            if (switchModeView != null) {
                switchModeView.setText(R.string.o);
            }
            if (passwordView != null) {
                passwordView.updateSubmitState();
            }
        } else {
            if (passwordView != null) {
                passwordView.setVisibility(View.GONE);
            }
            if (forgetPasswordView != null) {
                // INVISIBLE rather than GONE keeps the link's space in the layout while the SMS
                // form is shown.
                forgetPasswordView.setVisibility(View.INVISIBLE);
            }
            if (smsView != null) {
                smsView.setVisibility(View.VISIBLE);
            }
            if (switchModeView != null) {
                switchModeView.setText(R.string.n);
            }
            // Refreshes the submit state of the form that just became visible so the button
            // reflects its current input.
            if (smsView != null) {
                smsView.updateSubmitState();
            }
        }
        // ChaoPhraya 版本隐藏忘记密码
        if (AppUtil.isChaoPhraya()) {
            // Applied after both branches, so in ChaoPhraya builds it overrides the visibility set
            // by either mode.
            if (forgetPasswordView != null) {
                forgetPasswordView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows or hides the soft keyboard for editText: View.GONE hides it, View.VISIBLE forces it
     * open, and any other value or a null editText does nothing. Exceptions are only logged.
     */
    public void changeInputMethod(EditText editText, int visibility) {
        if (editText == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visibility == View.GONE) {
                Log.d("LoginFragment", " changeInputMethod -->> View.GONE imm.isActive() : ");
                // 隐藏软键盘。
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } else if (visibility == View.VISIBLE) {
                Log.d("LoginFragment", " changeInputMethod -->> View.VISIBLE imm.isActive() : ");
                // 显示软键盘。
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            Log.d("LoginFragment", " changeInputMethod -->> Exception: ");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 统一处理点击：先埋点，再执行对应操作
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tracking runs before the action, so a mode-switch click is tracked under the mode
            // being left, not the one being entered.
            trackClick(LoginFragment.this, v);
            if (v == forgetPasswordView) {
                onForgetPassword();
            } else if (v == loginButton.getButton()) {
                submitLogin(LoginFragment.this);
            } else if (v == switchModeView) {
                passwordMode = !passwordMode;
                updateModeViews();
            }
        }
    };

    /**
     * The login button event sends "2_null" for password mode and "1_null" for SMS mode; clicks on
     * any other view send nothing.
     */
    static void trackClick(LoginFragment loginFragment, View v) {
        if (v == loginFragment.switchModeView) {
            if (loginFragment.passwordMode) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_SwitchPassword", "");
            } else {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_SwitchCode", "");
            }
        } else if (v == loginFragment.loginButton.getButton()) {
            if (loginFragment.passwordMode) {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_LoginEnter", "2_null");
            } else {
                LoginTrackUtil.trackLoginPageClick("LoginRegister_LoginEnter", "1_null");
            }
        } else if (v == loginFragment.forgetPasswordView) {
            LoginTrackUtil.trackLoginPageClick("LoginRegister_ForgetPassword", "");
        }
    }

    static void submitLogin(LoginFragment loginFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("SIGN_UP_METHOD", "account");
        // The SIGN_UP analytics event is sent on every submit, before any input check.
        TrackUtil.firebaseTrack(loginFragment.activity, "SIGN_UP", bundle);
        if (loginFragment.passwordMode) {
            // Submission stops when either validate call returns true.
            if (loginFragment.passwordView.validateAccount()
                    || loginFragment.passwordView.validatePassword()) {
                return;
            }
            loginFragment.passwordView.showPasswordError(View.GONE);
            String username = loginFragment.passwordView.getAccount();
            // Only the MD5 hash of the password is handed to the presenter.
            String password = MD5.encrypt32(loginFragment.passwordView.getPassword()); // 密码做md5加密

            if (username.length() >= 1) {
                // All-digit usernames get a prefix chosen by the first digit: "13800138000"
                // becomes "00008613800138000", "812345678" becomes "000066812345678". Names with
                // any non-digit, such as an email, pass through unchanged.
                if (username.matches("[0-9]+")) {
                    if (username.startsWith("1")) {
                        username = "000086" + username;
                    } else {
                        username = "000066" + username;
                    }
                }
                // The channel is recorded before the request so onLoginSuccess and onResume can
                // tell which login path ran.
                LoginActivity.loginChannel = "6";
                loginFragment.presenter.loginWithPassword(username, password);
                return;
            }
        } else {
            // Submits only when the phone is valid and the code is non-empty; the loading state is
            // set before the request so the inputs are locked while it runs.
            if (loginFragment.smsView.checkPhoneValid() && loginFragment.smsView
                    .checkCodeNotEmpty()) {
                loginFragment.setLoading(true);
                LoginActivity.loginChannel = "5";
                loginFragment.presenter
                        .loginWithPhoneMessage(loginFragment.getArguments(), loginFragment.smsView.getPhone(),
                                loginFragment.smsView.getCode(),
                                loginFragment.smsView.getCountryCode());
                return;
            }
        }
    }

    /**
     * Queues a one-button dialog whose button only dismisses it; the code argument does not affect
     * the dialog.
     */
    public void showStyle1Dialog(final String message, final String buttonText, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                // 创建JdDialog对象
                final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, message, buttonText);
                dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    // 设置登陆模式，sms模式传参模式param，mode
    public void setLoginMode(boolean mode, String param, String regionCode) {
        // updateModeViews runs before the value is filled in, so the form that receives param is
        // the one made visible. In SMS mode regionCode sets the country.
        if (mode) {
            passwordMode = true;
            updateModeViews();
            if (passwordView != null) {
                passwordView.setAccount(param);
            }
        } else {
            passwordMode = false;
            updateModeViews();
            if (smsView != null) {
                smsView.setPhone(param);
                smsView.setCountry(regionCode);
            }
        }
    }

    // 设置登陆按钮的状态
    public void setLoginEnabled(boolean hasCheckCorrect) {
        // While loggingIn is true these calls are ignored, so input validation cannot re-enable
        // the button during a request; setLoading(false) enables it again.
        if (!loggingIn) {
            if (hasCheckCorrect) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * Receives BaseEvent posts while registered between onStart and onStop and ignores them.
     */
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed here.
        return false;
    }

    public void onForgetPassword() {
        // The first click moves findPwdState from 1 to 2, and later clicks do nothing until
        // onResume sets it back to 1. The state advances even when findPwdUrl is empty.
        if (findPwdState == 1) {
            findPwdState++;
            if (TextUtils.isEmpty(findPwdUrl)) {
                return;
            }
            openFindPwdWeb(findPwdUrl, "");
        }
    }

    public void openFindPwdWeb(String url, String userName) {
        Log.d("LoginFragment findPdUrl===", url);
        // Ten positional slots: base url, app id, show_title "0", client type "android", OS
        // release, app version name, device uuid, encoded account, return url and language code.
        String findPwdUrlFormat = "%1$s?appid=%2$s&show_title=%3$s&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s&uuid=%7$s&account=%8$s&returnurl=%9$s&lang=%10$s";
        // 返回的url
        final String hyperlinkCallbackUrl =
                "https%3a%2f%2flogin.shop.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.shopMobile%3a%2f%2fcommunication";
        String dest = String.format(findPwdUrlFormat,
                url,
                UserUtil.getClientInfo().getDwAppID(), // appId
                "0", // show_title
                "android",
                Build.VERSION.RELEASE,
                PackageInfoUtil.getVersionName(),
                StatisticsReportUtil.readDeviceUUID(), // uuid,
                Uri.encode(userName), // account
                hyperlinkCallbackUrl, // returnurl
                LanguageUtil.getAppLanguageCode(activity) // lang
        );

        Bundle differenceBundle = new Bundle();
        differenceBundle.putString("url", dest);
        differenceBundle.putBoolean("isRegist", true);
        // The navigation display flag from the activity's intent, or 0 when absent, is passed on
        // to the web page.
        final int navigationDisplayFlag = activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag",
                0);
        differenceBundle.putInt("com.360buy:navigationDisplayFlag", navigationDisplayFlag);
        DeepLinkMHelper.startWebActivity(activity, differenceBundle);
    }

    // 登陆成功回调
    public void onLoginSuccess(final String channel, final int loginStatus) {
        Log.d("LoginFragment", "LoginActivity  LoginSuccess() -->> loginChannel:" + channel + ", loginRegStatus:" + loginStatus);
        // Channel "5" stores the phone, its country code and mode "SMS"; "6" stores the account
        // and mode "Password". Any other channel stores no mode, so the next visit keeps the
        // previous one. Any exception is logged and afterLoginSuccess is then skipped.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginUserBase.saveInfoAfterLogin();
                    if ("5".equals(channel)) {
                        if (smsView != null) {
                            CommonUtil.putStringToPreference("login_history_country_code", smsView.getCountryCode());
                            CommonUtil.putStringToPreference("login_history_phone", smsView.getPhone());
                        }
                        CommonUtil.putStringToPreference("login_history_mode", "SMS");
                    } else if ("6".equals(channel)) {
                        if (passwordView != null) {
                            CommonUtil.putStringToPreference("login_history_account", passwordView.getAccount());
                        }
                        CommonUtil.putStringToPreference("login_history_mode", "Password");
                    }
                    SafetyManager.removePassword(); // 清空入密码
                    SafetyManager.setRemember(false); // 不记住密码
                    // Uses the same input check as submitLogin, so the account is saved only when
                    // neither validate call returns true.
                    savePassword(); // 保存登陆的账号
                    JDMtaUtils.clearMtaContent();
                    activity.afterLoginSuccess(channel, loginStatus);
                } catch (Exception e) {
                    Log.d("LoginFragment", "Error Message:" + e.getMessage());
                }

            }
        });
    }

    // 账号输入有效时保存登录账号
    public void savePassword() {
        // Stores only the account through SafetyManager, never the password.
        if (passwordView.validateAccount()
                || passwordView.validatePassword()) {
            return;
        }
        SafetyManager.saveSafety(passwordView.getAccount());
    }

    public void setLoading(final boolean loading) {
        // Queued through post; true sets loggingIn, disables the buttons and shows the spinner,
        // and false reverses each step. Only the inputs of the form for the current passwordMode
        // are toggled.
        post(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loggingIn = true;
                    loginButton.setEnabled(false);
                    forgetPasswordView.setEnabled(false);
                    loginButton.showLoading();
                } else {
                    loggingIn = false;
                    loginButton.setEnabled(true);
                    loginButton.hideLoading();
                    forgetPasswordView.setEnabled(true);
                }
                if (passwordMode) {
                    passwordView.setInputsEnabled(!loading);
                } else {
                    smsView.setInputEnabled(!loading);
                }
            }
        });
    }

    public void showConfirmDialog(Context context, final String title, final String rightButtonText, final String leftButtonText, final String action, final String url, final int code) {
        // Packs the arguments into a StyleTwoDialogTask and queues it; context and code are not
        // passed on.
        post(new StyleTwoDialogTask(this, title, leftButtonText, rightButtonText, action, url));

    }

    public void showDialogWithActions(final String title, final String actionUrl, final String actionTitle, final String cancelTitle, final String action, int style) {
        // Queued on the activity rather than through the fragment's post. cancelTitle becomes the
        // left button, which only dismisses, and actionTitle becomes the right button.
        activity.post(new Runnable() {
            @Override
            @RequiresApi(api = 17)
            public void run() {
                final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title, cancelTitle, actionTitle);
                // 设置各属性
                dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both SMS actions open actionUrl only when it is non-empty; the dialog is
                        // dismissed either way.
                        if ("toSMS".equals(action) || "3login_toSMS".equals(action)) {
                            if (!TextUtils.isEmpty(actionUrl)) {
                                LoginTrackUtil.openWebPage(activity, actionUrl);
                            }
                            dialog.dismiss();
                        } else if ("toFindPwd".equals(action)) {
                            // Opens the find-password page prefilled with the account typed in the
                            // password form, but only once findPwdUrl has been set by
                            // updateModeViews.
                            if (!TextUtils.isEmpty(findPwdUrl)) {
                                openFindPwdWeb(findPwdUrl, passwordView.getAccount());
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                // 页面未结束时才显示dialog
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Each call queues its own hide 1500 ms later, so a second tip shown 1000 ms after the first
     * is hidden by the first timer only 500 ms after it appears.
     */
    public void showTip(final String message) {
        tipText.setText(message);
        tipContainer.setVisibility(View.VISIBLE);
        try {
            if (null != showAnim) {
                tipContainer.startAnimation(showAnim);
            }
        } catch (Exception exception) {
            //ignore
        }
        handler.postDelayed(hideTipRunnable, 1500L);
    }

    Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Starts the hide animation when it was loaded, then sets the container GONE whether
            // or not the animation exists.
            try {
                if (null != hideAnim) {
                    tipContainer.startAnimation(hideAnim);
                }
            } catch (Exception exception) {
                //ignore
            }
            tipContainer.setVisibility(View.GONE);
        }
    };

}
