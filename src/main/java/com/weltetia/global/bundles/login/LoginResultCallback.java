package com.weltetia.global.bundles.login;

import android.text.TextUtils;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

class LoginResultCallback extends OnCommonCallback {

    final RegisterFragment presenter;

    LoginResultCallback(RegisterFragment registerFragment) {
        this.presenter = registerFragment;
    }

    @Override
    public void onError(ErrorResult errResult) {
        presenter.setSubmitting(false);
        String message = presenter.getResources().getString(R.string.q);
        if (errResult.getErrorMsg() != null) {
            message = errResult.getErrorMsg();
        }
        ToastUtils.showToast(presenter.thisActivity, message);
    }

    @Override
    public void onFail(FailResult failResult) {
        presenter.verifySessionId = failResult.getStrVal() == null ? "" : failResult.getStrVal();
        if (TextUtils.isEmpty(presenter.verifySessionId)) {
            ToastUtils.showToast(failResult.getMessage());
            presenter.setSubmitting(false);
            return;
        }
        presenter.registerHelper.init(presenter.verifySessionId, presenter.thisActivity, presenter.sslCallback);
    }

    @Override
    public void onSuccess() {
        RegisterFragment.submitImageCodeCheck(presenter, "", "");
    }
}
