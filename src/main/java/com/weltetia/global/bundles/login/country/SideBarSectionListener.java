/*
 * Holds the activity so the side bar, after a cast, can reach its adapter, list view and country
 * list.
 */
package com.weltetia.global.bundles.login.country;

class SideBarSectionListener implements CountryListSideBar.SectionListener {
    final CountryListActivity activity;

    SideBarSectionListener(CountryListActivity activity) {
        this.activity = activity;
    }
}
