/*
 * On click, moves the home page's WebView one step back in its history.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    WebBackClickListener(HomePageActivity activity) {
        this.activity = activity;
    }
    final HomePageActivity activity;
    @Override
    public void onClick(View v) {
        // With no history, the click does nothing.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
