/* Stand-in for the Facebook SDK (sign-in service), which cannot be had here (see README). */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
