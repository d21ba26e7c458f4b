package com.weltetia.global.bundles.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Callback for Zeus login results. Success handling is posted to the UI thread.
 */
class ZeusLoginCallback extends OnDataCallback<SuccessResult> {
    /**
     * The activity receives failures directly and success through ZeusLoginSuccessTask.
     */
    final LoginActivity activity;

    ZeusLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResult error) {
        // A null error still shows a toast, with empty text.
        String msg = "";
        if (error != null) {
            msg = error.getErrorMsg();
        }
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void onFail(FailResult failResult) {
        // A null failure is ignored.
        if (failResult != null) {
            activity.handleLoginFailure(failResult);
        }
    }

    @Override
    public void onSuccess(SuccessResult result) {
        // Delegate UI work to the UI thread through a dedicated Runnable.
        activity.post(new ZeusLoginSuccessTask(this, result));
    }
}
