/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

public class SuccessResult {

    private final String strVal;
    private final int intVal;

    public SuccessResult(String strVal, int intVal) {
        this.strVal = strVal;
        this.intVal = intVal;
    }

    public String getStrVal() {
        return strVal;
    }

    public int getIntVal() {
        return intVal;
    }
}
