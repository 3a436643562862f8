/*
 * Holds the method, address, headers and optional body of one call and performs it on a background
 * executor. execute and executeAsync wrap the request in a RequestRunner, whose run calls perform
 * on an executor thread. perform writes the body, reads the whole answer and posts either a
 * SuccessDelivery or a FailureDelivery to the main looper. Headers and body are read on that other
 * thread, so they are meant to be set before execution.
 */
package com.ralmevan.projectz.Network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP call with a JSON body. It runs off the main thread and reports to its ResponseListener on
 * the main thread. execute() queues the calls one after another; executeAsync() runs in parallel.
 */
public class HttpRequest {

    /**
     * One worker thread, so calls given to execute() start in order and never overlap; a slow call
     * delays every later one.
     */
    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final ExecutorService PARALLEL_EXECUTOR = Executors.newCachedThreadPool();

    private final String method;
    private final String url;
    /**
     * Insertion order is kept, so headers go out in the order they were set; setting a name again
     * replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
        headers.put("Accept", "application/json");
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null values are skipped, so a header the app does not hold is not sent.
     */
    public void setHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    public void setJsonBody(String json) {
        body = json;
        // A body is always declared as UTF-8 JSON, matching the bytes perform writes.
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    public void execute(ResponseListener listener) {
        SERIAL_EXECUTOR.execute(new RequestRunner(this, listener));
    }

    public void executeAsync(ResponseListener listener) {
        PARALLEL_EXECUTOR.execute(new RequestRunner(this, listener));
    }

    /**
     * Performs the call on the current thread and hands the outcome to the main thread.
     */
    void perform(final ResponseListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // The length is counted in bytes, not characters: "é" is one char but two UTF-8
                // bytes, and setFixedLengthStreamingMode needs the exact byte count.
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }

            final int statusCode = connection.getResponseCode();
            // Codes of 400 and above carry their body on the error stream; getErrorStream may
            // return null, and readAll turns that into an empty string.
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final String response = readAll(in);
            // Reading the header fields here caches them, so listeners can still ask for them.
            connection.getHeaderFields();
            Log.d("HttpRequest", method + " " + url + " -> " + statusCode);

            final HttpURLConnection finished = connection;
            mainHandler.post(new SuccessDelivery(this, listener, statusCode, response, finished));
        } catch (IOException | RuntimeException e) {
            Log.d("HttpRequest", method + " " + url + " failed: " + e);
            // Some exceptions carry no message, so toString() gives the listener non-null text.
            // connection is still null if building the URL or openConnection failed.
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            mainHandler.post(new FailureDelivery(this, listener, message, connection));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until the stream ends, so a multi-byte character split across two
            // 4096-byte reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
