/*
 * Routes the outcome of a login request made through the login SDK. An error becomes a toast, a
 * failure goes to the activity's handleLoginFailure, and a success is posted through the activity
 * as a GoogleLoginSuccessTask.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

class GoogleLoginCallback extends OnDataCallback<SuccessResult> {
    final LoginActivity activity;

    GoogleLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResult errorResult) {
        // The R.string.t text is kept only when errorResult is null; otherwise the SDK's message
        // replaces it.
        String loginErrorMsg = this.activity.getString(R.string.t);
        if (errorResult != null) {
            loginErrorMsg = errorResult.getErrorMsg();
        }
        ToastUtils.showToast(loginErrorMsg);
    }

    @Override
    public void onFail(FailResult failResult) {
        // A null failResult is dropped silently; unlike the other login callback, nothing is
        // logged.
        if (failResult != null) {
            this.activity.handleLoginFailure(failResult);
        }
    }

    @Override
    public void onSuccess(SuccessResult successResult) {
        this.activity.post(new GoogleLoginSuccessTask(this, successResult));
    }
}
