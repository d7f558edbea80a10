/*
 * Shows a web page inside an in-app WebView. onCreate inflates the layout, looks up its views and
 * configures the WebView's settings, client and script bridge. It then loads the URL passed in the
 * launching intent's "page" extra. The back button's behaviour comes from ViewClickListener.
 */
package com.selteza.sciapp;

import base.ViewClickListener;

import web.WebAppBridge;
import app.webview.AppWebViewClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

public class LatestInfoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageButton backButton;
    public ProgressBar progressBar;
    public String pageUrl;
    public TextView titleView;
    public WebView webView;
    public LatestInfoActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learn_more_activity);

        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleText);
        progressBar = findViewById(R.id.progressBar);

        // Settings are applied before any page loads, so the first page already runs scripts, has
        // DOM storage and renders text at 100% zoom whatever the system font scale.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new AppWebViewClient(this, 0));
        // Scripts in loaded pages reach WebAppBridge under the global name android.
        webView.addJavascriptInterface(new WebAppBridge(this, this), "android");

        try {
            // Without extras, pageUrl keeps its initial null value when it is passed to loadUrl.
            if (getIntent().getExtras() != null) {
                pageUrl = getIntent().getExtras().getString("page");
            }
        } catch (Exception e) {
        }

        // Load a page
        webView.loadUrl(pageUrl);


        // Mode 3 selects this screen's back navigation
        backButton.setOnClickListener(new ViewClickListener(3,
                LatestInfoActivity.this));


    }
}
