/*
 * Resets the arrow icon when the country popup closes and enables the selector again on a later
 * pass of the message loop.
 */
package com.weltetia.global.bundles.login.ui;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final CountryCodeSelectorView selector;

    DismissListener(CountryCodeSelectorView selector) {
        this.selector = selector;
    }

    public void onDismiss() {
        selector.arrowIcon.setSelected(false);
        // Enabling is posted, so it happens only after onDismiss has returned.
        selector.post(new Runnable() {
            public void run() {
                selector.setEnabled(true);
            }
        });
    }
}
