/*
 * Finishes a successful login when the activity runs this posted task. It clears remembered login
 * data, saves the login info, then passes the activity login type "4" and the registration status
 * LoginTrackUtil reads from the SDK result.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.model.SuccessResult;

class GoogleLoginSuccessTask implements Runnable {
    final GoogleLoginCallback owner;
    final SuccessResult result;

    GoogleLoginSuccessTask(GoogleLoginCallback googleLoginCallback, SuccessResult successResult) {
        this.owner = googleLoginCallback;
        this.result = successResult;
    }

    @Override
    public void run() {
        try {
            LoginUserBase.clearRemember(true, true, true);
            Log.d("LoginActivity", "googleLogin  onSuccess Message");
            LoginUserBase.saveInfoAfterLogin();
            this.owner.activity.afterLoginSuccess("4", LoginTrackUtil.getLoginRegStatus(this.result));
        } catch (Exception exception) {
            Log.d("LoginActivity", "googlelogin Error Message:" + exception.getMessage());
            ToastUtils.showToast(this.owner.activity.getString(R.string.t));
        }
    }
}
