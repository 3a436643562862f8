/*
 * Web client for the home page that leaves every URL to the WebViewClient default, so links load
 * inside the same WebView.
 */
package com.quanevan.ymz.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomePageWebViewClient extends WebViewClient {
    HomePageWebViewClient(HomePageActivity activity) {
        this.activity = activity;
    }
    final HomePageActivity activity;
    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, String url) {
        // The default returns false, which lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(wv, url);
    }
}
