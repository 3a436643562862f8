/*
 * Runs on the payer's handler thread, turning the raw SDK result into a code and passing it to the
 * listener that requestPayment received.
 */
package com.quanevan.ymz.ui.store.alipay;

class PayResultRunnable implements Runnable {
    final AlipayRunnable task;
    final String payResult;

    PayResultRunnable(AlipayRunnable task, String payResult) {
        this.task = task;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        int result = task.payer.parsePayResult(payResult);
        task.listener.accept(result);
    }
}
