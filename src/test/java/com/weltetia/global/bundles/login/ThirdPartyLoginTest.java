/*
 * Robolectric tests that drive the login screen through each third-party sign-in and through its
 * failure handling. launchWithButtons switches on five provider flags and installs a Play services
 * package before the screen is launched. signIn taps a provider button, checks the intent and
 * request code it starts, and feeds back a result. confirmConsent then confirms the consent
 * dialog, and assertLoggedIn checks the finished screen. Two tests start a loopback GatewayServer,
 * point the "ngwHost" preference at it before launching, and stop it in a finally block.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.gateway.GatewayServer;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdPartyLoginTest extends LoginScreenTestBase {

    /**
     * The flags are put before launch() so they are already in place when the screen starts.
     */
    private void launchWithButtons() {
        for (String key : new String[]{"facebookLoginEnable", "lineLoginEnable", "twitterLoginEnable", "googleLoginEnable", "jdLoginEnable"}) {
            JDMobileConfigUtils.putConfig("login", key, "1");
        }
        // The Google availability check used here asks the package manager for
        // "com.google.android.gms", so installing that package makes it answer SUCCESS.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        launch();
    }

    /**
     * Taps a provider's button and answers its sign-in screen with the given extras.
     */
    private ShadowActivity.IntentForResult signIn(int button, String action, int requestCode, int resultCode, Intent answer) {
        tap(loginView(button));
        // This call takes the oldest started-for-result intent off Robolectric's queue. If the tap
        // started nothing it returns null, and the next line then fails with a
        // NullPointerException rather than an assertion.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        // Robolectric delivers the result to the activity's onActivityResult with the request code
        // the intent was started under.
        shadowOf(activity).receiveResult(started.intent, resultCode, answer);
        idle();
        return started;
    }

    private void assertLoggedIn(String userName) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userName, finishedUserName(activity));
        // getStringExtra gives null when the extra is missing, so a result without a cookie fails
        // here with a NullPointerException.
        assertFalse(shadowOf(activity).getResultIntent().getStringExtra("cookie").isEmpty());
    }

    private void confirmConsent() {
        // Robolectric's latest dialog is the one most recently shown. When none was shown it is
        // null, and the assertion below throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.a));
    }

    @Test
    public void facebookSignInEndsInALogin() {
        launchWithButtons();
        // These extras are the fields the Facebook AccessToken reads: a token, user and app id, a
        // permission list, and expiry and refresh times as millisecond longs. The callback reports
        // an error instead of success when "access_token" is empty.
        Intent answer = new Intent().putExtra("access_token", "fb-token").putExtra("user_id", "1001").putExtra("app_id", "77")
                .putStringArrayListExtra("permissions", new ArrayList<>(Arrays.asList("email", "public_profile")))
                .putExtra("expires", 1_700_000_123_456L).putExtra("last_refresh", 1_690_000_000_000L);
        // 1012 is the Facebook LoginManager's REQUEST_CODE, and the expected user name "fb_1001"
        // carries the user_id given above.
        signIn(R.id.z, "com.facebook.login.ACTION_LOGIN", 1012, Activity.RESULT_OK, answer);
        confirmConsent();
        assertLoggedIn("fb_1001");
        assertEquals("1", LoginActivity.loginChannel);
    }

    @Test
    public void lineSignInEndsInALogin() {
        launchWithButtons();
        signIn(R.id.a2, "com.weltetia.global.jdsdk.login.line.ACTION_LOGIN", 1014, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "line-token").putExtra("user_id", "U42").putExtra("display_name", "Nok"));
        confirmConsent();
        assertLoggedIn("line_U42");
    }

    @Test
    public void aFirstSignInWhileTheScreenIsCoveredWaitsForTheConsentDialog() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        try {
            ConfigUtil.putStringToPreference("ngwHost", gateway.getHost());
            launchWithButtons();
            tap(loginView(R.id.a2));
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // The result is delivered after the activity has been paused, stopped and restarted
            // but before it resumes, as when the user returns from the provider's screen. The test
            // then expects the consent dialog only after resume.
            controller.pause().stop().restart();
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra("access_token", "line-token").putExtra("user_id", "U7").putExtra("display_name", "Nok"));
            controller.resume();
            idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertFalse(activity.isFinishing());
            ((CheckBox) dialog.findViewById(R.id.d)).setChecked(true);
            tap(dialog.findViewById(R.id.a));
            assertLoggedIn("line_U7");
            // The gateway stores consents under the request's Cookie header, so the lookup uses
            // the cookie HttpGroup holds after login.
            assertEquals("1", SmsLoginTest.awaitConsent(gateway, HttpGroup.getCookie()));
        } finally {
            // Stopping in finally frees the loopback port even when an assertion above fails.
            gateway.stop();
        }
    }

    @Test
    public void twitterSignInEndsInALogin() {
        launchWithButtons();
        signIn(R.id.a3, "com.weltetia.global.jdsdk.login.twitter.ACTION_AUTHORIZE", 1013, Activity.RESULT_OK,
                new Intent().putExtra("auth_token", "tw-token").putExtra("auth_secret", "s").putExtra("user_id", 31337L).putExtra("user_name", "nok"));
        confirmConsent();
        assertLoggedIn("twitter_31337");
    }

    @Test
    public void googleSignInOnTheRegisterTabSendsTheAgreementInsteadOfTheDialog() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        try {
            ConfigUtil.putStringToPreference("ngwHost", gateway.getHost());
            launchWithButtons();
            // Here consent comes from the register tab's checkbox, checked before the Google
            // button is tapped, rather than from a dialog.
            showRegisterTab();
            ((CheckBox) registerView(R.id.d)).setChecked(true);
            tap(registerView(R.id.a0));
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1015, started.requestCode);
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra("id", "g-7").putExtra("id_token", "g-token").putExtra("email", "nok@example.com"));
            idle();

            // Null means no dialog was shown at any point in this test, yet the consent still
            // reaches the gateway.
            assertNull(ShadowDialog.getLatestDialog());
            assertLoggedIn("google_g-7");
            assertEquals("1", SmsLoginTest.awaitConsent(gateway, HttpGroup.getCookie()));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void webLoginReturnsASafeTokenThatIsBound() {
        launchWithButtons();
        // The action is null because the web login starts LoginWebViewActivity by its component
        // rather than by an action. The answer carries only a "safeToken", and that token ends up
        // in the user name "web_st-9".
        ShadowActivity.IntentForResult started = signIn(R.id.a1, null, 1016, Activity.RESULT_OK, new Intent().putExtra("safeToken", "st-9"));
        assertEquals(LoginWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("url").endsWith("&scope=snsapi_base"));
        confirmConsent();
        assertLoggedIn("web_st-9");
    }

    @Test
    public void aCancelledSignInChangesNothing() {
        launchWithButtons();
        // With RESULT_CANCELED the Facebook callback takes its cancel path before looking at the
        // data, so a null answer is enough. The other providers get either null or an empty
        // Intent.
        signIn(R.id.z, "com.facebook.login.ACTION_LOGIN", 1012, Activity.RESULT_CANCELED, null);
        signIn(R.id.a2, "com.weltetia.global.jdsdk.login.line.ACTION_LOGIN", 1014, Activity.RESULT_CANCELED, new Intent());
        signIn(R.id.a0, "com.weltetia.global.jdsdk.login.google.ACTION_SIGN_IN", 1015, Activity.RESULT_CANCELED, null);
        signIn(R.id.a3, "com.weltetia.global.jdsdk.login.twitter.ACTION_AUTHORIZE", 1013, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(lastToast());
    }

    @Test
    public void aFailureWithAJumpUrlOffersThePageElseAToast() {
        launch();
        // The JumpResult carries a page URL and a token, which lead to the confirm dialog checked
        // below rather than to a toast.
        activity.handleLoginFailure(new FailResult((byte) 0x10, "Verify your account", "", new JumpResult("https://m.shop.example/verify", "tk1")));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Verify your account", ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_message)).getText().toString());
        tap(dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right));
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertEquals("https://m.shop.example/verify?appid=100&token=tk1&returnurl=openshopthai://communication", url);

        // Without a JumpResult the message is shown as a toast. An empty message falls back to the
        // string resource q.
        activity.handleLoginFailure(new FailResult((byte) 0x10, "Refused"));
        assertEquals("Refused", lastToast());
        activity.handleLoginFailure(new FailResult((byte) 0x10, ""));
        assertEquals(string(R.string.q), lastToast());
    }
}
