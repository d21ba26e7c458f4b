/*
 * Takes the login SDK's result for a LINE login and turns each outcome into UI work on the login
 * activity: an error becomes a toast, a failure goes to handleLoginFailure, and a success is
 * posted as a LineLoginSuccessTask, which finishes the login.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Callback for LINE login results.
 */
class LineLoginCallback extends OnDataCallback<SuccessResult> {
    final LoginActivity activity;

    LineLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResult error) {
        // A null error still shows a toast, with an empty message.
        String msg = "";
        if (error != null) {
            msg = error.getErrorMsg();
        }
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void onFail(FailResult failResult) {
        if (failResult != null) {
            activity.handleLoginFailure(failResult);
        }
    }

    @Override
    public void onSuccess(SuccessResult result) {
        // Offload UI work to the UI thread through a separate Runnable.
        activity.post(new LineLoginSuccessTask(this, result));
    }
}
