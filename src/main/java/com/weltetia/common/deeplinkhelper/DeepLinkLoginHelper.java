/*
 * Starts the login web screen for a result, with the bundle as extras; the answer comes back to
 * the activity's onActivityResult under requestCode.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.global.bundles.login.LoginWebViewActivity;

public class DeepLinkLoginHelper {

    public static void startLoginWebViewActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginWebViewActivity.class).putExtras(bundle), requestCode);
    }
}
