package com.quanevan.ymz.ui.store.alipay;

import android.text.TextUtils;

/**
 * Reads the raw string returned by PayTask.pay, in Alipay's format
 * "resultStatus={9000};memo={...};result={...}". parse must run before getResultStatus; a missing
 * status stays null.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                // A later resultStatus entry would overwrite an earlier one.
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    // Takes what stands between "key={" and the last "}".
    private String getValue(String content, String key) {
        // For "resultStatus={9000}" the prefix is 14 characters, the last "}" is at 18, so
        // substring(14, 18) gives "9000".
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // A missing key, or a missing or misplaced closing brace, gives null instead of an
        // exception; "key={}" gives an empty string.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
