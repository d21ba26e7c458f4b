/* Stand-in for the captcha (verify) service, which cannot be had here (see README). */
package com.jd.verify;

public interface SSLDialogCallback extends CallBack {
    void onSSLError();
}
