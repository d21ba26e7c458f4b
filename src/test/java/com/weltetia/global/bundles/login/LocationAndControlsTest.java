/*
 * Tests three areas of the login screen. It checks that the screen passes the last known location
 * and device data to the verify service, and that a screen closed before its queued work runs logs
 * nothing. It also covers the loading state of the login button and the clear icon of
 * ClearEditText. knowLocation grants fine location and gives the GPS provider a fix. verifyLog
 * returns everything logged under the Verify tag as one string for the tests to search.
 */
package com.weltetia.global.bundles.login;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.weltetia.global.bundles.login.country.ClearEditText;
import com.weltetia.global.bundles.login.feature.R;
import com.weltetia.global.bundles.login.ui.LoginBtnWithLoading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationAndControlsTest extends LoginScreenTestBase {

    private static String verifyLog() {
        // Turns the list of Verify log items into its string form, so "[]" means nothing was
        // logged.
        return ShadowLog.getLogsForTag("Verify").toString();
    }

    private void knowLocation() {
        // Without this grant the screen reports empty coordinates, which the second test checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(13.75);
        location.setLongitude(100.5);
        location.setTime(System.currentTimeMillis());
        // Enables the GPS provider and gives it the planted fix as its last known location before
        // the screen launches.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void theLastLocationAndDeviceDataGoToTheVerifyService() {
        knowLocation();
        launch();
        String log = verifyLog();
        assertTrue(log, log.contains("latitude=13.75 longitude=100.5"));
        int height = app.getResources().getDisplayMetrics().heightPixels;
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The screen size is logged as height*width in pixels, e.g. screen=1920*1080 for a display
        // 1080 wide and 1920 high.
        assertTrue(log, log.contains("screen=" + height + "*" + width));
    }

    @Test
    public void withoutPermissionTheCoordinatesAreEmpty() {
        launch();
        // Without the permission, the latitude and longitude fields are empty and are followed
        // directly by androidId.
        assertTrue(verifyLog(), verifyLog().contains("latitude= longitude= androidId="));
    }

    @Test
    public void closingTheScreenDropsAPendingLocation() {
        knowLocation();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The paused main looper holds back queued work, so the whole lifecycle through destroy
        // runs first. idle then runs what is left, and an empty log shows that the destroyed
        // screen dropped its pending location work.
        shadowOf(android.os.Looper.getMainLooper()).pause();
        controller.create().start().resume().pause().stop().destroy();
        idle();
        assertEquals("[]", verifyLog());
    }

    @Test
    public void theLoginButtonShowsItsLabelThenTheSpinnerWhileLoading() {
        launch();
        LoginBtnWithLoading loginButton = loginView(R.id.a6);
        Button button = loginButton.getButton();
        View spinner = loginButton.findViewById(R.id.a5);
        assertEquals(string(R.string.tab_login), button.getText().toString());

        loginButton.showLoading();
        // While loading, the label is cleared and the spinner is shown with an animation attached.
        assertEquals("", button.getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotNull(spinner.getAnimation());

        // hideLoading restores the original label and hides the spinner with GONE, not INVISIBLE.
        loginButton.hideLoading();
        assertEquals(string(R.string.tab_login), button.getText().toString());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void clearEditTextShowsItsIconWithFocusAndTextAndATapEmptiesIt() {
        launch();
        ClearEditText field = new ClearEditText(activity, null);
        // Laying the field out at 500 by 60 pixels gives the touch below real coordinates to hit.
        field.layout(0, 0, 500, 60);
        assertNull(field.getCompoundDrawables()[2]);

        field.setText("abc");
        // Text alone doesn't bring the icon; the field also needs focus, which the next call
        // gives.
        field.onFocusChange(field, false);
        assertNull(field.getCompoundDrawables()[2]);
        field.onFocusChange(field, true);
        assertNotNull(field.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // x lands in the middle of the right drawable, measured in from the right edge past the
        // padding, e.g. 500 - 10 - 24 = 466 for 10 pixels of padding and a 48-pixel icon.
        float x = 500 - field.getPaddingRight() - field.getCompoundDrawables()[2].getIntrinsicWidth() / 2f;
        // An ACTION_UP over the icon clears the text, and the now empty text removes the icon.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}
