/* Stand-in for the captcha (verify) service, which cannot be had here (see README). */
package com.jd.verify;

import com.jd.verify.model.IninVerifyInfo;

public interface CallBack {
    void onSuccess(IninVerifyInfo info);

    void onFail(String message);

    void showButton(int type);

    void invalidSessiongId();
}
