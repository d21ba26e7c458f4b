/*
 * Handles a tap on a country row: it writes that row's code into the selector reached through the
 * popup's select listener, and then closes the popup in every case.
 */
package com.weltetia.global.bundles.login.ui;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.global.bundles.login.country.CountryModel;


class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryCodePopupWindow popup;

    CountryItemClickListener(CountryCodePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.selectListener != null) {
            CountryModel model = popup.adapter.getModel(position);
            // The cast throws ClassCastException unless setSelectListener was given a
            // SelectListenerAdapter.
            SelectListenerAdapter listenerAdapter = (SelectListenerAdapter) popup.selectListener;
            if (model != null) {
                listenerAdapter.selector.setCountryCode(model.code);
            }
        }

        // The popup is dismissed even when no listener is set or the position has no model.
        popup.dismiss();
    }
}
