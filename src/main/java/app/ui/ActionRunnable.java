/*
 * Pushes a string argument into the page of a WebviewActivity, with the action chosen by an
 * integer type. Most cases hide the page's loading indicator and call a page JavaScript function
 * with the escaped text. Two cases open a new WebviewActivity with the raw text instead. Two
 * others deliver the text and then start a further HTTP request. The target is always cast to a
 * handler class that exposes the activity, so it must match the class the chosen case expects.
 */
package app.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import net.HttpQueue;
import net.TimeoutRetryPolicy;
import app.webview.CauseListNotifyCallback;
import app.webview.ResponseHandler2;
import app.webview.ResponseHandler4;
import app.webview.ParamsRequest;
import app.webview.RequestHelper;
import app.webview.ResponseHandler;
import app.webview.ScriptRunnable;


/**
 * Runnable that performs one of several small actions, chosen by type, on a target and an argument.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction, so each run() repeats the same
     * action.
     */
    public final int type;
    /**
     * Cast inside run() to the class the selected case expects; if the instance does not match,
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Cast to String in every branch before the switch, so any other type fails for every type
     * value.
     */
    public final Object arg;

    /**
     * Both constructors only differ in parameter order and fill the same three fields; the
     * position of the int argument decides which one a call binds to.
     */
    public ActionRunnable(Object arg, Object target, int type) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    public ActionRunnable(Object target, int type, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Escaped for the quoted literals below; the intents hand on the raw text.
        String text = ScriptRunnable.jsString((String) this.arg);
        // Types 10 to 28 have their own cases; every other value, including negatives and 0 to 9,
        // falls to the default branch.
        switch (this.type) {
            case 10: {
                CauseListNotifyCallback cause = (CauseListNotifyCallback)this.target;
                // Case 10 alone takes a CauseListNotifyCallback target, and it calls
                // setNotification rather than setData.
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setNotification('"), text,
                        "');", webView);
                return;
            }
            case 11: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                // The second quoted argument labels the data for the page: 20, 21, 26 and 27 pass
                // Daily Orders, 22 and 28 pass Judgments, 16, 17, 19 and 25 pass nothing, and the
                // default passes an empty label.
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Cause List');", webView);
                return;
            }
            case 12: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                WebView webView = cause.activity.webView;
                // Unlike its neighbours, this case does not hide the loading indicator; it hands
                // the data to setMinistriesYears and then starts a follow-up request from the same
                // activity.
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setMinistriesYears('"), text,
                        "');", webView);
                WebviewActivity activity2 = cause.activity;
                // startLoading returns the builder that holds the URL. The host string resource is
                // appended first, then the query with pageid 130001, the activity's aorCode and
                // its userUid as token.
                StringBuilder builder = RequestHelper.startLoading(activity2, activity2, 9);
                RequestHelper.appendString(activity2, R.string.host, builder, "?pageid=130001&madv_id=");
                String url = builder.append(activity2.aorCode).append("&token=").append(activity2.userUid).toString();

                // Handler kinds 12 and 13 are passed to the request as its response and error
                // handlers, in that order.
                ResponseHandler4 myCasesMinistriesClaAPICallback = new ResponseHandler4(activity2, 12);
                ResponseHandler4 myCasesMinistriesClaAPICallbackErr = new ResponseHandler4(activity2, 13);
                ParamsRequest request = new ParamsRequest(activity2, url, myCasesMinistriesClaAPICallback, myCasesMinistriesClaAPICallbackErr, 4);
                // Each request gets its own TimeoutRetryPolicy built with 10000 and is sent on an
                // HttpQueue created for this call alone.
                request.retryPolicy = new TimeoutRetryPolicy(10000);
                HttpQueue queue = new HttpQueue();
                RequestHelper.send(queue, request, queue, 9);
                return;
            }
            case 13: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData_mycases('"), text,
                        "');", webView);
                return;
            }
            case 14: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                // Opens another WebviewActivity instead of updating this page. The raw, unescaped
                // arg goes in the json extra, with misc_documents_cji.html as the page; case 23
                // does the same from a ResponseHandler2 target with misc_documents_notif.html.
                Intent miscintent = new Intent(cause.activity, WebviewActivity.class);
                miscintent.putExtra("title", "Misc. Documents");
                miscintent.putExtra("page", "misc_documents_cji.html");
                miscintent.putExtra("json", (String) this.arg);
                miscintent.putExtra("type", "page");
                cause.activity.startActivity(miscintent);
                return;
            }
            case 15: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData_casesifollow('"), text,
                        "');", webView);
                return;
            }
            case 16: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "');", webView);
                return;
            }
            case 17: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "');", webView);
                return;
            }
            case 18: {
                // Here the handler's extra picks the action: courts passes the data to setData,
                // accept calls visitWebcast without the data, and any other value only hides the
                // loading indicator. extra must not be null, or equals throws
                // NullPointerException.
                ResponseHandler cause18 = (ResponseHandler)this.target;
                cause18.activity.webView.loadUrl("javascript:showLoading(false);");
                if (cause18.extra.equals("courts")) {
                    WebView webView = cause18.activity.webView;
                    RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "');",
                            webView);
                } else if (cause18.extra.equals("accept")) {
                    cause18.activity.webView.loadUrl("javascript:visitWebcast();");
                }
                return;
            }
            case 19: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "');", webView);
                return;
            }
            case 20: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Daily Orders');", webView);
                return;
            }
            case 21: {
                ResponseHandler4 cause = (ResponseHandler4)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Daily Orders');", webView);
                return;
            }
            case 22: {
                // Cases 22 to 28 cast the target to ResponseHandler2, 11 to 21 except 18 use
                // ResponseHandler4, and 18 and the default use ResponseHandler.
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Judgments');", webView);
                return;
            }
            case 23: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                Intent miscintent = new Intent(cause.activity, WebviewActivity.class);
                miscintent.putExtra("title", "Misc. Documents");
                miscintent.putExtra("page", "misc_documents_notif.html");
                miscintent.putExtra("json", (String) this.arg);
                miscintent.putExtra("type", "page");
                cause.activity.startActivity(miscintent);
                return;
            }
            case 24: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setDepartmentList('"), text,
                        "');", webView);
                return;
            }
            case 25: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "');", webView);
                return;
            }
            case 26: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Daily Orders');", webView);
                return;
            }
            case 27: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Daily Orders');", webView);
                return;
            }
            case 28: {
                ResponseHandler2 cause = (ResponseHandler2)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text,
                        "','Judgments');", webView);
                return;
            }
            default: {
                ResponseHandler cause2 = (ResponseHandler)this.target;
                WebView webView = cause2.activity.webView;
                // Delivers the data with an empty label, then, without hiding the loading
                // indicator, requests pageid 130006 with the get-efiling action for the user's
                // department and ministry.
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('"), text, "','');", webView);
                WebviewActivity activity2 = cause2.activity;
                // extra is an optional day: when it is null, the URL built just below is used; any
                // other value replaces that URL.
                String date = cause2.extra;
                StringBuilder builder = RequestHelper.startLoading(activity2, activity2, 28);
                RequestHelper.appendString(activity2, R.string.host, builder, "?pageid=130006&token=");
                // Java evaluates the innermost call first, so userUid is handed over before
                // departmentCode, and that before ministryCode. Each call's result is read as
                // MyApplication to supply the next value, and appendToString closes the URL with
                // the action.
                String url = RequestHelper.appendToString(builder,
                        ((MyApplication) RequestHelper.appendGetApplication(builder,
                        ((MyApplication) RequestHelper.appendGetApplication(builder, activity2.userUid, "&dept_code=", activity2)).departmentCode,
                        "&ministry_code=", activity2)).ministryCode, "&action=get-efiling");
                if (date != null) {
                    // The day URL is rebuilt in a fresh builder, not the one startLoading
                    // returned. It repeats the same keys and adds selected_day after the action,
                    // so a day d ends the URL with &action=get-efiling&selected_day=d.
                    StringBuilder dayBuilder = new StringBuilder();
                    RequestHelper.appendString(activity2, R.string.host, dayBuilder, "?pageid=130006&token=");
                    url = dayBuilder.append(((MyApplication) RequestHelper.appendGetApplication(dayBuilder,
                            ((MyApplication) RequestHelper.appendGetApplication(dayBuilder, activity2.userUid, "&dept_code=", activity2)).departmentCode,
                            "&ministry_code=", activity2)).ministryCode).append("&action=get-efiling&selected_day=").append(date)
                            .toString();
                }

                // ResponseHandler2 kinds 16 and 17 take the same handler positions as case 12's
                // pair; the request is built with 20 and sent with 27.
                ResponseHandler2 miscintent = new ResponseHandler2(activity2, 16);
                ResponseHandler2 miscintentt = new ResponseHandler2(activity2, 17);
                ParamsRequest request = new ParamsRequest(activity2, url, miscintent, miscintentt, 20);
                request.retryPolicy = new TimeoutRetryPolicy(10000);
                HttpQueue queue = new HttpQueue();
                RequestHelper.send(queue, request, queue, 27);
                return;
            }
        }
    }
}
