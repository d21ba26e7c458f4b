package com.weltetia.jdsdk.config;

import com.weltetia.common.runTimeConfig.ConfigUtil;

public class Configuration {

    /**
     * The gateway's base URL: the "ngwHost" setting, else the production host.
     */
    public static String getNgwHost() {
        return ConfigUtil.getStringFromPreference("ngwHost", "https://api.m.shop.example");
    }
}
