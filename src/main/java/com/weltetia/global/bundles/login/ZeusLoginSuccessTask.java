/*
 * Completes a Zeus login once the SDK reports success: it clears remembered login data, saves the
 * post-login info and reports success to the activity with channel code "7", the code
 * loginByChannel uses for the web login page.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Runnable posted on the UI thread after a successful Zeus login.
 */
final class ZeusLoginSuccessTask implements Runnable {
    final ZeusLoginCallback callbackHolder;
    final SuccessResult result;

    ZeusLoginSuccessTask(ZeusLoginCallback callbackHolder, SuccessResult result) {
        this.callbackHolder = callbackHolder;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // An exception in any of these three calls skips the rest, so afterLoginSuccess runs
            // only after the clear and the save both succeed.
            LoginUserBase.clearRemember(true,true,true);
            LoginUserBase.saveInfoAfterLogin();
            callbackHolder.activity.afterLoginSuccess("7", LoginTrackUtil.getLoginRegStatus(result));

        } catch (Exception e) {
            Log.d("LoginActivity", "zeusLogin Error Message:" + e.getMessage());
            String errMsg = callbackHolder.activity.getString(R.string.t);

            ToastUtils.showToast(errMsg);
        }
    }
}
