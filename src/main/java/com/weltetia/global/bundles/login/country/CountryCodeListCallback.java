/*
 * Receives the country code list from the login SDK and parses it into the activity's list. It
 * then sends message 1 to the activity's handler, which reveals the list and refreshes the
 * adapter. Errors and failures do nothing, so the progress bar stays up and search stays disabled.
 */
package com.weltetia.global.bundles.login.country;

import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

class CountryCodeListCallback extends OnDataCallback<SuccessResult> {
    final CountryListActivity activity;

    CountryCodeListCallback(CountryListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(SuccessResult result) {
        String codeListStr = result.getStrVal();
        Log.d("CountryListActivity", "codelist = " + codeListStr);
        this.activity.parseCountryList(codeListStr);
        this.activity.handler.sendEmptyMessage(1);
    }

    public void onError(ErrorResult errorResult) {
    }

    public void onFail(FailResult failResult) {
    }
}
