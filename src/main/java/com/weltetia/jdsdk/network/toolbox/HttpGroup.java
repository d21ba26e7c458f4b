/*
 * Runs gateway requests one after another on a single background thread. add reads the login
 * cookie on the caller's thread. On the worker it then calls the listener's onReady, posts the
 * request, and passes the result to onEnd or any exception, wrapped in HttpError, to onError. post
 * sends functionId and the JSON parameters as a URL-encoded form to the host's /client.action
 * path, and turns a status of 400 or more into an exception carrying the response body.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.text.TextUtils;

import com.weltetia.common.utils.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * Sends gateway requests off the main thread: a POST of functionId and the JSON body to the host,
 * with the login cookie. The listener is called on the request's thread.
 */
public class HttpGroup {

    /**
     * Callbacks of one request, all run on the executor's thread: onReady first, then onEnd or
     * onError.
     */
    public interface OnCommonListener {
        void onReady(HttpSettingParams httpSettingParams);

        void onEnd(HttpResponse httpResponse);

        void onError(HttpError httpError);
    }

    public static class HttpSettingParams {
        public final HttpSetting httpSetting;

        HttpSettingParams(HttpSetting httpSetting) {
            this.httpSetting = httpSetting;
        }
    }

    /**
     * A single-thread executor keeps requests in the order they were added, so one request
     * finishes before the next starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The session cookie of the signed-in user, made from the pin and A2; empty when logged out.
     */
    public static String getCookie() {
        WJLoginHelper helper = UserUtil.getWJLoginHelper();
        // Both the pin and A2 must be non-empty; if either is missing, the Cookie header is sent
        // empty.
        if (TextUtils.isEmpty(helper.getPin()) || TextUtils.isEmpty(helper.getA2())) {
            return "";
        }
        // For pin "u1" and A2 "k9" this gives "pin=u1; wskey=k9".
        return "pin=" + helper.getPin() + "; wskey=" + helper.getA2();
    }

    public void add(final HttpSetting setting) {
        // The cookie is captured now, at add time, so a login or logout after add does not change
        // a request that is already queued.
        final String cookie = getCookie();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is optional; without one the request is still sent and its result
                // is dropped.
                if (setting.listener != null) {
                    setting.listener.onReady(new HttpSettingParams(setting));
                }
                try {
                    HttpResponse response = post(setting, cookie);
                    if (setting.listener != null) {
                        setting.listener.onEnd(response);
                    }
                } catch (Exception e) {
                    // Every failure ends up here wrapped in HttpError. That covers connection
                    // errors, a status of 400 or more, and an exception thrown by the listener's
                    // onEnd.
                    if (setting.listener != null) {
                        setting.listener.onError(new HttpError(e));
                    }
                }
            }
        });
    }

    private static HttpResponse post(HttpSetting setting, String cookie) throws Exception {
        // The setting's host is used as given, with /client.action appended to it.
        HttpURLConnection connection = (HttpURLConnection) new URL(setting.host + "/client.action").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Cookie", cookie);
            // Both values are URL-encoded as UTF-8, e.g. a body {"a":1} is sent as
            // body=%7B%22a%22%3A1%7D.
            String form = "functionId=" + URLEncoder.encode(setting.functionId, "UTF-8")
                    + "&body=" + URLEncoder.encode(setting.jsonParams.toString(), "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Below 400 the input stream is read, otherwise the error stream. The error stream can
            // be null; the loop's null check then leaves the body empty, and try-with-resources
            // does not close a null resource.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A status of 400 or more becomes an IOException whose message holds the code and the
            // body, e.g. "HTTP 404: not found".
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + body.toString("UTF-8"));
            }
            return new HttpResponse(code, body.toString("UTF-8"));
        } finally {
            // Disconnects in every case, including when writing, reading or the status check
            // throws.
            connection.disconnect();
        }
    }
}
