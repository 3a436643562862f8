/*
 * Starts a payment and reports its outcome through an int callback.
 */
package com.quanevan.ymz.ui.store;

import com.quanevan.common.cominterface.IntCallback;

public interface PayLauncher {
    public void requestPayment(IntCallback callback);
}
