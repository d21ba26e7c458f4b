/*
 * Copies the chosen country code into LoginWithSmsView.countryCode; opening the list does nothing.
 */
package com.weltetia.global.bundles.login.ui;

/**
 * The chosen country code becomes the SMS form's code.
 */
class CountrySelectListener implements CountryCodeSelectorView.CountrySelectListener {
    final LoginWithSmsView smsView;

    CountrySelectListener(LoginWithSmsView smsView) {
        this.smsView = smsView;
    }

    @Override
    public void onCountrySelected(String countryCode) {
        // The code is only stored here; nothing in this listener redraws the form.
        smsView.countryCode = countryCode;
    }

    @Override
    public void onCountryListOpened() {
    }
}
