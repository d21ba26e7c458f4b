/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

public class ClientInfo {

    private short dwAppID;

    public short getDwAppID() {
        return dwAppID;
    }

    public void setDwAppID(short dwAppID) {
        this.dwAppID = dwAppID;
    }
}
