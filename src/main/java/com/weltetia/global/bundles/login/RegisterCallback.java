/*
 * Handles the SDK's reply to the register fragment's submission. beforeHandleResult resets the
 * fragment's submitting state. Errors and failures are shown to the user, and reply code 41 opens
 * a dialog instead of a toast. A success records the registration and saves login info and the
 * PDPA choice. It stores the account in login history preferences and closes the activity with
 * RESULT_OK.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.common.login.LoginObserverManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.global.bundles.login.agreement.AgreementConfig;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

class RegisterCallback extends OnCommonCallback {

    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeHandleResult() {
        // Resets submitting as soon as the SDK signals a result is coming, before the specific
        // handler below runs.
        fragment.setSubmitting(false);
        Log.d("RegisterFragment", "setLoginPassword beforeHandleResult Message");
    }

    @Override
    public void onError(ErrorResult errorResult) {
        String message;
        // A null errorResult shows an empty toast, not the fallback text the login callbacks use.
        if (errorResult != null) {
            message = errorResult.getErrorMsg();
        } else {
            message = "";
        }
        ToastUtils.showToast(fragment.loginActivity, message);
    }

    @Override
    public void onFail(FailResult failResult) {
        String message = failResult.getMessage();
        // Code 41 opens a dialog built from the server message, the R.string.y text and the tag
        // "check"; any other code only toasts the message.
        if (failResult.getReplyCode() == 41) {
            RegisterFragment.showDialog(fragment, fragment.loginActivity, message, fragment.loginActivity.getResources().getString(R.string.y),
                    "check");
        } else {
            ToastUtils.showToast(fragment.loginActivity, message);
        }
    }

    @Override
    public void onSuccess() {
        RegisterFragment.trackRegistrationComplete(fragment);
        String message = fragment.getResources().getString(R.string.v);
        ToastUtils.showToast(fragment.loginActivity, message);
        LoginUserBase.saveInfoAfterLogin();
        // The PDPA choice is saved only when the fragment has an agreement box; otherwise the
        // stored value is left as it was.
        if (fragment.agreementCheckBox != null) {
            AgreementConfig.updatePdpaAcceptance(fragment.agreementCheckBox.isChecked());
        }
        // Email mode saves the account with mode "Password"; phone mode saves the country code and
        // number with mode "SMS".
        if (fragment.isEmailMode) {
            CommonUtil.putStringToPreference("login_history_account", fragment.account);
            CommonUtil.putStringToPreference("login_history_mode", "Password");
        } else {
            CommonUtil.putStringToPreference("login_history_country_code", fragment.countryCode);
            CommonUtil.putStringToPreference("login_history_phone", fragment.account);
            CommonUtil.putStringToPreference("login_history_mode", "SMS");
        }
        // Observers are told of the login only when hideThirdPart is "1". Any exception here is
        // only printed.
        try {
            // setResult comes before finish so the caller receives RESULT_OK.
            fragment.loginActivity.setResult(Activity.RESULT_OK);
            fragment.loginActivity.finish();
            if (TextUtils.equals("1", fragment.hideThirdPart)) {
                LoginObserverManager.getInstance().notifyLoginSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
