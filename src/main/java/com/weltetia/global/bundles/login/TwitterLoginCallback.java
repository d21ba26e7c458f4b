/*
 * Takes the login SDK's answer to the Twitter token login started by ThirdPartyLoginFragment. An
 * error becomes a toast, a failure goes to LoginActivity.handleLoginFailure, and a success is
 * posted as a TwitterLoginSuccessTask through the fragment.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Callback for Twitter (global) login results.
 */
class TwitterLoginCallback extends OnDataCallback<SuccessResult> {
    final ThirdPartyLoginFragment fragment;

    TwitterLoginCallback(ThirdPartyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorResult error) {
        String msg = "";
        if (error != null) {
            msg = error.getErrorMsg();
        }
        // A null error still shows a toast, with an empty message.
        ToastUtils.showToast(fragment.getContext(), msg);

    }

    @Override
    public void onFail(FailResult failResult) {
        if (failResult != null) {
            // A failure is dropped when the fragment's activity is not a LoginActivity, including
            // when it is null.
            if (fragment.thisActivity instanceof LoginActivity) {
                ((LoginActivity) fragment.thisActivity).handleLoginFailure(failResult);
            }
        }
    }

    @Override
    public void onSuccess(SuccessResult result) {
        fragment.post(new TwitterLoginSuccessTask(this, result));
    }
}
