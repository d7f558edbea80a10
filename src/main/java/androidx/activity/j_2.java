package androidx.activity;

import com.selteza.sciapp.SplashActivity;

import app.webview.CauseListNotifyCallback;
import app.webview.OfficerResponseHandler;
import app.webview.ResponseHandler;
import app.webview.ResponseHandler4;
import app.webview.ServerResponseHandler;

import java.util.UUID;

/** Runs one of several posted actions, chosen by {@code a}, on the object {@code b}. */
public final class j_2 implements Runnable {
    /**
     * Selects the branch in run(); b must be of the type that branch casts it to, or run() throws
     * ClassCastException.
     */
    public final int a;
    public final Object b;

    public j_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    public final void run() {
        switch (this.a) {
            // This case, cases 12 to 28 and the default only call the page's showLoading(false);
            // they differ only in the type b is cast to.
            case 9:
                CauseListNotifyCallback causeListNotifyCallback = (CauseListNotifyCallback) this.b;
                causeListNotifyCallback.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 10:
                // Value 10 does nothing.
                break;
            case 11:
                SplashActivity splashActivity = (SplashActivity) this.b;
                String uid = splashActivity.uid;
                if (uid == null) {
                    // A UUID string has 36 characters including 4 dashes, so the id is 32
                    // uppercase hex characters. It is stored, so later runs reuse it.
                    uid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                    splashActivity.uid = uid;
                }
                SplashActivity.registerToken(splashActivity, uid);
                return;
            case 12:
                ServerResponseHandler serverResponseHandler = (ServerResponseHandler) this.b;
                serverResponseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 13:
                ResponseHandler4 responseHandler4 = (ResponseHandler4) this.b;
                responseHandler4.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 14:
                ResponseHandler responseHandler = (ResponseHandler) this.b;
                responseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 15:
                ResponseHandler4 responseHandler42 = (ResponseHandler4) this.b;
                responseHandler42.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 16:
                ResponseHandler4 responseHandler43 = (ResponseHandler4) this.b;
                responseHandler43.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 17:
                ResponseHandler responseHandler2 = (ResponseHandler) this.b;
                responseHandler2.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 18:
                ResponseHandler4 responseHandler44 = (ResponseHandler4) this.b;
                responseHandler44.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 19:
                ResponseHandler4 responseHandler45 = (ResponseHandler4) this.b;
                responseHandler45.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 20:
                ResponseHandler4 responseHandler46 = (ResponseHandler4) this.b;
                responseHandler46.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 21:
                ResponseHandler4 responseHandler47 = (ResponseHandler4) this.b;
                responseHandler47.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 22:
                ResponseHandler responseHandler3 = (ResponseHandler) this.b;
                responseHandler3.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 23:
                ResponseHandler4 responseHandler48 = (ResponseHandler4) this.b;
                responseHandler48.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 24:
                OfficerResponseHandler officerResponseHandler = (OfficerResponseHandler) this.b;
                officerResponseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 25:
                ResponseHandler4 responseHandler49 = (ResponseHandler4) this.b;
                responseHandler49.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 26:
                ResponseHandler4 responseHandler410 = (ResponseHandler4) this.b;
                responseHandler410.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 27:
                ResponseHandler4 responseHandler411 = (ResponseHandler4) this.b;
                responseHandler411.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 28:
                ResponseHandler4 responseHandler412 = (ResponseHandler4) this.b;
                responseHandler412.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Unlisted values, including 6, land here and need b to be a ResponseHandler.
            default:
                ResponseHandler responseHandler5 = (ResponseHandler) this.b;
                responseHandler5.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
        }
    }
}
