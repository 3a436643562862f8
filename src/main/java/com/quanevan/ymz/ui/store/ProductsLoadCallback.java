/*
 * Fills the store page from the products response, or closes it with RESULT_CANCELED. On an
 * accepted response the title is set and products are bound by position. Index 0 is bound whenever
 * the list is non-empty, and indexes 1 and 2 only when present. For example, a two-item list binds
 * two images and hides the third. An empty or null list, or a rejected response, cancels and
 * finishes the activity.
 */
package com.quanevan.ymz.ui.store;

import android.app.Activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.ProductsResponse;

class ProductsLoadCallback implements ResponseListener<ProductsResponse> {
    final ProductStoreView store;

    ProductsLoadCallback(ProductStoreView store) {
        this.store = store;
    }

    @Override
    public void onResult(ProductsResponse data, Exception ex) {
        if (ResponseHelper.showResultToast(store.getActivity(), data, ex, "获取交易列表")) {
            store.titleView.setText(data.title);
            store.products = data.products;
            if (store.products != null && store.products.size() > 0) {
                store.bindProduct(store.products.get(0), store.levelOneView);
                store.bindProduct(store.products.size() > 1 ? store.products.get(1) : null, store.levelTwoView);
                store.bindProduct(store.products.size() > 2 ? store.products.get(2) : null, store.levelThreeView);
            } else {
                store.getActivity().setResult(Activity.RESULT_CANCELED);
                store.getActivity().finish();
            }
        } else {
            store.getActivity().setResult(Activity.RESULT_CANCELED);
            store.getActivity().finish();
        }
    }
}
