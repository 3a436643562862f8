/*
 * Passes each page the WebView is about to load to OAuthActivity.handleUrl, so reaching the
 * callback address ends the sign-in instead of loading that page.
 */
package com.ralmevan.projectz;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OAuthWebViewClient extends WebViewClient
{
    final OAuthActivity activity;

    OAuthWebViewClient(OAuthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return activity.handleUrl(url);
    }

    /**
     * Returning true stops the WebView from loading the page itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        return activity.handleUrl(request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Also checks pages that start without passing through shouldOverrideUrlLoading, such as
        // the first one given to loadUrl.
        if (!activity.handleUrl(url))
        {
            super.onPageStarted(view, url, favicon);
        }
    }
}
