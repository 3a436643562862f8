/*
 * Click listener bound to one product image; a tap starts payment for that product through the
 * store view.
 */
package com.quanevan.ymz.ui.store;

import android.view.View;

import com.quanevan.service.user.model.SProduct;

class ProductClickListener implements View.OnClickListener {
    final ProductStoreView store;
    final SProduct product;

    ProductClickListener(ProductStoreView store, SProduct product) {
        this.store = store;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        store.startPayment(product);
    }
}
