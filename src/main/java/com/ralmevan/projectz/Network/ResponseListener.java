package com.ralmevan.projectz.Network;

import java.net.HttpURLConnection;

/**
 * Receives the outcome of an HttpRequest on the main thread.
 */
public interface ResponseListener {

    /**
     * Called for every answer from the server, whatever its status code; the body is read from the
     * error stream for codes of 400 and above. The connection still gives the response headers.
     */
    void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection);

    /**
     * Called when no answer came back (no connection, I/O error); response holds a message that can
     * be shown to the user. connection is null when it could not be opened.
     */
    void onFailure(HttpRequest request, String response, HttpURLConnection connection);
}
