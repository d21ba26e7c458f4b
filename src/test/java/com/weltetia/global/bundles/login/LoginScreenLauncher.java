/*
 * Starts the app to show its first screen. It starts a local gateway server, points the ngwHost
 * setting at it, and builds the activity named by the launcher intent. It then prints every shown
 * text or hint and saves the drawn decor view as target/login-screen.png. The finally block stops
 * the gateway even when a step fails.
 */
package com.weltetia.global.bundles.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.gateway.GatewayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the gateway stand-in on loopback, then the activity that the manifest's
 * launcher intent names. Prints the screen's visible texts and writes target/login-screen.png.
 * Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenLauncher {

    @Test
    public void launch() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        try {
            // Configuration.getNgwHost reads this setting, so the screen's requests go to the
            // local gateway and not to the production host.
            ConfigUtil.putStringToPreference("ngwHost", gateway.getHost());
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Runs queued main-thread work, such as posted callbacks, before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Native graphics mode lets draw produce real pixels. The decor view must already have
            // a size, since a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/login-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            gateway.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk of its subtree, since isShown is false for its children as
        // well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, e.g. "(Phone number)"; a view with
            // neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (text.getText().length() > 0 || text.getHint() != null) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
