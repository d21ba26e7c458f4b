/* Stand-in for Twitter's sign-in SDK, which cannot be had here (see README). */
package com.weltetia.global.jdsdk.login.twitter;

public interface JDTwitterCallback {
    void success(JdTwitterResult result);

    void failure(Exception exception);
}
