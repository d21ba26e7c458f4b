/*
 * A process-wide singleton that holds at most one login listener and calls it when a login
 * succeeds.
 */
package com.weltetia.common.login;

/**
 * Tells the one registered caller that a login succeeded.
 */
public class LoginObserverManager {

    public interface LoginListener {
        void onLoginSuccess();
    }

    private static final LoginObserverManager instance = new LoginObserverManager();

    /**
     * One slot only: a second registerLoginListener replaces the first, and
     * unRegisterLoginListener clears it whoever registered it.
     */
    private LoginListener listener;

    public static LoginObserverManager getInstance() {
        return instance;
    }

    public void registerLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public void unRegisterLoginListener() {
        listener = null;
    }

    public void notifyLoginSuccess() {
        // With no listener registered, the success is dropped.
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }
}
