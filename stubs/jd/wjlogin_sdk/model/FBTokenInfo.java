/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

public class FBTokenInfo {

    private String appid;
    private String userid;
    private String token;
    private String permissions;
    private String declinedPermissions;
    private int expirationDate;
    private int refreshDate;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setDeclinedPermissions(String declinedPermissions) {
        this.declinedPermissions = declinedPermissions;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setRefreshDate(int refreshDate) {
        this.refreshDate = refreshDate;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
