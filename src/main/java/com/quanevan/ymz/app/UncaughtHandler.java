/*
 * Installed as the default uncaught-exception handler in KidsApplication.onCreate; it passes every
 * crash to the application's handleUncaughtException.
 */
package com.quanevan.ymz.app;

class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    final KidsApplication app;

    UncaughtHandler(KidsApplication app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        app.handleUncaughtException(thread, ex);
    }
}
