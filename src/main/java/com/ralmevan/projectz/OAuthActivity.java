package com.ralmevan.projectz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a wearable provider's sign-in page. When the page sends the user on to the callback address
 * the link is made; the settings screen comes back to the front and reloads the devices.
 */
public class OAuthActivity extends Activity {

    /**
     * Intent extra keys. Without the first nothing loads; without the second the flow never ends.
     */
    public static final String OAUTH_URL_EXTRA = "com.ralmevan.ProjectZ.OAUTH_URL_EXTRA";
    public static final String OAUTH_CALLBACK_URL_EXTRA = "com.ralmevan.ProjectZ.OAUTH_CALLBACK_URL_EXTRA";

    String callbackUrl;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_oauth);

        String authUrl = getIntent().getStringExtra(OAUTH_URL_EXTRA);
        callbackUrl = getIntent().getStringExtra(OAUTH_CALLBACK_URL_EXTRA);

        webView = findViewById(R.id.oauthWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OAuthWebViewClient(this));
        if (authUrl != null) {
            webView.loadUrl(authUrl);
        }
    }

    /**
     * True for the callback address, which ends the flow.
     */
    final boolean handleUrl(String url) {
        // A prefix match, so the callback address followed by any query still ends the flow.
        if (callbackUrl != null && url != null && url.startsWith(callbackUrl)) {
            Intent intent = new Intent(this, SettingsActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses the settings screen already in the stack and drops
            // what lies above it, rather than stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }
}
