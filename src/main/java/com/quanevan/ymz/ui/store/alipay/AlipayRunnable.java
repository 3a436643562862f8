/*
 * Background task that makes the blocking Alipay SDK call with the order's pay info and posts the
 * raw result string to the payer's handler for parsing.
 */
package com.quanevan.ymz.ui.store.alipay;

import com.alipay.sdk.app.PayTask;
import com.quanevan.common.cominterface.IntCallback;

class AlipayRunnable implements Runnable {
    final AlipayPayer payer;
    final IntCallback listener;

    AlipayRunnable(AlipayPayer payer, IntCallback listener) {
        this.payer = payer;
        this.listener = listener;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payer.activity);
        // pay blocks this worker thread until the SDK returns a result string.
        String result = alipay.pay(payer.order.alipayPayInfo, true);
        payer.handler.post(new PayResultRunnable(this, result));
    }
}
