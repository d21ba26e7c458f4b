/*
 * Holds the status code and UTF-8 body text of one gateway response; HttpGroup.post builds it only
 * for statuses below 400.
 */
package com.weltetia.jdsdk.network.toolbox;

public class HttpResponse {

    private final int code;
    private final String string;

    HttpResponse(int code, String string) {
        this.code = code;
        this.string = string;
    }
}
