/*
 * Exposed to page JavaScript so the splash page can show short toasts. The constructor stores the
 * given Context on the SplashActivity, and showToast uses that stored context.
 */
package app.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.selteza.sciapp.SplashActivity;

/**
 * JavaScript bridge for showing toasts from splash page.
 */
public final class ToastBridge {
    public final SplashActivity activity;

    public ToastBridge(SplashActivity activity, Context context) {
        this.activity = activity;
        activity.context = context;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(activity.context, toast, Toast.LENGTH_SHORT).show();
    }
}
