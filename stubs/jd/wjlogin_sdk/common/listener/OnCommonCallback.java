/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

/**
 * The outcome of a request without data. beforeHandleResult runs before each outcome.
 */
public abstract class OnCommonCallback {

    protected void beforeHandleResult() {
    }

    public abstract void onSuccess();

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
