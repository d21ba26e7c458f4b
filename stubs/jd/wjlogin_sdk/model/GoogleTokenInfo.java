/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

public class GoogleTokenInfo {

    private String userId;
    private String idToken;
    private String givenName;
    private String fullName;
    private String familyName;
    private String email;
    private String accessToken;
    private String appid;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserId() {
        return userId;
    }

    public String getIdToken() {
        return idToken;
    }
}
