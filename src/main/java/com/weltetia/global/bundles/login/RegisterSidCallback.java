/*
 * Handles the login SDK's answer to a registration session request for RegisterFragment. An error
 * ends submitting with a message, a fail that carries a session id starts the verification helper,
 * and a success goes straight to the image code check.
 */
package com.weltetia.global.bundles.login;

import android.text.TextUtils;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

class RegisterSidCallback extends OnCommonCallback {

    final RegisterFragment fragment;

    RegisterSidCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void onError(ErrorResult errResult) {
        fragment.setSubmitting(false);
        // Falls back to the string resource when the SDK gives no message.
        String message = fragment.getResources().getString(R.string.q);
        if (errResult.getErrorMsg() != null) {
            message = errResult.getErrorMsg();
        }
        ToastUtils.showToast(fragment.thisActivity, message);
    }

    @Override
    public void onFail(FailResult failResult) {
        fragment.verifySessionId = failResult.getStrVal() == null ? "" : failResult.getStrVal();
        // With no session id there is nothing to verify, so the failure message is shown and
        // submitting ends.
        if (TextUtils.isEmpty(fragment.verifySessionId)) {
            ToastUtils.showToast(failResult.getMessage());
            fragment.setSubmitting(false);
            return;
        }
        fragment.registerHelper.init(fragment.verifySessionId, fragment.thisActivity, fragment.sslCallback);
    }

    @Override
    public void onSuccess() {
        RegisterFragment.submitImageCodeCheck(fragment, "", "");
    }
}
