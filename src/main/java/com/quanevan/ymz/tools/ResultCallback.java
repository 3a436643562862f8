package com.quanevan.ymz.tools;

/**
 * Callback carrying a success flag and an untyped value.
 */
public interface ResultCallback {
    void onResult( Boolean success, Object value  );
}
