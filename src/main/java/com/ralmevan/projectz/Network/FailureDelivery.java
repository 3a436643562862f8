/*
 * Carries a failed call's request, listener, message and possibly null connection from the worker
 * thread to the main thread, where run reports it through onFailure; with a null listener nothing
 * happens.
 */
package com.ralmevan.projectz.Network;

import java.net.HttpURLConnection;

/**
 * Hands a failed call to the listener on the main thread.
 */
class FailureDelivery implements Runnable {
    final HttpRequest request;
    final ResponseListener listener;
    final String message;
    final HttpURLConnection connection;

    FailureDelivery(HttpRequest request, ResponseListener listener, String message, HttpURLConnection connection) {
        this.request = request;
        this.listener = listener;
        this.message = message;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailure(request, message, connection);
        }
    }
}
