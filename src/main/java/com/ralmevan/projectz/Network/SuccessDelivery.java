/*
 * Carries a server answer, with its status code, body and finished connection, from the worker
 * thread to the main thread. There run reports it through onSuccess whatever the code; with a null
 * listener the answer is dropped.
 */
package com.ralmevan.projectz.Network;

import java.net.HttpURLConnection;

/**
 * Hands a server answer to the listener on the main thread.
 */
class SuccessDelivery implements Runnable {
    final HttpRequest request;
    final ResponseListener listener;
    final int statusCode;
    final String response;
    final HttpURLConnection connection;

    SuccessDelivery(HttpRequest request, ResponseListener listener, int statusCode, String response, HttpURLConnection connection) {
        this.request = request;
        this.listener = listener;
        this.statusCode = statusCode;
        this.response = response;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(request, statusCode, response, connection);
        }
    }
}
