/*
 * Tests the SMS mode of the login screen. It covers requesting a code for a country code and
 * number, and the code button's countdown, which runs on the main looper's clock so idleFor moves
 * it forward. It also covers the per-country number rules, button enabling, clear icons and
 * divider colours that follow focus and text, and logging in with the code. A first login for an
 * unknown number opens a consent dialog, and the choice made there is sent to a GatewayServer.
 * awaitConsent polls that server for it and is shared with RegisterTest.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.gateway.GatewayServer;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.LoginBtnWithLoading;
import com.weltetia.global.bundles.login.ui.LoginWithSmsView;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsLoginTest extends LoginScreenTestBase {

    private Button getCode() {
        return loginView(R.id.b);
    }

    private View loginButton() {
        return ((LoginBtnWithLoading) loginView(R.id.a6)).getButton();
    }

    /**
     * The country is set before the number is typed and the button tapped, so the check runs
     * against the intended country code.
     */
    private void requestCode(String countryCode, String phone) {
        ((LoginWithSmsView) loginView(R.id.ar)).setCountry(countryCode);
        type(loginView(R.id.aa), phone);
        tap(getCode());
    }

    @Test
    public void aCodeCountsDownThenLogsIn() {
        launch();
        registerAccount("812345678", "66", true, "");
        requestCode("66", "0812345678");
        String code = lastSmsCode();
        assertNotNull(code);
        // The logged number is 0000, then 66, then the number without its leading zero: 0812345678
        // gives 000066812345678, while the history preference below keeps it as typed.
        assertTrue(ShadowLog.getLogsForTag("SMS").get(0).msg.endsWith("000066812345678"));
        assertFalse(getCode().isEnabled());
        assertEquals(string(R.string.a4) + " 120 " + string(R.string.a5), getCode().getText().toString());

        // Thirty seconds on the main looper take the count from 120 to 90; another 91 seconds, 121
        // in all, pass its end so the button is enabled again with text z.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(string(R.string.a4) + " 90 " + string(R.string.a5), getCode().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(getCode().isEnabled());
        assertEquals(string(R.string.z), getCode().getText().toString());

        // The code is still accepted after the countdown has ended.
        type(loginView(R.id.ab), code);
        tap(loginButton());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SMS", CommonUtil.getStringFromPreference("login_history_mode", ""));
        assertEquals("66", CommonUtil.getStringFromPreference("login_history_country_code", ""));
        assertEquals("0812345678", CommonUtil.getStringFromPreference("login_history_phone", ""));
    }

    @Test
    public void aWrongCodeShowsTheServiceMessageAndTheNextCodeIsVerifiedFirst() {
        launch();
        registerAccount("812345678", "66", true, "");
        requestCode("66", "812345678");
        String code = lastSmsCode();
        // Changes the sixth character, 0 to 1 and anything else to 0, so the code is wrong in
        // every case.
        type(loginView(R.id.ab), code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(loginButton());

        assertEquals("Wrong verification code.", ((TextView) loginView(R.id.b_)).getText().toString());
        assertEquals(View.VISIBLE, loginView(R.id.al).getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue("the login button is free again", loginButton().isEnabled());
        assertEquals("a first code needs no verification", 0, verifiedSessions());

        // Waits past the 120-second countdown so the button can be tapped again; the earlier
        // failure makes this request pass one verified session and send exactly one more SMS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        int sent = ShadowLog.getLogsForTag("SMS").size();
        tap(getCode());
        assertEquals(1, verifiedSessions());
        assertEquals(sent + 1, ShadowLog.getLogsForTag("SMS").size());
        type(loginView(R.id.ab), lastSmsCode());
        tap(loginButton());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void numbersThatDoNotFitTheirCountryCodeAreRefused() {
        launch();
        // Refused: for 66, eight digits, a leading 0 with eight more, or a leading 0 with ten
        // more; for 86, a number starting with 2, or only ten digits; for 81, a number with a
        // dash; and an empty number.
        String[][] refused = {{"66", "81234567"}, {"66", "081234567"}, {"66", "08123456789"},
                {"86", "23812345678"}, {"86", "1381234567"}, {"81", "90-1234"}, {"66", ""}};
        for (String[] number : refused) {
            requestCode(number[0], number[1]);
            assertEquals(number[0] + " " + number[1], string(R.string.a2), lastToast());
        }
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());

        // One valid number for each country, each sending one SMS, so three lines are logged in
        // all.
        String[][] accepted = {{"66", "812345678"}, {"86", "13812345678"}, {"81", "9012345678"}};
        for (String[] number : accepted) {
            requestCode(number[0], number[1]);
        }
        assertEquals(3, ShadowLog.getLogsForTag("SMS").size());
    }

    @Test
    public void theLoginButtonNeedsBothFields() {
        launch();
        type(loginView(R.id.aa), "812345678");
        assertFalse(loginButton().isEnabled());
        type(loginView(R.id.ab), "123456");
        assertTrue(loginButton().isEnabled());
        // Clearing the phone number turns the button off again, so both fields are checked on
        // every change.
        type(loginView(R.id.aa), "");
        assertFalse(loginButton().isEnabled());
    }

    @Test
    public void clearIconsAndDividersFollowFocusAndText() {
        launch();
        EditText phone = loginView(R.id.aa);
        View clearPhone = loginView(R.id.y);
        View divider = loginView(R.id.ao);
        int accent = app.getColor(R.color.b);
        int neutral = app.getColor(R.color.h);

        type(phone, "812345678");
        assertEquals(View.VISIBLE, clearPhone.getVisibility());
        assertEquals(accent, ((android.graphics.drawable.ColorDrawable) divider.getBackground()).getColor());

        // Moving focus to the code field hides the phone's clear icon even though the phone has
        // text, and moves the accent colour from the ao divider to ah.
        loginView(R.id.ab).requestFocus();
        assertEquals(View.INVISIBLE, clearPhone.getVisibility());
        assertEquals(neutral, ((android.graphics.drawable.ColorDrawable) divider.getBackground()).getColor());
        assertEquals(accent, ((android.graphics.drawable.ColorDrawable) loginView(R.id.ah).getBackground()).getColor());

        phone.requestFocus();
        // After the clear icon empties the field it hides itself again, since the field has focus
        // but no text.
        tap(clearPhone);
        assertEquals("", phone.getText().toString());
        assertEquals(View.INVISIBLE, clearPhone.getVisibility());
    }

    @Test
    public void aFirstLoginIsARegistrationWhoseConsentDialogSendsTheChoice() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        try {
            ConfigUtil.putStringToPreference("ngwHost", gateway.getHost());
            launch();
            requestCode("86", "13812345678");
            type(loginView(R.id.ab), lastSmsCode());
            tap(loginButton());

            // A first login for an unknown number stops at this dialog instead of finishing the
            // screen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertFalse(activity.isFinishing());
            ((CheckBox) dialog.findViewById(R.id.d)).setChecked(true);
            // The cookie is read before confirming, because awaitConsent looks the consent up by
            // this value.
            String cookie = HttpGroup.getCookie();
            tap(dialog.findViewById(R.id.a));

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("1", awaitConsent(gateway, cookie));
        } finally {
            gateway.stop();
        }
    }

    /**
     * Polls every 50 ms, up to 100 times, about five seconds, since the consent may reach the
     * server after the tap returns; gives null if nothing arrives in that time.
     */
    static String awaitConsent(GatewayServer gateway, String cookie) throws InterruptedException {
        for (int i = 0; i < 100 && gateway.lastConsent(cookie) == null; i++) {
            Thread.sleep(50);
        }
        return gateway.lastConsent(cookie);
    }
}
