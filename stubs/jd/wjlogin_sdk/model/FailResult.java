/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.model;

/**
 * A request the service refused: its reply code and message, and the page it sends the user to,
 * null when there is none.
 */
public class FailResult {

    private final byte replyCode;
    private final String message;
    private final String strVal;
    private final JumpResult jumpResult;

    public FailResult(byte replyCode, String message, String strVal, JumpResult jumpResult) {
        this.replyCode = replyCode;
        this.message = message;
        this.strVal = strVal;
        this.jumpResult = jumpResult;
    }

    public FailResult(byte replyCode, String message) {
        this(replyCode, message, "", null);
    }

    public byte getReplyCode() {
        return replyCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStrVal() {
        return strVal;
    }

    public JumpResult getJumpResult() {
        return jumpResult;
    }
}
