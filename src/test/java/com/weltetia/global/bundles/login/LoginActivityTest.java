/*
 * Tests the login activity. It covers the start from the launcher intent, switching between the
 * login and register tab fragments, tab switching after recreation, and the finish broadcast sent
 * on close and on back. It also checks the logo that appears when the form scrolls, and what is
 * hidden by the param extra, by the isChaoPhraya meta-data and by the remote login config. A last
 * test starts DemoActivity. Each test launches through LoginScreenTestBase and reads views from
 * the fragments tagged login and register.
 */
package com.weltetia.global.bundles.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.login.feature.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends LoginScreenTestBase {

    @Test
    public void opensFromTheLauncherIntentOnTheLoginTab() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must name LoginActivity, the screen that
        // LoginScreenLauncher starts.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        launch(launcher);

        TextView loginTab = activity.findViewById(R.id.bk);
        assertTrue(loginTab.isSelected());
        // The selected tab is drawn in bold type.
        assertEquals(Typeface.BOLD, loginTab.getTypeface().getStyle());
        assertTrue(loginView(R.id.ar).isShown());
        // The register fragment already exists at launch but stays hidden until its tab is tapped.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("register").isVisible());
    }

    @Test
    public void tabsSwapTheFormsSelectionAndTypeface() {
        launch();
        showRegisterTab();

        TextView loginTab = activity.findViewById(R.id.bk);
        TextView registerTab = activity.findViewById(R.id.bl);
        assertTrue(registerTab.isSelected());
        assertFalse(loginTab.isSelected());
        assertEquals(Typeface.BOLD, registerTab.getTypeface().getStyle());
        assertTrue(registerView(R.id.a6).isShown());
        assertFalse(loginView(R.id.a6).isShown());

        tap(loginTab);
        assertTrue(loginTab.isSelected());
        assertTrue(loginView(R.id.a6).isShown());
    }

    @Test
    public void aRecreatedScreenSwitchesTheTabsItRestored() {
        launch();
        // recreate rebuilds the activity from its saved state, so activity is taken again from the
        // controller before any view is read.
        controller.recreate();
        activity = controller.get();
        idle();
        assertTrue(loginView(R.id.a6).isShown());

        // After recreation, the tabs must still switch between the restored fragments.
        showRegisterTab();
        assertTrue(registerView(R.id.a6).isShown());
        assertFalse(loginView(R.id.a6).isShown());
    }

    @Test
    public void closeAndBackBroadcastTheFinishToTheAppAndClose() {
        launch();
        tap(activity.findViewById(R.id.u));
        assertTrue(activity.isFinishing());

        launch();
        // Both a key-down and a key-up are sent, as a real press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // One broadcast comes from the close tap and one from back; each carries the finish action
        // and is limited to the app's own package.
        assertEquals(2, broadcasts.size());
        for (Intent broadcast : broadcasts) {
            assertEquals("com.weltetia.action.user.activity.finish", broadcast.getAction());
            assertEquals(app.getPackageName(), broadcast.getPackage());
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void theLogoShowsOnceTheFormIsScrolledDown() {
        launch();
        View logo = activity.findViewById(R.id.bj);
        View form = loginView(R.id.aj);
        assertEquals(View.GONE, logo.getVisibility());

        // Scrolling the form down by 50 pixels shows the logo, and scrolling back to 0 hides it
        // again.
        form.scrollTo(0, 50);
        assertEquals(View.VISIBLE, logo.getVisibility());
        form.scrollTo(0, 0);
        assertEquals(View.GONE, logo.getVisibility());
    }

    @Test
    public void theParamExtraHidesTheThirdPartyRow() {
        // The param extra is a JSON string; hideThirdPart set to "1" hides the same row in both
        // fragments.
        launch(new Intent(app, LoginActivity.class).putExtra("param", "{\"hideThirdPart\":\"1\"}"));
        assertEquals(View.GONE, loginView(R.id.br).getVisibility());
        assertEquals(View.GONE, registerView(R.id.br).getVisibility());
    }

    @Test
    public void theChaoPhrayaBuildHidesRegisterThirdPartyAndForgotPassword() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("isChaoPhraya", true);
        // The meta-data goes on the application info before launch, because AppUtil.isChaoPhraya
        // reads it from there.
        app.getApplicationInfo().metaData = metaData;
        // Facebook login is enabled in the remote config, so the hidden row shows that the build
        // flag wins over the config.
        JDMobileConfigUtils.putConfig("login", "facebookLoginEnable", "1");
        launch();

        assertEquals(View.GONE, activity.findViewById(R.id.bl).getVisibility());
        assertEquals(View.GONE, loginView(R.id.bq).getVisibility());
        tap(loginView(R.id.bh));
        assertEquals(View.INVISIBLE, loginView(R.id.t).getVisibility());
    }

    @Test
    public void theThirdPartyButtonsFollowTheRemoteConfig() {
        launch();
        for (int id : new int[]{R.id.z, R.id.a0, R.id.a1, R.id.a2, R.id.a3}) {
            assertEquals(View.GONE, loginView(id).getVisibility());
        }

        // Enables every third-party login key in the remote login config; the next launch reads
        // the changed config.
        for (String key : new String[]{"facebookLoginEnable", "lineLoginEnable", "twitterLoginEnable", "googleLoginEnable", "jdLoginEnable"}) {
            JDMobileConfigUtils.putConfig("login", key, "1");
        }
        launch();
        for (int id : new int[]{R.id.z, R.id.a1, R.id.a2, R.id.a3}) {
            assertEquals(View.VISIBLE, loginView(id).getVisibility());
        }
        // Google's button stays GONE until a package named com.google.android.gms is installed;
        // after that, a new launch shows it.
        assertEquals("Google needs Play services", View.GONE, loginView(R.id.a0).getVisibility());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        launch();
        assertEquals(View.VISIBLE, loginView(R.id.a0).getVisibility());
    }

    @Test
    public void demoActivityOpens() {
        // setup runs create, start and resume, so the activity must get through all of them
        // without finishing.
        assertFalse(Robolectric.buildActivity(DemoActivity.class).setup().get().isFinishing());
    }
}
