/*
 * Stand-in for the Alipay payment SDK (billing). It answers unpaid: every payment ends with the user
 * cancelling (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String RESULT_STATUS = "6001";
    private static final String MEMO = "用户取消";

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result format (the real call blocks while the payment runs). */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + RESULT_STATUS + "};memo={" + MEMO + "};result={}";
    }
}
