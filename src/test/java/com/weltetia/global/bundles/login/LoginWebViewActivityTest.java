/*
 * Drives LoginWebViewActivity under Robolectric and reads the results back through the WebView's
 * shadow. The first test checks that the url extra is loaded, both from the starting intent and
 * from a later new intent. It also checks that back steps back in the page while the page can go
 * back, and finishes the activity once it can't. The second test feeds URLs to the web view's
 * client: only one carrying a safeToken parameter is intercepted, and that one ends the screen
 * with RESULT_OK and the token.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWebViewActivityTest {

    /**
     * Sends the down and then the up event of one back press through dispatchKeyEvent, so the
     * activity receives a whole key press as a real device would send it.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTheUrlGoesBackInThePageThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginWebViewActivity.class).putExtra("url", "https://m.shop.example/a");
        ActivityController<LoginWebViewActivity> controller = Robolectric.buildActivity(LoginWebViewActivity.class, intent).setup();
        LoginWebViewActivity activity = controller.get();
        WebView web = activity.webFragment.getJdWebView();
        assertEquals("https://m.shop.example/a", shadowOf(web).getLastLoadedUrl());

        // newIntent hands a second url to the running activity; the assertion reads the same
        // WebView instance, so the page must be reloaded into it rather than into a new view.
        controller.newIntent(new Intent().putExtra("url", "https://m.shop.example/b"));
        assertEquals("https://m.shop.example/b", shadowOf(web).getLastLoadedUrl());
        // The shadow answers canGoBack from this flag, which lets the test choose which branch the
        // back key takes.
        shadowOf(web).setCanGoBack(true);
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(web).setCanGoBack(false);
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageCarryingSafeTokenEndsTheScreenWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginWebViewActivity.class).putExtra("url", "https://plogin.shop.example/login");
        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class, intent).setup().get();
        WebView web = activity.webFragment.getJdWebView();

        // A URL without safeToken returns false, so the web view loads it itself, and the screen
        // must stay open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://plogin.shop.example/next"));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://login.m.shop.example/callback?safeToken=st-9"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("st-9", shadowOf(activity).getResultIntent().getStringExtra("safeToken"));
    }
}
