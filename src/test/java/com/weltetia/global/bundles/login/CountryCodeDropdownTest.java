/*
 * Tests the country-code dropdown on the login and register forms. Opening a selector shows a
 * popup list; picking a row closes the popup and shows the picked code; the SMS request and the
 * phone check then use that code. open taps a selector and returns the newest popup window. pick
 * clicks the row whose model code matches, then lets the main looper run.
 */
package com.weltetia.global.bundles.login;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.global.bundles.login.country.CountryModel;
import com.weltetia.global.bundles.login.feature.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CountryCodeDropdownTest extends LoginScreenTestBase {

    private PopupWindow open(View selector) {
        tap(selector);
        // Robolectric tracks popups shown in the application, so the latest one is the list this
        // tap opened.
        return org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
    }

    private void pick(PopupWindow popup, String code) {
        ListView list = popup.getContentView().findViewById(R.id.a4);
        // Scans the adapter rows by CountryModel.code; a code with no row fails the test instead
        // of quietly doing nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((CountryModel) list.getAdapter().getItem(i)).code)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row for " + code);
    }

    @Test
    public void aPickedCodeIsShownWithItsFlagAndUsedByTheSmsForm() {
        launch();
        View selector = loginView(R.id.i);
        PopupWindow popup = open(selector);
        assertTrue(popup.isShowing());
        assertTrue(loginView(R.id.w).isSelected());
        ListView list = popup.getContentView().findViewById(R.id.a4);
        // The first row's text reads +86, so the list starts with that code.
        assertEquals("+86", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.f)).getText().toString());

        // Picking a row must close the popup, undo the selected state set while it was open, and
        // leave the selector usable for a second pick.
        pick(popup, "86");
        assertFalse(popup.isShowing());
        assertFalse(loginView(R.id.w).isSelected());
        assertTrue(selector.isEnabled());
        assertEquals("+86", ((TextView) loginView(R.id.h)).getText().toString());
        assertEquals(View.VISIBLE, loginView(R.id.l).getVisibility());

        type(loginView(R.id.aa), "13812345678");
        tap(loginView(R.id.b));
        // The first entry under the SMS log tag must end in the expected digits, so the tap sent a
        // request that carries the picked code and the typed number.
        assertTrue(ShadowLog.getLogsForTag("SMS").get(0).msg.endsWith("00008613812345678"));

        // Reopening the same selector and picking 81 replaces the shown code and changes the
        // visibility checked above.
        pick(open(selector), "81");
        assertEquals("+81", ((TextView) loginView(R.id.h)).getText().toString());
        assertEquals(View.INVISIBLE, loginView(R.id.l).getVisibility());
    }

    @Test
    public void theRegisterPhoneRulesFollowThePickedCode() {
        launch();
        showRegisterTab();
        pick(open(registerView(R.id.az)), "86");
        type(registerView(R.id.b1), "812345678");
        tap(registerView(R.id.bc));
        // With code 86 the nine-digit number is refused with the toast of string a2 and sends
        // nothing, so the first SMS log entry comes from the eleven-digit number typed next.
        assertEquals(string(R.string.a2), lastToast());

        type(registerView(R.id.b1), "13812345678");
        tap(registerView(R.id.bc));
        assertTrue(ShadowLog.getLogsForTag("SMS").get(0).msg.endsWith("00008613812345678"));
    }
}
