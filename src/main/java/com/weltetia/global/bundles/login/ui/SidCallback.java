/*
 * Handles the result of the first step of sending a login code. On success it asks the login
 * helper for the phone login message, using the view's phone and country code and handing
 * smsView.smsCallback the outcome. On failure it stores the session id from the result and either
 * toasts the failure message or starts verification with smsView.verifyCallback. On error it
 * toasts the error text.
 */
package com.weltetia.global.bundles.login.ui;

import android.text.TextUtils;

import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

/**
 * First step of sending a code. Success requests the SMS at once; a failure carrying a session id
 * goes through verification first, and verifyCallback then requests it.
 */
class SidCallback extends OnCommonCallback {
    final LoginWithSmsView smsView;

    SidCallback(LoginWithSmsView smsView) {
        this.smsView = smsView;
    }

    @Override
    public void onSuccess() {
        UserUtil.getWJLoginHelper().globalGetPhoneLoginMessage(smsView.phone, smsView.countryCode, "", "", smsView.smsCallback);
    }

    @Override
    public void onFail(FailResult failResult) {
        // A null session id is stored as "", so the emptiness check below and later readers of sid
        // never see null.
        smsView.sid = failResult.getStrVal() == null ? "" : failResult.getStrVal();
        if (TextUtils.isEmpty(smsView.sid)) {
            ToastUtils.showToast(failResult.getMessage());
        } else {
            smsView.verifyHelper.init(smsView.sid, smsView.getContext(), smsView.verifyCallback);
        }
    }

    @Override
    public void onError(ErrorResult errorResult) {
        String message = errorResult.getErrorMsg();
        // A null or empty error message falls back to the string resource q.
        ToastUtils.showToast(TextUtils.isEmpty(message) ? smsView.getResources().getString(R.string.q) : message);
    }
}
