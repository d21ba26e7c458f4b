/*
 * Runs the login flows for a login screen and reports each outcome to the attached view, which is
 * always cast to LoginFragment. Password login first asks the login helper for a session id. When
 * that request fails with a non-empty id, a verification step runs, and its token is fed back into
 * the same password login through loginCallback. Phone-code login sends the account, code and
 * country code along with tracking data parsed from a Bundle. setView must be called before
 * loginWithPassword, and release frees the verifier when the screen is done.
 */
package com.weltetia.global.bundles.login.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.verify.CallBack;
import com.jd.verify.model.IninVerifyInfo;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.LoginActivity;
import com.weltetia.global.bundles.login.LoginFragment;
import com.weltetia.global.bundles.login.LoginTrackUtil;
import com.weltetia.global.bundles.login.VerifyHelper;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.view.LoginView;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.LoginFailProcessor;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

    /**
     * Tag passed to every Log.d call in this class.
     */
    private static final String logTag = "a";

    private LoginActivity activity;

    /**
     * loginName, password and sid are stored here so that verifyCallBack can resubmit the same
     * credentials after verification succeeds.
     */
    private String loginName;
    private String password;
    private String sid;
    private VerifyHelper verifier;

    /**
     * Static, so it is shared by all instances, and each constructor overwrites it with the helper
     * from UserUtil.
     */
    private static WJLoginHelper loginHelper;

    private LoginView view;

    /**
     * lastLoginName and failCount count consecutive account-not-exist failures for one login name.
     */
    private String lastLoginName;
    private int failCount = 0;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        loginHelper = UserUtil.getWJLoginHelper();
        verifier = new VerifyHelper();
    }

    private String getResourceString(int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * An empty or null message shows a generic toast built from two resource strings with line
     * breaks. Any other message is shown as a tip, and only when a view is attached.
     */
    private void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtils.showToast("\n" + getResourceString(R.string.j) + "\n\n" + getResourceString(R.string.h) + "\n");
        } else {
            if (view != null) {
                ((LoginFragment) view).showTip(error);
            }
        }
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    /**
     * Receives the result of verifier.init. On success it turns loading back on, because the
     * globalGetSid failure path had turned it off, and it retries the password login with the
     * stored sid and the verification token. onFail and showButton do nothing.
     */
    private CallBack verifyCallBack = new CallBack() {
        @Override
        public void onSuccess(IninVerifyInfo t) {
            if (null != view) {
                ((LoginFragment) view).setLoading(true);
            }
            loginHelper.JDGlobalLoginWithPassword(loginName, password, sid, t.getVt(), loginCallback);
        }

        @Override
        public void onFail(String message) {

        }

        @Override
        public void showButton(int status) {

        }

        @Override
        public void invalidSessiongId() {
            if (null != view) {
                ((LoginFragment) view).setLoading(false);
            }
            ToastUtils.showToast(activity.getResources().getString(R.string.q));
        }
    };

    /**
     * The name and password are stored before the sid request so that the verification callback
     * can reuse them later.
     */
    public void loginWithPassword(final String loginName, final String password) {
        this.loginName = loginName;
        this.password = password;

        // Cast and used without a null check, so setView must already hold a LoginFragment.
        LoginFragment fragment = ((LoginFragment) view);
        fragment.setLoading(true);
        // The request extension carries only loginName. If put throws, the exception is swallowed
        // and an empty object is sent.
        JSONObject extension = new JSONObject();
        try {
            extension.put("loginName", loginName);
        } catch (JSONException e) {
        }

        UserUtil.getWJLoginHelper().globalGetSid(4, extension, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                // Success here means no verification is needed, so the login goes ahead with an
                // empty sid and an empty token.
                UserUtil.getWJLoginHelper().JDGlobalLoginWithPassword(loginName, password, "", "", loginCallback);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (null != view) {
                    ((LoginFragment) view).setLoading(false);
                }
                String error = activity.getResources().getString(R.string.q);
                ToastUtils.showToast(errorResult.getErrorMsg() != null ? errorResult.getErrorMsg() : error);
            }

            @Override
            public void onFail(FailResult failResult) {
                if (null != view) {
                    ((LoginFragment) view).setLoading(false);
                }

                // A null value is treated as "". An empty sid ends the flow with a toast, while a
                // non-empty sid starts verification, which continues in verifyCallBack.
                sid = failResult.getStrVal() == null ? "" : failResult.getStrVal();
                if (TextUtils.isEmpty(sid)) {
                    ToastUtils.showToast(failResult.getMessage());
                } else {
                    verifier.init(sid, activity, verifyCallBack);
                }

            }
        });
    }


    /**
     * Checks the SMS login code for the account. The result is reported through the view and
     * toasts, not through loginCallback.
     */
    public void loginWithPhoneMessage(Bundle bundle, String userAccount, String verifyCode, String countryCode){
        final JSONObject jdApp = LoginTrackUtil.parseActivityParams(bundle);
        // 发短信登录数据
        UserUtil.getWJLoginHelper().globalCheckPhoneLoginMessage(userAccount, verifyCode, countryCode, jdApp, new OnDataCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult successResult) {
                Log.d(logTag, "jdLogin  onSuccess Message");
                // Success is reported with login type "5" and a registration status taken from the
                // result, and only when both the view and the result are non-null.
                if (null != view && successResult != null) {
                    ((LoginFragment) view).onLoginSuccess("5", LoginTrackUtil.getLoginRegStatus(successResult));
                }
            }

            @Override
            public void onFail(FailResult failResult) {
                Log.d(logTag, "jdLogin  onFail");
                if (null != view) {
                    ((LoginFragment) view).setLoading(false);
                }
                JumpResult jumpResult = failResult.getJumpResult();
                String url = (jumpResult != null) ? jumpResult.getUrl() : "";
                String msg = failResult.getMessage();
                // With a jump URL, a confirm dialog opens and then the message is also toasted.
                // Without one, showError shows it and the return skips that second toast.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        if (null != view) {
                            ((LoginFragment) view).showConfirmDialog(activity, msg, getResourceString(R.string.y),
                                    getResourceString(R.string.d), "force_upgrade_jd_app",
                                    url, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showError(msg);
                    return;
                }
                ToastUtils.showToast(failResult.getMessage());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.d(logTag, "jdLogin  onError");
                if (null != view) {
                    ((LoginFragment) view).setLoading(false);
                }
                ToastUtils.showToast(errorResult.getErrorMsg());
            }
        });
    }

    /**
     * Shared by the password login and the retry after verification. The processor handles each
     * category of failure with a tip, toast or dialog, and beforeHandleResult clears the loading
     * state.
     */
    OnLoginCallback loginCallback = new OnLoginCallback(new LoginFailProcessor() {
        @Override
        public void onSendMsg(FailResult failResult) {
            JumpResult jumpResult = failResult.getJumpResult();
            String url = (jumpResult != null) ? jumpResult.getUrl() : "";
            String msg = failResult.getMessage();
            String token = (jumpResult != null) ? jumpResult.getToken() : "";
            // Both a URL and a token are needed to build the dialog link. Otherwise the message is
            // toasted, or a fallback resource string if the message is empty.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
                String newUrl = LoginTrackUtil.buildFindPwdUrl(url, token);
                if (null != view) {
                    byte replyCode = failResult.getReplyCode();
                    ((LoginFragment) view).showDialogWithActions(msg, newUrl,
                            getResourceString(R.string.y), getResourceString(R.string.d), "toSMS", replyCode);
                }
            } else {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getResourceString(R.string.q) : msg);
            }
        }

        // Handled exactly as onSendMsg.
        @Override
        public void onSendMsgWithoutDialog(FailResult failResult) {
            JumpResult jumpResult = failResult.getJumpResult();
            String url = (jumpResult != null) ? jumpResult.getUrl() : "";
            String msg = failResult.getMessage();
            String token = (jumpResult != null) ? jumpResult.getToken() : "";
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
                String newUrl = LoginTrackUtil.buildFindPwdUrl(url, token);
                if (null != view) {
                    byte replyCode = failResult.getReplyCode();
                    ((LoginFragment) view).showDialogWithActions(msg, newUrl,
                            getResourceString(R.string.y), getResourceString(R.string.d), "toSMS", replyCode);
                }
            } else {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getResourceString(R.string.q) : msg);
            }
        }

        @Override
        public void onCommonHandler(FailResult failResult) {
            String msg = failResult.getMessage();
            showError(msg);
        }

        @Override
        public void handleBetween0x77And0x7a(FailResult failResult) {
            JumpResult jumpResult = failResult.getJumpResult();
            String url = (jumpResult != null) ? jumpResult.getUrl() : "";
            String msg = failResult.getMessage();

            // Same branching as the phone-login failure, but no extra toast follows the dialog.
            if (TextUtils.isEmpty(url)) {
                showError(msg);
            } else {
                try {
                    if (null != view) {
                        ((LoginFragment) view).showConfirmDialog(activity, msg, getResourceString(R.string.y),
                                getResourceString(R.string.d), "force_upgrade_jd_app",
                                url, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void handleBetween0x7bAnd0x7e(FailResult failResult) {
            String msg = failResult.getMessage();
            byte replyCode = failResult.getReplyCode();
            if (null != view) {
                ((LoginFragment) view).showStyle1Dialog(msg, getResourceString(R.string.y), replyCode);
            }
        }

        @Override
        public void getBackPassword(FailResult failResult) {
            String msg = failResult.getMessage();
            // The URL is "" when there is no jump result, and the dialog is shown anyway.
            String url = (failResult.getJumpResult() != null) ? failResult.getJumpResult().getUrl() : "";
            byte replyCode = failResult.getReplyCode();
            if (null != view) {
                ((LoginFragment) view).showDialogWithActions(msg, url,
                        getResourceString(R.string.y), getResourceString(R.string.d), "toFindPwd", replyCode);
            }
        }

        @Override
        public void handle0x8(FailResult failResult) {
            String msg = failResult.getMessage();
            byte replyCode = failResult.getReplyCode();
            if (null != view) {
                ((LoginFragment) view).showStyle1Dialog(msg, getResourceString(R.string.y), replyCode);
            }
        }

        @Override
        public void accountNotExist(FailResult failResult) {
            String msg = failResult.getMessage();
            byte replyCode = failResult.getReplyCode();
            // Returning before counting means failures that happen while no view is attached are
            // not counted.
            if (null == view) {
                return;
            }
            // Example: three failures in a row for "ana" give counts 1 and 2, which show tips,
            // then 3, which opens the find-password dialog. A failure for a different name resets
            // the count to 1.
            if (TextUtils.equals(lastLoginName, loginName)) {
                failCount++;
            } else {
                lastLoginName = loginName;
                failCount = 1;
            }
            if (failCount < 3) {
                ((LoginFragment) view).showTip(msg);
            } else {
                ((LoginFragment) view).showDialogWithActions(getResourceString(R.string.i),
                        "", getResourceString(R.string.l),
                        getResourceString(R.string.a), "toFindPwd", replyCode);
            }
        }

        @Override
        public void handle0x64(FailResult failResult) {
            String msg = failResult.getMessage();
            byte replyCode = failResult.getReplyCode();
            if (null != view) {
                ((LoginFragment) view).showStyle1Dialog(msg, getResourceString(R.string.y), replyCode);
            }
        }

        @Override
        public void handle0x6a(FailResult failResult) {
            String msg = failResult.getMessage();
            byte replyCode = failResult.getReplyCode();
            if (null != view) {
                ((LoginFragment) view).showStyle1Dialog(msg, getResourceString(R.string.y), replyCode);
            }
        }

    }) {
        @Override
        public void onError(ErrorResult errorResult) {
            // Falls back to a resource string when the error carries no message.
            String error = activity.getString(R.string.t);
            ToastUtils.showToast(errorResult.getErrorMsg() != null ? errorResult.getErrorMsg() : error);
        }

        @Override
        public void onSuccess() {
            Log.d(logTag, "jdLogin  onSuccess Message");
            // Password login reports type "6" with status 0, while phone login reports "5".
            if (null != view) {
                ((LoginFragment) view).onLoginSuccess("6", 0);
            }
        }

        @Override
        protected void beforeHandleResult() {
            if (null != view) {
                ((LoginFragment) view).setLoading(false);
            }
        }
    };

    /**
     * Call this when the screen goes away. It is skipped when no verifier exists.
     */
    public void release(){
        if(null != verifier){
            verifier.release();
        }
    }
}
