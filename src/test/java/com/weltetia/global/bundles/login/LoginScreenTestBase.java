/*
 * Base for the login screen tests. Before each test it resets the static LoginActivity flags. It
 * launches screens with Robolectric and remembers each one, so all of them are destroyed after the
 * test. Helpers type, tap, and read views, toasts and log entries. Views come from the fragments
 * tagged login and register. Each action idles the main looper, so posted work has run before the
 * test checks anything.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.weltetia.common.utils.UserUtil;
import com.weltetia.global.bundles.login.feature.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.GlobalRegisterInfo;
import jd.wjlogin_sdk.model.SuccessResult;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the login screen as a user would: launch, type, tap, read what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginScreenTestBase {

    protected Application app;
    private final List<ActivityController<LoginActivity>> launched = new ArrayList<>();
    protected ActivityController<LoginActivity> controller;
    protected LoginActivity activity;

    @Before
    public void resetScreenState() {
        app = RuntimeEnvironment.getApplication();
        // dialogShowing and loginChannel are static, so a value left by one test would otherwise
        // carry into the next.
        LoginActivity.dialogShowing = false;
        LoginActivity.loginChannel = "";
    }

    /**
     * Closes the screens, so that no countdown of theirs outlives the test.
     */
    @After
    public void closeScreens() {
        // Every launch is recorded, including repeated launches within one test, so earlier
        // screens are torn down too.
        for (ActivityController<LoginActivity> screen : launched) {
            screen.pause().stop().destroy();
        }
    }

    protected void closeScreen() {
        // The screen is removed from the list first, so the @After teardown doesn't destroy it a
        // second time.
        launched.remove(controller);
        controller.pause().stop().destroy();
    }

    protected LoginActivity launch() {
        return launch(new Intent(app, LoginActivity.class));
    }

    protected LoginActivity launch(Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        launched.add(controller);
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T loginView(int id) {
        return fragmentView("login", id);
    }

    protected <T extends View> T registerView(int id) {
        return fragmentView("register", id);
    }

    private <T extends View> T fragmentView(String tag, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // requireView throws if the fragment has no view, and an unknown tag makes
        // findFragmentByTag return null.
        return fragment.requireView().findViewById(id);
    }

    protected static void type(EditText field, String text) {
        // Focuses the field before setting the text, then idles so any work the change posted has
        // run.
        field.requestFocus();
        field.setText(text);
        idle();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected void showRegisterTab() {
        tap(activity.findViewById(R.id.bl));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return app.getString(id);
    }

    /**
     * The last message code the sign-in stand-in sent ("texted" to its log).
     */
    protected static String lastSmsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // The code is the first six characters of the newest SMS log entry, or null when nothing
        // has been sent.
        return sms.isEmpty() ? null : sms.get(sms.size() - 1).msg.substring(0, 6);
    }

    /**
     * Makes an account with the sign-in service, as a registration would; the service then holds
     * its session.
     */
    protected static void registerAccount(String account, String countryCode, boolean isPhone, String password) {
        // Callbacks that discard every outcome; only a failed registration below fails the test.
        OnDataCallback<SuccessResult> ignoreData = new OnDataCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult result) {
            }

            @Override
            public void onError(ErrorResult errorResult) {
            }

            @Override
            public void onFail(FailResult failResult) {
            }
        };
        OnCommonCallback ignore = new OnCommonCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ErrorResult errorResult) {
            }

            @Override
            public void onFail(FailResult failResult) {
                throw new AssertionError(failResult.getMessage());
            }
        };
        // Asks for a message code first and idles, so the code is logged before lastSmsCode reads
        // it for the registration.
        UserUtil.getWJLoginHelper().globalGetMessageCode(account, countryCode, isPhone, ignoreData);
        idle();
        UserUtil.getWJLoginHelper().globalRegister(account, lastSmsCode(), password, countryCode, isPhone,
                new GlobalRegisterInfo(), new JSONObject(), ignore);
        idle();
    }

    /**
     * How many sessions the verify stand-in has verified (its log).
     */
    protected static int verifiedSessions() {
        int sessions = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Verify")) {
            // Counts entries that end in " verified", e.g. two such entries among five give 2.
            sessions += item.msg.endsWith(" verified") ? 1 : 0;
        }
        return sessions;
    }

    protected static String finishedUserName(Activity activity) {
        // Reads the username extra of the result the activity set; the value is null if no such
        // extra was set.
        return shadowOf(activity).getResultIntent().getStringExtra("username");
    }
}
