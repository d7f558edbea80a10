/*
 * Runs start-up in one pass. onCreate shows splash.html with a ToastBridge as "android", loads any
 * saved uid and posts a HideLoadingTask of kind 11 to the main looper. That task creates a uid if
 * none was saved and calls registerToken, which saves it, opens MainActivity and finishes this
 * screen so that back does not return to it.
 */
package com.selteza.sciapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.webview.HideLoadingTask;
import app.webview.ToastBridge;

import base.BaseActivity;

/** The launcher: shows the splash page, makes sure a public token exists, then opens home. */
public class SplashActivity extends BaseActivity {
    public Context context;
    public WebView webView;
    public String uid;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ToastBridge(this, this), "android");
        webView.loadUrl("file:///android_asset/html/splash.html");
        uid = getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).getString("uid", null);
        // Posting instead of calling directly lets onCreate return, so the splash page starts
        // loading before the task moves on.
        new Handler(Looper.getMainLooper()).post(new HideLoadingTask(11, this));
    }

    /** Stores the public token (pref "uid") and opens the home screen. */
    public static void registerToken(SplashActivity activity, String uid) {
        activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit().putString("uid", uid).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
