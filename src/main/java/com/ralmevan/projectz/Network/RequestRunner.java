/*
 * Lets an executor run one request: run calls perform on the executor's thread, and perform posts
 * the outcome to the main thread.
 */
package com.ralmevan.projectz.Network;

/**
 * Runs one request on an executor thread.
 */
class RequestRunner implements Runnable {
    final HttpRequest request;
    final ResponseListener listener;

    RequestRunner(HttpRequest request, ResponseListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        request.perform(listener);
    }
}
