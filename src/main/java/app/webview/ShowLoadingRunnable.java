/*
 * Runs the page function showLoading(true) in WebviewActivity's WebView. Every kind, including
 * values outside 0 to 19, issues this same call, so instances differ only by kind. It calls
 * webView.loadUrl and so must be posted to the UI thread, for example through runOnUiThread.
 */
package app.webview;

import com.selteza.sciapp.WebviewActivity;

public final class ShowLoadingRunnable implements Runnable {
    public final int kind;
    public final WebviewActivity activity;

    public ShowLoadingRunnable(WebviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The javascript: scheme makes loadUrl evaluate this script in the current page instead of
        // navigating; it has an effect only if the page defines showLoading.
        String call = "javascript:showLoading(true);";

        switch (kind) {
            case 0: { activity.webView.loadUrl(call); return; }
            case 1: { activity.webView.loadUrl(call); return; }
            case 2: { activity.webView.loadUrl(call); return; }
            case 3: { activity.webView.loadUrl(call); return; }
            case 4: { activity.webView.loadUrl(call); return; }
            case 5: { activity.webView.loadUrl(call); return; }
            case 6: { activity.webView.loadUrl(call); return; }
            case 7: { activity.webView.loadUrl(call); return; }
            case 8: { activity.webView.loadUrl(call); return; }
            case 9: { activity.webView.loadUrl(call); return; }
            case 10: { activity.webView.loadUrl(call); return; }
            case 11: { activity.webView.loadUrl(call); return; }
            case 12: { activity.webView.loadUrl(call); return; }
            case 13: { activity.webView.loadUrl(call); return; }
            case 14: { activity.webView.loadUrl(call); return; }
            case 15: { activity.webView.loadUrl(call); return; }
            case 16: { activity.webView.loadUrl(call); return; }
            case 17: { activity.webView.loadUrl(call); return; }
            case 18: { activity.webView.loadUrl(call); return; }
            case 19: { activity.webView.loadUrl(call); return; }
            default: { activity.webView.loadUrl(call); }
        }
    }
}
