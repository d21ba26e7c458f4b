/*
 * When the search field gains focus, moves the search icon to the left edge, centred vertically,
 * and places the field to its right with a 10dp margin. Losing focus changes nothing, so the
 * focused layout stays afterwards.
 */
package com.weltetia.global.bundles.login.country;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

class SearchFocusListener implements View.OnFocusChangeListener {
    final CountryListActivity activity;

    SearchFocusListener(CountryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires the icon's parent to be a RelativeLayout; other params types throw
        // ClassCastException.
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) this.activity.searchIcon.getLayoutParams();
        if (imageLayoutParams == null) {
            // Used when the icon has no params yet.
            imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        if (hasFocus) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.searchEditText.getLayoutParams();
            if (layoutParams == null) {
                // A fallback for the field.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            // With one argument, addRule sets the rule to true. Repeating it on later focus gains
            // has no further effect.
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // R.id.k is the same id the activity uses to find searchIcon.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.k);
            layoutParams.leftMargin = DPIUtil.dip2px(10.0f);
            this.activity.searchIcon.setLayoutParams(imageLayoutParams);
            this.activity.searchEditText.setLayoutParams(layoutParams);
        }
    }
}
