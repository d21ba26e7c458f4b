/* Stand-in for the sign-in service's SDK, which cannot be had here (see README). */
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

/**
 * A login's outcome; a failure goes to the processor's handler for its reply code.
 */
public abstract class OnLoginCallback extends OnCommonCallback {

    public static final byte REPLY_SEND_MSG = 0x07;
    public static final byte REPLY_SEND_MSG_WITHOUT_DIALOG = 0x09;
    public static final byte REPLY_ACCOUNT_NOT_EXIST = 0x0c;
    public static final byte REPLY_GET_BACK_PASSWORD = 0x0d;

    private final LoginFailProcessor processor;

    public OnLoginCallback(LoginFailProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void onFail(FailResult failResult) {
        int code = failResult.getReplyCode() & 0xff;
        if (code == 0x08) {
            processor.handle0x8(failResult);
        } else if (code == 0x64) {
            processor.handle0x64(failResult);
        } else if (code == 0x6a) {
            processor.handle0x6a(failResult);
        } else if (code >= 0x77 && code <= 0x7a) {
            processor.handleBetween0x77And0x7a(failResult);
        } else if (code >= 0x7b && code <= 0x7e) {
            processor.handleBetween0x7bAnd0x7e(failResult);
        } else if (code == REPLY_SEND_MSG) {
            processor.onSendMsg(failResult);
        } else if (code == REPLY_SEND_MSG_WITHOUT_DIALOG) {
            processor.onSendMsgWithoutDialog(failResult);
        } else if (code == REPLY_ACCOUNT_NOT_EXIST) {
            processor.accountNotExist(failResult);
        } else if (code == REPLY_GET_BACK_PASSWORD) {
            processor.getBackPassword(failResult);
        } else {
            processor.onCommonHandler(failResult);
        }
    }
}
