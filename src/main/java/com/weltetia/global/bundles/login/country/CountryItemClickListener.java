/*
 * Returns the tapped country to the calling activity as a result and closes the picker.
 */
package com.weltetia.global.bundles.login.country;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryListActivity activity;

    CountryItemClickListener(CountryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from the sectioned adapter, so the position refers to the currently filtered list,
        // not the full list.
        CountryModel country = (CountryModel) this.activity.adapter.getItem(position);
        Intent intent = new Intent();
        // The caller must read the same key.
        intent.putExtra("register_country_model", country);
        // The model travels as a Parcelable extra with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
