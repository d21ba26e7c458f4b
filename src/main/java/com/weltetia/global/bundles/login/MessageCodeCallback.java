/*
 * Handles the SDK response to a message-code request made by the register fragment. It clears the
 * fragment's submitting flag and shows the error or failure message as a toast. On success it
 * starts the fragment's countdown with the integer the server returned.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Callback for message code request.
 */
class MessageCodeCallback extends OnDataCallback<SuccessResult> {
    final RegisterFragment fragment;

    MessageCodeCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeHandleResult() {
        super.beforeHandleResult();
        // The flag is cleared here because none of the three result handlers below resets it.
        fragment.setSubmitting(false);
        Log.d("RegisterFragment", "getMessageCode  beforeHandleResult Message");
    }

    @Override
    public void onError(ErrorResult error) {
        String msg = "";
        if (error != null) {
            msg = error.getErrorMsg();
        }
        ToastUtils.showToast(fragment.loginActivity, msg);
    }

    @Override
    public void onFail(FailResult failResult) {
        String msg = failResult.getMessage();
        ToastUtils.showToast(fragment.loginActivity, msg);
    }

    @Override
    public void onSuccess(SuccessResult result) {
        // The value is stored before startCountdown is called, so an intVal of 60, for example, is
        // already in countdownSeconds when the countdown starts.
        fragment.countdownSeconds = result.getIntVal();
        fragment.startCountdown();
    }
}
