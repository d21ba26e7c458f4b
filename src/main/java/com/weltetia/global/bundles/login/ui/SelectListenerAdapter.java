/*
 * Carries the selector view so CountryItemClickListener can write the chosen code back into it.
 */
package com.weltetia.global.bundles.login.ui;

class SelectListenerAdapter implements CountryCodePopupWindow.SelectListener {
    final CountryCodeSelectorView selector;

    SelectListenerAdapter(CountryCodeSelectorView selector) {
        this.selector = selector;
    }
}
