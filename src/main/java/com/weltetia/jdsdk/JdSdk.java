/*
 * Keeps one process-wide holder for the Application. DPIUtil, ToastUtils, PackageInfoUtil and
 * BaseInfo take their Context through it, so setApplication has to run before any of them.
 */
package com.weltetia.jdsdk;

import android.app.Application;
import android.content.Context;

/**
 * Holds the program's Application, which hands itself over in its onCreate.
 */
public class JdSdk {

    private static final JdSdk instance = new JdSdk();

    private Application application;

    public static JdSdk getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Dereferences the stored Application, so this throws NullPointerException if setApplication
     * has not been called yet.
     */
    public Context getApplicationContext() {
        return application.getApplicationContext();
    }
}
