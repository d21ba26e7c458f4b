/*
 * Tests the registration tab of LoginActivity in phone and email modes. It covers code requests
 * and their countdown, and the phone, email and password checks that drive toasts, hints and the
 * button state. It also covers the dialogs for numbers or addresses already registered, and an
 * agreement built in or taken from remote config. The countdown is updated from a thread whose
 * name starts with Timer-, so awaitCountdown polls with real sleeps plus idle(), and one test
 * checks that closing the screen ends that thread. The phone test starts a GatewayServer and
 * points ngwHost at it so the consent sent after registering can be read back.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.gateway.GatewayServer;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.LoginBtnWithLoading;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends LoginScreenTestBase {

    private Button getCode() {
        return registerView(R.id.bc);
    }

    private View registerButton() {
        return ((LoginBtnWithLoading) registerView(R.id.a6)).getButton();
    }

    /**
     * Waits for the countdown's timer thread to show its first second on the button.
     */
    private String awaitCountdown() throws InterruptedException {
        // Stops at the first poll that finds the button disabled, or after 100 rounds of 20 ms,
        // about two seconds. Each sleep gives the timer thread time to post, and idle() then runs
        // what it posted on the main looper. If the button never disables, the text returned is
        // whatever the button shows at that point.
        for (int i = 0; i < 100 && getCode().isEnabled(); i++) {
            Thread.sleep(20);
            idle();
        }
        return getCode().getText().toString();
    }

    private void launchRegisterTab() {
        launch();
        showRegisterTab();
    }

    @Test
    public void registerByPhoneSendsTheConsentAndFinishes() throws Exception {
        // The finally block stops the server even when an assertion fails, so it never outlives
        // the test.
        GatewayServer gateway = GatewayServer.start();
        try {
            ConfigUtil.putStringToPreference("ngwHost", gateway.getHost());
            launchRegisterTab();
            type(registerView(R.id.b1), "812345678");
            tap(getCode());
            // The button text is a4, the seconds left, then a5; by the time the poll sees the
            // button disabled it already reads 59.
            assertEquals(string(R.string.a4) + " 59 " + string(R.string.a5), awaitCountdown());
            assertFalse(getCode().isEnabled());
            assertFalse(registerButton().isEnabled());

            type(registerView(R.id.b7), lastSmsCode());
            ((CheckBox) registerView(R.id.d)).setChecked(false);
            tap(registerButton());

            assertEquals(string(R.string.v), lastToast());
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // A phone registration is remembered as SMS mode together with the number exactly as
            // typed.
            assertEquals("SMS", CommonUtil.getStringFromPreference("login_history_mode", ""));
            assertEquals("812345678", CommonUtil.getStringFromPreference("login_history_phone", ""));
            assertEquals("0", SmsLoginTest.awaitConsent(gateway, HttpGroup.getCookie()));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void closingTheScreenStopsItsCountdownThread() throws Exception {
        launchRegisterTab();
        // Takes a snapshot of the live threads before the request; the threads added after it,
        // filtered to names starting with Timer-, isolate the countdown's thread, and exactly one
        // must appear.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        type(registerView(R.id.b1), "812345678");
        tap(getCode());
        awaitCountdown();
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());

        closeScreen();
        // join waits up to two seconds so a thread told to stop by closeScreen has time to exit
        // before isAlive is checked.
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }

    private void requestCodeFor86Number() throws InterruptedException {
        type(registerView(R.id.b1), "13812345678");
        ((com.weltetia.global.bundles.login.ui.CountryCodeSelectorView) registerView(R.id.az)).setCountryCode("86");
        tap(getCode());
        awaitCountdown();
    }

    @Test
    public void aWrongCodeEndsInTheCheckDialogAndTheNextCodeIsVerifiedFirst() throws Exception {
        launchRegisterTab();
        requestCodeFor86Number();
        String code = lastSmsCode();
        // Builds a wrong code by changing the sixth character: 0 becomes 1 and anything else
        // becomes 0, so it differs from the real code in every case.
        type(registerView(R.id.b7), code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(registerButton());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wrong verification code.", ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_message)).getText().toString());
        // This error's dialog hides its right button, leaving no action other than dismissing it.
        assertEquals(View.GONE, dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right).getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals("a first code needs no verification", 0, verifiedSessions());

        // On a fresh launch the earlier failure makes this request pass one verified session, and
        // a second SMS is logged while the button counts down again.
        launchRegisterTab();
        requestCodeFor86Number();
        assertEquals(1, verifiedSessions());
        assertEquals(2, ShadowLog.getLogsForTag("SMS").size());
        assertFalse(getCode().isEnabled());
    }

    @Test
    public void aRegisteredNumberOffersSigningInOnTheLoginTab() {
        launch();
        // Registers the number with no password, so the register tab must treat it as taken.
        registerAccount("812345678", "66", true, "");
        showRegisterTab();
        type(registerView(R.id.b1), "812345678");
        tap(getCode());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.x), ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_message)).getText().toString());
        assertEquals(string(R.string.d), ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_left)).getText().toString());
        // The right button switches to the login tab with bk selected and ar shown, and copies the
        // number and its country code with a plus sign.
        tap(dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right));

        assertTrue(activity.findViewById(R.id.bk).isSelected());
        assertTrue(loginView(R.id.ar).isShown());
        assertEquals("812345678", ((EditText) loginView(R.id.aa)).getText().toString());
        assertEquals("+66", ((TextView) loginView(R.id.h)).getText().toString());
    }

    @Test
    public void aRegisteredEmailOffersSigningInWithThePasswordForm() {
        // emailRegisterEnable must be set before launch(); without it the bi switch stays gone, as
        // the next test's first assertion shows.
        JDMobileConfigUtils.putConfig("login", "emailRegisterEnable", "1");
        launch();
        registerAccount("a@shop.th", "", false, "secret12");
        showRegisterTab();
        tap(registerView(R.id.bi));
        type(registerView(R.id.p), "a@shop.th");
        tap(getCode());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.w), ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_message)).getText().toString());
        tap(dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right));
        assertTrue(loginView(R.id.aq).isShown());
        assertEquals("a@shop.th", ((EditText) loginView(R.id.a9)).getText().toString());
    }

    @Test
    public void emailRegistrationNeedsAnAddressACodeAndAValidPassword() throws Exception {
        launchRegisterTab();
        assertEquals("the switch needs the remote config", View.GONE, registerView(R.id.bi).getVisibility());

        JDMobileConfigUtils.putConfig("login", "emailRegisterEnable", "1");
        launchRegisterTab();
        TextView modeSwitch = registerView(R.id.bi);
        assertEquals(string(R.string.a6), modeSwitch.getText().toString());
        tap(modeSwitch);
        assertTrue(registerView(R.id.r).isShown());
        assertFalse(registerView(R.id.b3).isShown());
        assertEquals(string(R.string.a7), modeSwitch.getText().toString());

        type(registerView(R.id.p), "buyer@example");
        tap(getCode());
        assertEquals(string(R.string.a1), lastToast());
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());

        type(registerView(R.id.p), "buyer@example.com");
        tap(getCode());
        awaitCountdown();
        type(registerView(R.id.b7), lastSmsCode());
        // With an address and a code but no password the button stays off; a valid password is
        // what enables it.
        assertFalse(registerButton().isEnabled());
        EditText password = registerView(R.id.b8);
        type(password, "secret12");
        assertTrue(registerButton().isEnabled());

        // Each tap of ba toggles whether the password is masked; after unmasking, the cursor stays
        // at the end, 8 for secret12.
        tap(registerView(R.id.ba));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(8, password.getSelectionEnd());
        tap(registerView(R.id.ba));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(registerButton());
        assertTrue(activity.isFinishing());
        // An email registration is remembered as Password mode, with the address stored as the
        // account.
        assertEquals("Password", CommonUtil.getStringFromPreference("login_history_mode", ""));
        assertEquals("buyer@example.com", CommonUtil.getStringFromPreference("login_history_account", ""));
    }

    @Test
    public void passwordRulesDecideTheButtonAndTheHint() {
        JDMobileConfigUtils.putConfig("login", "emailRegisterEnable", "1");
        launchRegisterTab();
        tap(registerView(R.id.bi));
        type(registerView(R.id.p), "buyer@example.com");
        type(registerView(R.id.b7), "123456");
        EditText password = registerView(R.id.b8);
        TextView hint = registerView(R.id.au);
        // The text colour expected for every refused password, compared as a raw int.
        int warning = -26317;

        // Refused in turn: five characters, twenty-one characters, a space, a non-ASCII character,
        // digits only and letters only. After the loop the hint is a3 for the letters-only case,
        // while the twenty-one-character case gives a0.
        String[] refused = {"abc12", "abcdefghij1234567890x", "abc 123", "abc12\u4e2d3", "123456789", "abcdefgh"};
        for (String text : refused) {
            type(password, text);
            assertFalse(text, registerButton().isEnabled());
            assertEquals(text, warning, hint.getCurrentTextColor());
        }
        assertEquals(string(R.string.a3), hint.getText().toString());
        type(password, "abcdefghij1234567890x");
        assertEquals(string(R.string.a0), hint.getText().toString());

        // abc!123 passes with letters, digits and a symbol in seven characters; the hint takes
        // colour a, then colour h once focus leaves the field.
        type(password, "abc!123");
        assertTrue(registerButton().isEnabled());
        assertEquals(app.getColor(R.color.a), hint.getCurrentTextColor());
        registerView(R.id.b7).requestFocus();
        assertEquals(app.getColor(R.color.h), hint.getCurrentTextColor());
    }

    @Test
    public void phoneNumbersFollowTheirCountryCode() {
        launchRegisterTab();
        // Refused: for 66, eight digits, or ten characters ending in a letter; for 86, an
        // eleven-digit number starting with 2; for 60, a short number with a dash.
        String[][] refused = {{"66", "81234567"}, {"66", "0812345678x"}, {"86", "23812345678"}, {"60", "12-345"}};
        for (String[] number : refused) {
            ((com.weltetia.global.bundles.login.ui.CountryCodeSelectorView) registerView(R.id.az)).setCountryCode(number[0]);
            type(registerView(R.id.b1), number[1]);
            tap(getCode());
            assertEquals(number[1], string(R.string.a2), lastToast());
        }
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());
    }

    @Test
    public void eachModeKeepsItsOwnCountdown() throws Exception {
        JDMobileConfigUtils.putConfig("login", "emailRegisterEnable", "1");
        launchRegisterTab();
        type(registerView(R.id.b1), "812345678");
        tap(getCode());
        awaitCountdown();

        // Switching to email mode shows that mode's own button, enabled with text z, even though
        // the phone countdown started moments before.
        tap(registerView(R.id.bi));
        // idle() runs the UI updates queued by the switch before the button is read.
        idle();
        assertTrue(getCode().isEnabled());
        assertEquals(string(R.string.z), getCode().getText().toString());

        tap(registerView(R.id.bi));
        // Switching back shows the phone countdown still running, somewhere in the fifties, so it
        // was never reset.
        String shown = awaitCountdown();
        assertFalse(getCode().isEnabled());
        assertTrue(shown, shown.startsWith(string(R.string.a4) + " 5"));
    }

    @Test
    public void theAgreementComesFromRemoteConfigOrTheBuiltInTextWithLinks() {
        launchRegisterTab();
        // With no remote agreement the built-in title and acceptance text are used, and the box
        // starts unchecked.
        assertEquals("Privacy", ((TextView) registerView(R.id.bp)).getText().toString());
        TextView accept = registerView(R.id.bo);
        assertEquals("I agree to the Terms of Service and the Privacy Policy", accept.getText().toString());
        assertFalse(((CheckBox) registerView(R.id.d)).isChecked());

        // In acceptText the ## marks where the content of the single acceptTextParamList entry
        // goes; that content becomes the one clickable span, and it opens its url.
        JDMobileConfigUtils.putConfig("agreement", "agree", "{\"agreementTitle\":\"PDPA\",\"agreementContent\":\"Data use\","
                + "\"acceptText\":\"Accept ##\",\"acceptTextParamList\":[{\"content\":\"the notice\",\"url\":\"https://m.shop.example/pdpa\"}]}");
        // isChecked set to 1 makes the agreement box start checked.
        JDMobileConfigUtils.putConfig("agreement", "isChecked", "1");
        launchRegisterTab();
        assertEquals("PDPA", ((TextView) registerView(R.id.bp)).getText().toString());
        assertEquals("Data use", ((TextView) registerView(R.id.bn)).getText().toString());
        assertTrue(((CheckBox) registerView(R.id.d)).isChecked());
        accept = registerView(R.id.bo);
        Spanned text = (Spanned) accept.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("the notice", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(accept);
        // The link starts LoginWebViewActivity from the application context, so the intent is read
        // from the app's shadow; the final null shows that only one activity was started.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.shop.example/pdpa", web.getStringExtra("url"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
