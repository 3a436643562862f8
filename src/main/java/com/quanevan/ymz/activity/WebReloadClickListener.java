/*
 * On click, reloads the page currently shown in the home page's WebView.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    WebReloadClickListener(HomePageActivity activity) {
        this.activity = activity;
    }
    final HomePageActivity activity;
    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
