package com.weltetia.common.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A web view on the "url" argument. A page that goes to a URL carrying safeToken (the web login's
 * return) ends its activity with RESULT_OK and that token.
 */
public class CommonMFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String safeToken = Uri.parse(url).getQueryParameter("safeToken");
                if (TextUtils.isEmpty(safeToken)) {
                    return false;
                }
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("safeToken", safeToken));
                getActivity().finish();
                return true;
            }
        });
        if (getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
        }
        return webView;
    }

    public WebView getJdWebView() {
        return webView;
    }

    /**
     * The back key goes back in the page's history while it can.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
