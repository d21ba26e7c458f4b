package com.weltetia.global.bundles.login.ui;

/**
 * The password field's watcher: the same as the account field's.
 */
class PasswordTextWatcher extends AccountTextWatcher {

    PasswordTextWatcher(LoginPasswordView pwdView) {
        super(pwdView);
    }
}
