/*
 * Shows a web page from the "url" extra in a full-screen WebView with close, back and reload
 * buttons. onCreate sets the layout, sizes the window and wires the buttons through initViews. It
 * then loads the URL, applies the WebView settings and installs a HomePageWebViewClient holding
 * this activity. onDestroy destroys the WebView.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class HomePageActivity extends BaseActivity {
    private ColorFiltImageView closeButton, refreshButton, closeActivityButton;
    WebView webView;


    private void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);

        // Three buttons, each given its own listener class by the init methods below.
        closeButton = findViewById(R.id.close_homepage);
        refreshButton = findViewById(R.id.refresh_btn);
        closeActivityButton = findViewById(R.id.activity_close_btn);
        webView = findViewById(R.id.homepage_webview);

        initCloseListener();
        initActivityCloseListener();
        initRefreshListener();
    }

    private void initCloseListener() {
        closeButton.setOnClickListener(new HomePageCloseClickListener(this));
    }

    private void initActivityCloseListener() {
        closeActivityButton.setOnClickListener(new WebBackClickListener(this));
    }

    private void initRefreshListener() {
        refreshButton.setOnClickListener(new WebReloadClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_layout);
        initViews();

        // getExtras returns null for an intent without extras, which would throw here, so callers
        // must always pass "url".
        String url = getIntent().getExtras().getString("url");
        webView.loadUrl(url);

        WebSettings setting = webView.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setting.setJavaScriptEnabled(true);
        // Together with the wide viewport, overview mode lets pages laid out for a wide screen
        // zoom out to fit the display. Zoom stays available through pinch and the built-in
        // controls.
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);   //处理适应分辨率
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        webView.setWebViewClient(new HomePageWebViewClient(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its native resources once the activity ends.
        if (webView != null) {
            webView.destroy();
        }
    }
}
