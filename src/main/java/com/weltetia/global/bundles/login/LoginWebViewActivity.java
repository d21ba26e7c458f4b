/*
 * Shows a web page inside one web fragment hosted in this screen's layout, reusing a fragment the
 * manager restored or creating one from the intent extras. Activity results and key presses go to
 * the fragment first, and a new intent loads its "url" extra into the existing web view instead of
 * opening another screen.
 */
package com.weltetia.global.bundles.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.global.bundles.login.feature.R;

public class LoginWebViewActivity extends BaseActivity {

    protected CommonMFragment webFragment;
    protected FragmentManager fragmentManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is absent when the container view is missing, so results are forwarded only
        // when it exists.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);

        fragmentManager = getSupportFragmentManager();
        initWeb();
    }

    private void initWeb() {
        if (findViewById(R.id.be) != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("TAG_CommonMFragment");
            // A CommonMFragment restored under the tag is reused; anything else, or nothing, is
            // replaced by a new one.
            if (!(fragment instanceof CommonMFragment)) {
                fragment = new CommonMFragment();
                fragment.setArguments(getIntent().getExtras());
            }

            webFragment = (CommonMFragment) fragment;
            // A reused fragment is already attached, so it is added only when new.
            if (!webFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.be, webFragment, "TAG_CommonMFragment")
                    .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web fragment handles the key it is consumed here and the default handling is
        // skipped.
        if (webFragment != null && webFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        if (intent != null && webFragment != null && webFragment.getJdWebView() != null) {
            String url = intent.getStringExtra("url");
            webFragment.getJdWebView().loadUrl(url);
        }
    }
}
