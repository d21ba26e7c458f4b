/*
 * Completes a LINE login once the SDK reports success: it clears remembered login data, saves the
 * post-login info and reports success to the activity with channel code "2", the code
 * loginByChannel uses for LINE.
 */
package com.weltetia.global.bundles.login;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.model.SuccessResult;

/**
 * Runnable posted on the UI thread after a successful LINE login.
 */
final class LineLoginSuccessTask implements Runnable {
    final LineLoginCallback callbackHolder;
    final SuccessResult result;

    LineLoginSuccessTask(LineLoginCallback callbackHolder, SuccessResult result) {
        this.callbackHolder = callbackHolder;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // An exception here skips the rest, so afterLoginSuccess runs only after the clear and
            // the save both succeed.
            LoginUserBase.clearRemember(true,true,true);
            LoginUserBase.saveInfoAfterLogin();
            callbackHolder.activity.afterLoginSuccess("2", LoginTrackUtil.getLoginRegStatus(result));

        } catch (Exception e) {
            // The user sees only the R.string.t toast; the exception text goes to the debug log.
            Log.d("LoginActivity", "lineLogin Error Message:" + e.getMessage());
            String errMsg = callbackHolder.activity.getString(R.string.t);
            ToastUtils.showToast(errMsg);
        }
    }
}
