/*
 * Fetches the product list and binds the first three products to three image views. initView finds
 * the title and image views before it requests products, because ProductsLoadCallback writes into
 * those fields. Tapping a bound image calls startPayment, which creates an Alipay order handled by
 * OrderCallback.
 */
package com.quanevan.ymz.ui.store;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.common.UI.BaseView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SProduct;
import com.quanevan.service.user.model.ePayVendor;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

import java.util.List;

/**
 * Store page with up to three product images; the products load in initView.
 */
public class ProductStoreView extends BaseView {

    TextView titleView;
    ImageView levelOneView;
    ImageView levelTwoView;
    ImageView levelThreeView;
    /**
     * Holds the list from the latest accepted response and may be null.
     */
    List<SProduct> products;

    public ProductStoreView(Activity activity) {
        super(activity, R.layout.fragment_store);
    }

    /**
     * Each call sends a new order request, so repeated taps send repeated requests.
     */
    void startPayment(SProduct product) {
        CommonServiceApi.userSettings.createOrderAndTrans(product.productId, ePayVendor.alipay, new OrderCallback(this));
    }

    /**
     * A null product hides its image view; otherwise the image is loaded and a click listener for
     * that product is attached.
     */
    final void bindProduct(SProduct p, ImageView imgView) {
        if (p != null) {
            AppGlobals.imageLoader.displayImage(p.imgUrl, imgView);
            imgView.setOnClickListener(new ProductClickListener(this, p));
        } else {
            imgView.setVisibility(View.GONE);
        }
    }

    private void loadProducts() {
        CommonServiceApi.userSettings.getProducts(new ProductsLoadCallback(this));
    }

    @Override
    protected void initView() {
        titleView = this.findTextView(R.id.store_title);
        levelOneView = this.findImageView(R.id.store_level1);
        levelTwoView = this.findImageView(R.id.store_level2);
        levelThreeView = this.findImageView(R.id.store_level3);

        loadProducts();
    }
}
