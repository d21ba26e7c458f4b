/*
 * Starts the same login web screen as DeepLinkLoginHelper, without waiting for a result.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.global.bundles.login.LoginWebViewActivity;

/**
 * Opens the program's web screen with the bundle ("url", ...) as extras.
 */
public class DeepLinkMHelper {

    public static void startWebActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginWebViewActivity.class).putExtras(bundle);
        // A context that is not an activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK; an activity keeps the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
