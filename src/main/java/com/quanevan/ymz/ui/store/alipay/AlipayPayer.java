/*
 * Launches an Alipay payment for an order off the main thread and reports an integer result code
 * to a callback. requestPayment starts a thread running AlipayRunnable. That runnable calls the
 * SDK and posts the raw result string through the shared handler to PayResultRunnable.
 * PayResultRunnable runs parsePayResult and then hands the code to the listener.
 */
package com.quanevan.ymz.ui.store.alipay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.common.cominterface.IntCallback;
import com.quanevan.service.user.model.SOrder;
import com.quanevan.ymz.ui.store.PayLauncher;

public class AlipayPayer implements PayLauncher {
    Activity activity;
    SOrder order;
    /**
     * Binds to the looper of the thread that constructs the payer, which is where the parsed
     * result, the toast and the listener call are delivered.
     */
    Handler handler = new Handler();

    public AlipayPayer(Activity activity, SOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void requestPayment(final IntCallback listener) {
        Runnable alipayRunnable = new AlipayRunnable(this, listener);
        Thread alipayThread = new Thread(alipayRunnable);
        alipayThread.start();
    }

    /**
     * Maps the SDK status to the callback code and shows a matching toast. 9000 gives -1, 8000
     * gives 1, 6001 gives 0 and 6002 gives 3. Any other status, including a null one, gives 2.
     */
    int parsePayResult(String payClientResult) {
        PayResult payResult = new PayResult(payClientResult);
        payResult.parse();

        int result;
        String resultInfo;
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            result = -1;
            resultInfo = "支付成功";

        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败

            if (TextUtils.equals(resultStatus, "8000")) {
                result = 1;
                resultInfo = "支付结果确认中";


            } else if (TextUtils.equals(resultStatus, "6001")) {
                result = 0;
                resultInfo = "用户取消";
            } else if (TextUtils.equals(resultStatus, "6002")) {
                result = 3;
                resultInfo = "网络连接出错";

            } else {
                result = 2;
                resultInfo = "支付失败, 请安装支付宝";
            }
        }

        // This runs through PayResultRunnable on the handler's thread, so the toast is shown from
        // a looper thread rather than from the payment thread.
        Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
        return result;
    }
}
