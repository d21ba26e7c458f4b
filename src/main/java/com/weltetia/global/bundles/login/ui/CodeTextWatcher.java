package com.weltetia.global.bundles.login.ui;

/**
 * The code field's watcher: the same as the phone field's.
 */
class CodeTextWatcher extends PhoneTextWatcher {

    CodeTextWatcher(LoginWithSmsView smsView) {
        super(smsView);
    }
}
