/*
 * Completes a Twitter login. It clears remembered login data, saves the post-login info, reads the
 * register status from the result's JSON string and passes it with channel code "3" to
 * LoginActivity.afterLoginSuccess. Any exception in these steps is logged and shown as the
 * R.string.t toast.
 */
package com.weltetia.global.bundles.login;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.model.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable executed on the UI thread after a successful Twitter login.
 */
final class TwitterLoginSuccessTask implements Runnable {
    final TwitterLoginCallback callbackHolder;
    final SuccessResult result;

    TwitterLoginSuccessTask(TwitterLoginCallback holder, SuccessResult result) {
        this.callbackHolder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            LoginUserBase.clearRemember(true,true,true);
            LoginUserBase.saveInfoAfterLogin();
            BaseActivity thisActivity = callbackHolder.fragment.thisActivity;
            // The clear and save above run even when the activity is not a LoginActivity; only
            // afterLoginSuccess is skipped then.
            if (thisActivity instanceof LoginActivity) {
                String strVal = result.getStrVal();
                int status = 0;
                if (!TextUtils.isEmpty(strVal)) {
                    try {
                        // optInt gives 0 for a missing key, so {"LoginRegStatus":1} yields 1 and
                        // {} yields 0; empty or unparsable text also leaves status at 0.
                        status = new JSONObject(strVal).optInt("LoginRegStatus");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((LoginActivity) thisActivity).afterLoginSuccess("3", status);
            }
        } catch (Exception e) {
            Log.d(ThirdPartyLoginFragment.TAG, "twitterLogin Error Message:" + e.getMessage());
            String errMsg = callbackHolder.fragment.getContext().getString(R.string.t);
            ToastUtils.showToast(errMsg);
        }
    }
}
