/*
 * Filters the country list again with the full current text on every change, so deleting back to
 * empty restores the full list.
 */
package com.weltetia.global.bundles.login.country;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CountryListActivity activity;

    SearchTextWatcher(CountryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.filterCountries(s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
