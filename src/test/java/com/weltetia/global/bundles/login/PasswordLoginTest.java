/*
 * Exercises the password form of LoginActivity through the helpers it inherits from
 * LoginScreenTestBase. Each test launches the screen, may register an account first, fills the
 * account and password fields and taps the button inside LoginBtnWithLoading. It then checks the
 * result intent, the tip text, stored preferences, dialogs or the next started activity. Several
 * tests launch more than once in one method and rely on state carried across: the remembered mode
 * and account, the earlier failure that makes the next login verified, and a session that is still
 * valid.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.common.login.LoginObserverManager;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.global.bundles.login.feature.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordLoginTest extends LoginScreenTestBase {

    /**
     * Taps R.id.bh only while R.id.aq is hidden; the tap toggles the two (see
     * modeSwitchTogglesTheFormsAndItsLabel), so an unconditional tap would hide aq again when it
     * is already shown.
     */
    private void showPasswordForm() {
        if (!loginView(R.id.aq).isShown()) {
            tap(loginView(R.id.bh));
        }
    }

    /**
     * Goes through showPasswordForm first so the fields are visible, and taps the view returned by
     * getButton() rather than the LoginBtnWithLoading wrapper itself.
     */
    private void logIn(String account, String password) {
        showPasswordForm();
        type(loginView(R.id.a9), account);
        type(loginView(R.id.a_), password);
        tap(((com.weltetia.global.bundles.login.ui.LoginBtnWithLoading) loginView(R.id.a6)).getButton());
    }

    /**
     * Returns null unless the al container is visible, so text left over in b_ from an earlier tip
     * is not mistaken for a tip that is showing now.
     */
    private String tip() {
        View tip = loginView(R.id.al);
        return tip.getVisibility() == View.VISIBLE ? ((TextView) loginView(R.id.b_)).getText().toString() : null;
    }

    @Test
    public void passwordLoginFinishesWithTheUserAndCookieAndIsRemembered() {
        // The activityId extra act7 reappears as the suffix of the logged success event param
        // 6_act7.
        launch(new Intent(app, LoginActivity.class).putExtra("activityId", "act7"));
        registerAccount("buyer@example.com", "", false, "secret12");
        // A one-element array lets the anonymous listener set a flag the test can read, since
        // captured locals must be effectively final.
        final boolean[] told = {false};
        LoginObserverManager.getInstance().registerLoginListener(new LoginObserverManager.LoginListener() {
            @Override
            public void onLoginSuccess() {
                told[0] = true;
            }
        });

        logIn("buyer@example.com", "secret12");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("buyer@example.com", finishedUserName(activity));
        assertFalse(shadowOf(activity).getResultIntent().getStringExtra("cookie").isEmpty());
        assertTrue(told[0]);
        assertEquals("Password", CommonUtil.getStringFromPreference("login_history_mode", ""));
        assertTrue(ShadowLog.getLogsForTag("JDMta").toString().contains("LoginRegister_LogSuccessLogin param=6_act7"));

        // The next time, the screen opens in password mode with the account filled in.
        launch();
        assertTrue(loginView(R.id.aq).isShown());
        assertEquals("buyer@example.com", ((EditText) loginView(R.id.a9)).getText().toString());
    }

    @Test
    public void allDigitAccountsAreSentWithTheirCountryPrefix() {
        launch();
        registerAccount("13812345678", "86", true, "secret12");
        logIn("13812345678", "secret12");
        // An all-digit account is sent as 0000, then the country code, then the number: 0000 + 86
        // + 13812345678 gives 00008613812345678, and 0000 + 66 + 812345678 gives 000066812345678.
        assertEquals("00008613812345678", finishedUserName(activity));

        launch();
        registerAccount("812345678", "66", true, "secret34");
        logIn("812345678", "secret34");
        assertEquals("000066812345678", finishedUserName(activity));
    }

    @Test
    public void anEmptyFieldSendsNothingAndTakesTheFocus() {
        launch();
        // With the account empty nothing is sent and focus jumps to the account field.
        logIn("", "secret12");
        assertTrue(loginView(R.id.a9).hasFocus());

        type(loginView(R.id.a9), "buyer@example.com");
        // A password of only spaces counts as empty too: focus moves from the account field to the
        // password field, no tip appears and the screen stays open.
        type(loginView(R.id.a_), "  ");
        loginView(R.id.a9).requestFocus();
        tap(((com.weltetia.global.bundles.login.ui.LoginBtnWithLoading) loginView(R.id.a6)).getButton());
        assertTrue(loginView(R.id.a_).hasFocus());
        assertNull(tip());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLoginButtonIsEnabledOnlyWithBothFields() {
        launch();
        showPasswordForm();
        View button = ((com.weltetia.global.bundles.login.ui.LoginBtnWithLoading) loginView(R.id.a6)).getButton();
        type(loginView(R.id.a9), "buyer@example.com");
        // The button stays disabled with only the account filled, and becomes enabled once the
        // password is also typed.
        assertFalse(button.isEnabled());
        type(loginView(R.id.a_), "secret12");
        assertTrue(button.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheTipAndTheNextLoginIsVerifiedFirst() {
        launch();
        registerAccount("buyer@example.com", "", false, "secret12");
        logIn("buyer@example.com", "wrong-one");
        assertEquals("Wrong account or password.", tip());
        assertFalse(activity.isFinishing());
        assertEquals("a first attempt needs no verification", 0, verifiedSessions());

        logIn("buyer@example.com", "secret12");
        // The earlier failure makes this attempt go through exactly one verified session before it
        // succeeds.
        assertEquals(1, verifiedSessions());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("buyer@example.com", finishedUserName(activity));
    }

    @Test
    public void theThirdUnknownAccountFailureInARowOffersFindPassword() {
        launch();
        // The first two failures for an unknown account show only the tip; the dialog must not
        // exist until the third failure in a row.
        logIn("nobody@example.com", "secret12");
        assertEquals("This account does not exist.", tip());
        logIn("nobody@example.com", "secret12");
        assertNull(ShadowDialog.getLatestDialog());

        logIn("nobody@example.com", "secret12");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView findPassword = dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right);
        assertEquals(string(R.string.l), findPassword.getText().toString());
        // The right button opens LoginWebViewActivity with the account URL-encoded in the query,
        // so @ arrives as %40.
        tap(findPassword);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("&account=nobody%40example.com&"));
    }

    @Test
    public void modeSwitchTogglesTheFormsAndItsLabel() {
        // With defaultLoginMode set to Password the screen opens on aq with label o; one tap of bh
        // shows ar instead, hides aq and sets label n.
        ConfigUtil.putStringToPreference("defaultLoginMode", "Password");
        launch();
        TextView modeSwitch = loginView(R.id.bh);
        assertTrue(loginView(R.id.aq).isShown());
        assertEquals(string(R.string.o), modeSwitch.getText().toString());

        tap(modeSwitch);
        assertTrue(loginView(R.id.ar).isShown());
        assertFalse(loginView(R.id.aq).isShown());
        assertEquals(string(R.string.n), modeSwitch.getText().toString());
    }

    @Test
    public void forgotPasswordOpensTheFindPasswordPage() {
        launch();
        showPasswordForm();
        tap(loginView(R.id.t));
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // Without the newfindpwd preference the built-in find-password URL is used; once the
        // preference is set, its value becomes the base and the parameters follow a question mark.
        assertTrue(url, url.startsWith("https://login.shop.example/cgi-bin/m/mfindpwd?appid=100&show_title=0&client_type=android&"));

        ConfigUtil.putStringToPreference("newfindpwd", "https://help.shop.example/findpwd");
        launch();
        showPasswordForm();
        tap(loginView(R.id.t));
        url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("https://help.shop.example/findpwd?"));
    }

    @Test
    public void anExistingSessionFinishesTheScreenWhenItResumes() {
        launch();
        registerAccount("buyer@example.com", "", false, "secret12");
        logIn("buyer@example.com", "secret12");

        // The session from the first login survives the relaunch, so the new screen finishes at
        // once with the same user and no tap.
        launch();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("buyer@example.com", finishedUserName(activity));
    }
}
