/*
 * Toggles the country-code drop-down when the selector is clicked. The popup is built on the first
 * click and reused after that, and the arrow icon's selected state follows whether the popup is
 * showing. The selector's listener is told on every click.
 */
package com.weltetia.global.bundles.login.ui;

import android.view.View;

class CountryCodeSelectorClickListener implements View.OnClickListener {
    final CountryCodeSelectorView selector;

    CountryCodeSelectorClickListener(CountryCodeSelectorView selector) {
        this.selector = selector;
    }

    public void onClick(View view) {
        // The selector stays disabled after this click; DismissListener is the code here that
        // enables it again.
        selector.setEnabled(false);
        if (selector.dropdown == null) {
            // Lazy creation means the country list is requested only on the first open.
            selector.dropdown = new CountryCodePopupWindow(selector.getContext());
        }

        if (selector.dropdown.isShowing()) {
            selector.dropdown.dismiss();
            selector.arrowIcon.setSelected(false);
        } else {
            selector.dropdown.showAsDropDown(this.selector);
            selector.arrowIcon.setSelected(true);
        }

        if (selector.listener != null) {
            selector.listener.onCountryListOpened();
        }
    }
}
