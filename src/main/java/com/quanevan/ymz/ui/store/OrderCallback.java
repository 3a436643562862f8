/*
 * Handles the order response for a chosen product. When showResultToast accepts it, an AlipayPayer
 * is built for the returned order and asked for payment, and PayResultCallback receives the result
 * code.
 */
package com.quanevan.ymz.ui.store;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.OrderAndTransResponse;
import com.quanevan.ymz.ui.store.alipay.AlipayPayer;

class OrderCallback implements ResponseListener<OrderAndTransResponse> {
    final ProductStoreView store;

    OrderCallback(ProductStoreView store) {
        this.store = store;
    }

    @Override
    public void onResult(OrderAndTransResponse data, Exception ex) {
        if (ResponseHelper.showResultToast(store.getActivity(), data, ex, "获取交易信息")) {
            new AlipayPayer(store.getActivity(), data.order).requestPayment(new PayResultCallback(this));
        }
    }
}
