/*
 * Routes the outcome of a login request made through the login SDK. An error becomes a toast, a
 * failure goes to the activity's handleLoginFailure, and a success is posted through the activity
 * as an FbLoginSuccessTask, which finishes the login.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

class FbLoginCallback extends OnDataCallback<SuccessResult> {
    final LoginActivity activity;

    FbLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResult errorResult) {
        // The R.string.t text is kept only when errorResult is null; otherwise the SDK's own
        // message replaces it.
        String loginErrorMsg = this.activity.getString(R.string.t);
        if (errorResult != null) {
            loginErrorMsg = errorResult.getErrorMsg();
        }
        ToastUtils.showToast(loginErrorMsg);
    }

    @Override
    public void onFail(FailResult failResult) {
        Log.d("LoginActivity", " fblogin onFail");
        // A null failResult is only logged, and the activity is not told of it.
        if (failResult != null) {
            this.activity.handleLoginFailure(failResult);
        }
    }

    @Override
    public void onSuccess(SuccessResult successResult) {
        this.activity.post(new FbLoginSuccessTask(this, successResult));
    }
}
