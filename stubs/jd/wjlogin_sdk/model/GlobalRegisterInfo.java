/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

public class GlobalRegisterInfo {

    private String email;
    private String mobile;
    private String reserve;
    private int regType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * 1 for a phone, 2 for an email.
     */
    public void setRegType(int regType) {
        this.regType = regType;
    }
}
