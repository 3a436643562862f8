/*
 * Sends purchase requests to the user service's /transaction path: fetching products, creating an
 * order and its transaction for one product and payment vendor, and checking payment status. Each
 * method builds a runnable, routes results through the shared handler to the caller's callback,
 * adds the token header, picks GET or POST and passes the runnable to RunInThread, so it returns
 * before the response arrives.
 */
package com.quanevan.service.user;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.user.model.IsPaidResponse;
import com.quanevan.service.user.model.OrderAndTransResponse;
import com.quanevan.service.user.model.ProductsResponse;
import com.quanevan.service.user.model.ePayVendor;
import com.quanevan.service.user.model.gson_OrderAndTrans;

public class TransactionService extends BaseService {

    public TransactionService(Handler handler) {
        super(handler);
    }

    public String getTransactionUrl() {
        return ServiceConfig.sInst.UserServiceBaseUrl + "/transaction";
    }

    /**
     * Sends a GET to Products with no extra path segments or query parameters; the response is
     * parsed as ProductsResponse.
     */
    public void getProducts(final ResponseListener<ProductsResponse> callback) {
        ServiceRunnable<ProductsResponse> serviceRunnable = new ServiceRunnable<ProductsResponse>(getTransactionUrl(), "Products", ProductsResponse.class);
        serviceRunnable.setHandler(mHandler);
        serviceRunnable.setResponseListener(callback);

        serviceRunnable.setRequestExecutor(RequestExecutors.get());
        serviceRunnable.addTokenHeader();

        RunInThread(serviceRunnable);
    }

    /**
     * POSTs the product id and payment vendor to OrderAndTrans as a JSON body built by
     * gson_OrderAndTrans; the response is parsed as OrderAndTransResponse.
     */
    public void createOrderAndTrans(String productId, ePayVendor payVendor, final ResponseListener<OrderAndTransResponse> callback) {
        gson_OrderAndTrans body = new gson_OrderAndTrans(productId, payVendor);
        JsonServiceRunnable execu = new JsonServiceRunnable<OrderAndTransResponse>(getTransactionUrl(), "OrderAndTrans", OrderAndTransResponse.class);
        execu.setHandler(mHandler);
        execu.setResponseListener(callback);
        execu.setJsonBody(body);
        execu.setRequestExecutor(RequestExecutors.post());
        execu.addTokenHeader();
        RunInThread(execu);
    }

    /**
     * Sends a GET to IsPaid with no product or order id; only the token header identifies the
     * caller.
     */
    public void getPaymentStatus(final ResponseListener<IsPaidResponse> callback) {
        ServiceRunnable<IsPaidResponse> serviceRunnable = new ServiceRunnable<IsPaidResponse>(getTransactionUrl(), "IsPaid", IsPaidResponse.class);
        serviceRunnable.setHandler(mHandler);
        serviceRunnable.setResponseListener(callback);

        serviceRunnable.setRequestExecutor(RequestExecutors.get());
        serviceRunnable.addTokenHeader();

        RunInThread(serviceRunnable);
    }
}
