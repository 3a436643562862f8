/*
 * Sets the payment result code as the store activity's result. The activity closes only when the
 * code equals RESULT_OK, and any other code leaves the store open.
 */
package com.quanevan.ymz.ui.store;

import android.app.Activity;

import com.quanevan.common.cominterface.IntCallback;

class PayResultCallback implements IntCallback {
    final OrderCallback orderCallback;

    PayResultCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void accept(int code) {
        orderCallback.store.getActivity().setResult(code);
        if (code == Activity.RESULT_OK) {
            orderCallback.store.getActivity().finish();
        }
    }
}
