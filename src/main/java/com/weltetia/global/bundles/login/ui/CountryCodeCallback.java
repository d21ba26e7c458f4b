/*
 * Receives the country-code list requested by CountryCodePopupWindow's constructor, passes the raw
 * string to the popup's parser and then posts message 1 so the popup's handler refreshes the
 * adapter. Error and failure results leave the popup's list as it was.
 */
package com.weltetia.global.bundles.login.ui;

import com.weltetia.sdk.log.Log;

import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.SuccessResult;

class CountryCodeCallback extends OnDataCallback<SuccessResult> {
    final CountryCodePopupWindow popup;

    CountryCodeCallback(CountryCodePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    public void onSuccess(SuccessResult result) {
        String list = result.getStrVal();
        Log.d("CountryCodePopupWindow", "codelist = " + list);
        CountryCodePopupWindow.parseCountryList(popup, list);
        // Parsing runs before the message is sent, so the handler always sees the rebuilt and
        // sorted countryList.
        popup.handler.sendEmptyMessage(1);
    }

    public void onError(ErrorResult errorResult) {
    }

    public void onFail(FailResult failResult) {
    }
}
