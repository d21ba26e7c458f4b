/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.common.listener;

import android.os.Handler;
import android.os.Looper;

import jd.wjlogin_sdk.model.FailResult;

/**
 * Hands an outcome to a callback, after its beforeHandleResult. Like the service over the
 * network, a call is answered after it returns, on the main thread: later() runs the answer there.
 */
public class Results {

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void success(OnCommonCallback callback) {
        callback.beforeHandleResult();
        callback.onSuccess();
    }

    public static void fail(OnCommonCallback callback, FailResult failResult) {
        callback.beforeHandleResult();
        callback.onFail(failResult);
    }

    public static <T> void success(OnDataCallback<T> callback, T result) {
        callback.beforeHandleResult();
        callback.onSuccess(result);
    }

    public static void fail(OnDataCallback<?> callback, FailResult failResult) {
        callback.beforeHandleResult();
        callback.onFail(failResult);
    }
}
