/*
 * Handles the reply of a register-step check from the login SDK for a RegisterFragment. A success
 * goes on to request a message code. Errors and most failures are shown as toasts. Reply code 22
 * opens a "changeAccount" dialog instead.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

class RegisterResultCallback extends OnCommonCallback {
    final RegisterFragment fragment;

    RegisterResultCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(ErrorResult error) {
        // A null error gives an empty toast message instead of a NullPointerException.
        String message = error != null ? error.getErrorMsg() : "";
        ToastUtils.showToast(this.fragment.loginActivity, message);
    }

    public void onFail(FailResult failResult) {
        String message = failResult.getMessage();
        // For code 22 the first dialog text depends on whether the fragment is in email mode,
        // while the second text is the same in both modes.
        if (failResult.getReplyCode() == 22) {
            if (!this.fragment.isEmailMode) {
                RegisterFragment.showDialog(this.fragment, this.fragment.loginActivity, this.fragment.loginActivity.getResources().getString(R.string.x), this.fragment.loginActivity.getResources().getString(R.string.g), "changeAccount");
            } else {
                RegisterFragment.showDialog(this.fragment, this.fragment.loginActivity, this.fragment.loginActivity.getResources().getString(R.string.w), this.fragment.loginActivity.getResources().getString(R.string.g), "changeAccount");
            }
        } else {
            ToastUtils.showToast(this.fragment.loginActivity, message);
        }
    }

    public void beforeHandleResult() {
        // Clears the submitting flag so the form can be submitted again.
        this.fragment.setSubmitting(false);
        Log.d("RegisterFragment", "checkImageCodeAndPhoneNum beforeHandleResult Message");
    }

    public void onSuccess() {
        RegisterFragment.requestMessageCode(this.fragment);
    }
}
