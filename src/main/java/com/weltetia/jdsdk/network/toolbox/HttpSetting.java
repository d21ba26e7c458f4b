package com.weltetia.jdsdk.network.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One gateway request: the function id and its JSON parameters, sent to the host.
 */
public class HttpSetting {

    String functionId;
    String host;
    final JSONObject jsonParams = new JSONObject();
    HttpGroup.OnCommonListener listener;
    private boolean useFastJsonParser;
    private int effect;

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void putJsonParam(String key, Object value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether a loading effect is shown; 0 for none.
     */
    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setListener(HttpGroup.OnCommonListener listener) {
        this.listener = listener;
    }
}
