/*
 * Declares a screen that only forwards the persistent-state variant of onCreate to its base class,
 * adding nothing of its own.
 */
package com.weltetia.global.bundles.login;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.weltetia.common.BaseActivity;

public class DemoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
