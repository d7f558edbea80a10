/*
 * Runs on the UI thread, posted through runOnUiThread by response handlers, and tells the page's
 * JavaScript to hide its loading indicator. The script is identical in every case. kind only
 * decides which handler class target is cast to so that its activity's webView can be reached: 0–7
 * expect ResponseHandler4, 11 a ServerResponseHandler, 8–10 and 12–28 a ResponseHandler2, and any
 * other value a ResponseHandler3.
 */
package app.webview;

public final class HideLoadingRunnable implements Runnable {
    /**
     * Must match the runtime class of target for the case it selects. A mismatch fails with
     * ClassCastException inside run, on the UI thread.
     */
    public final int kind;
    /**
     * Held as Object because several unrelated handler classes pass themselves here, as
     * ResponseHandler2 does with this.
     */
    public final Object target;

    /**
     * Argument order is (kind, target), the reverse of HideNavRunnable and ScriptRunnable, which
     * take the holder first.
     */
    public HideLoadingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // WebView.loadUrl with a javascript: URL runs the script in the currently loaded page, and
        // WebView methods have to be called on the UI thread, which is why this work is wrapped in
        // a Runnable.
        switch (kind) {
            // Kinds 0 through 7 all cast to ResponseHandler4; a caller of that class must pick one
            // of these numbers.
            case 0:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 1:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 2:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 3:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 4:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 5:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 6:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 7:
                ((ResponseHandler4) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // ResponseHandler2 uses kinds 8–10, 12–19, 21, 23, 24, 26 and 28 from onError, and 20,
            // 22, 25 and 27 from handleResponse. For example, a kind-3 failure posts kind 9 and
            // arrives here.
            case 8:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 9:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 10:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // The only kind inside the 0–28 range that expects a ServerResponseHandler; a
            // ResponseHandler2 sent here would fail the cast.
            case 11:
                ((ServerResponseHandler) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 12:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 13:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 14:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 15:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 16:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 17:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 18:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 19:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 20:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 21:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 22:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 23:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 24:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 25:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 26:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 27:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 28:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Catches every number above 28 and any negative number, so a new kind beyond 28 must
            // come from a ResponseHandler3.
            default:
                ((ResponseHandler3) target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
        }
    }
}
