/*
 * Runnable whose work is chosen by kind. Almost every kind tells the page held by a handler's
 * activity to run its showLoading(false) JavaScript. Kind 11 instead finishes the splash screen's
 * start-up: it makes sure an id exists and hands it to SplashActivity.registerToken. Because one
 * class serves many handler types, each case casts target to the single type its caller is
 * expected to pass.
 */
package app.webview;

import com.selteza.sciapp.SplashActivity;

import java.util.UUID;

/**
 * Hides the page's loading state through the handler in target, chosen by kind; kind 11 is the
 * splash screen's start instead.
 */
public final class HideLoadingTask implements Runnable {
    /**
     * Selects the branch in run(); target must be of the type that branch casts it to, or run()
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * Holds whatever object the chosen case reads: a handler whose activity owns the WebView, or
     * the SplashActivity itself for kind 11.
     */
    public final Object target;

    public HideLoadingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on whatever thread it is posted to; SplashActivity posts it to the main looper, which
     * the WebView and activity calls here need.
     */
    public final void run() {
        switch (this.kind) {
            // This case, cases 12 to 28 and the default only call the page's showLoading(false);
            // they differ only in the type target is cast to.
            case 9:
                ((CauseListNotifyCallback) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 10:
                // Value 10 does nothing.
                break;
            case 11:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Starts from the id that SplashActivity.onCreate loaded from preferences; null
                // means no id has been stored on this install yet.
                String uid = splashActivity.uid;
                if (uid == null) {
                    // A UUID string has 36 characters including 4 dashes, so the id is 32
                    // uppercase hex characters. It is stored, so later runs reuse it.
                    uid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                    splashActivity.uid = uid;
                }
                // Called with either the stored id or the fresh one; registerToken writes it to
                // preferences, opens home and finishes the splash screen.
                SplashActivity.registerToken(splashActivity, uid);
                return;
            // Case 12 alone expects a ServerResponseHandler, and case 24 alone expects an
            // OfficerResponseHandler.
            case 12:
                ((ServerResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Cases 13, 15, 16, 18 to 21, 23 and 25 to 28 expect a ResponseHandler4.
            case 13:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Cases 14, 17 and 22 expect a ResponseHandler, as the default case does.
            case 14:
                ((ResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 15:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 16:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 17:
                ((ResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 18:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 19:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 20:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 21:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 22:
                ((ResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 23:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 24:
                ((OfficerResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 25:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 26:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 27:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 28:
                ((ResponseHandler4) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Unlisted values, including 6, land here and need target to be a ResponseHandler.
            default:
                ((ResponseHandler) this.target).activity.webView.loadUrl("javascript:showLoading(false);");
                return;
        }
    }
}
