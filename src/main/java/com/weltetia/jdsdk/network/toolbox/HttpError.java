/*
 * Wraps whatever exception a gateway request raised, so listeners receive it through onError as
 * the cause.
 */
package com.weltetia.jdsdk.network.toolbox;

public class HttpError extends Exception {

    HttpError(Throwable cause) {
        super(cause);
    }
}
