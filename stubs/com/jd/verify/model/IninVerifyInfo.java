/* Stand-in for the captcha (verify) service, which cannot be had here (see README). */
package com.jd.verify.model;

public class IninVerifyInfo {

    private final String vt;

    public IninVerifyInfo(String vt) {
        this.vt = vt;
    }

    /**
     * The verification token.
     */
    public String getVt() {
        return vt;
    }
}
