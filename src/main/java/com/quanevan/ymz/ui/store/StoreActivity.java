/*
 * Creates a ProductStoreView for this activity and shows it as the single page.
 */
package com.quanevan.ymz.ui.store;

import android.os.Bundle;

import com.quanevan.ymz.ui.component.SingleStyleActivity;

public class StoreActivity extends SingleStyleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProductStoreView storeView = new ProductStoreView(this);
        showPage(storeView);
    }
}
