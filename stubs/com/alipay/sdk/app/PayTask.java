/*
 * Stand-in for the Alipay payment SDK (billing). It answers unpaid: every payment ends with the user
 * cancelling (resultStatus 6001). Only a test's own call to answerWith may change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";
    private static String memo = "用户取消";

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void answerWith(String status, String message) {
        resultStatus = status;
        memo = message;
    }

    /** Answers in Alipay's result format (the real call blocks while the payment runs). */
    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
