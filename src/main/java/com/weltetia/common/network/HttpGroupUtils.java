/*
 * Holds one HttpGroup, made when the class loads and shared by every caller.
 */
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtils {

    private static final HttpGroup asynPool = new HttpGroup();

    public static HttpGroup getHttpGroupaAsynPool() {
        return asynPool;
    }
}
