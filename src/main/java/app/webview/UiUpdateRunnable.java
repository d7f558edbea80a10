/*
 * Runs one UI-thread step, chosen by mode, after a request ends. Most modes only call the page's
 * showLoading(false) through the target's activity WebView. Mode 18 also starts the e-filing and
 * pending-list fetches, and modes 22 to 24 refresh the page after a follow is removed. The default
 * reloads the WebView of an AppWebViewClient's activity. Callers such as ResponseHandler3 pass
 * themselves as the target and post the runnable with runOnUiThread.
 */
package app.webview;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import listener.OfficeReportListener;

/**
 * The target's type depends on the mode, and a mismatch throws ClassCastException only when run.
 * ResponseHandler3 serves most modes, ServerResponseHandler serves 4 and 18, and ResponseHandler
 * serves 6, 8 and 10. Mode 12 takes an OfficeReportListener, and 17 takes a
 * ScriptRunnable wrapping a ServerResponseHandler. DeleteFollowClickListener serves 22 to 24, and
 * AppWebViewClient any other mode.
 */
public final class UiUpdateRunnable implements Runnable {

    public final int mode;
    /**
     * Declared as Object because different modes take different handler classes; the cast in run
     * must match the mode it is paired with.
     */
    public final Object target;

    public UiUpdateRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Many cases run the same script and differ only in the class they cast to, so each caller
        // type can reach its activity.
        switch(mode) {
        case 0:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 1:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 2:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 3:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 4:
            ((ServerResponseHandler)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 5:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 6:
            ((ResponseHandler)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 7:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 8:
            ((ResponseHandler)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 9:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 10:
            ((ResponseHandler)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 11:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 12:
            ((OfficeReportListener)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 13:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 14:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 15:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 16:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        // Mode 17 unwraps twice: the target is a ScriptRunnable, and that object's own target
        // field holds the ServerResponseHandler.
        case 17:
            ((ServerResponseHandler)((ScriptRunnable)target).target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        // Mode 18 hides loading and then requests two lists for the same listType. It first
        // fetches e-filing documents for the activity's mobile, then the misc pending list with
        // the flag set to true.
        case 18:
            ServerResponseHandler handler = (ServerResponseHandler)target;
            handler.activity.webView.loadUrl("javascript:showLoading(false);");
            String userType = "";
            String mainUType = "";
            String secCode = "";
            // Public-login users take the user code, main user type and section from
            // MyApplication; others use the activity's daCode, mainUserType and sectionCode. Both
            // branches call fetchEfilingDocs before fetchPendingList.
            if(((MyApplication)handler.activity.getApplication()).publicLogin)
            {
                String mobile = handler.activity.mobile;
                String appSectionCode = ((MyApplication)handler.activity.getApplication()).sectionCode;
                WebviewActivity.fetchEfilingDocs(handler.activity, handler.listType, mobile, handler.searchTitle);
                userType = ((MyApplication)handler.activity.getApplication()).userCode;
                mainUType = ((MyApplication)handler.activity.getApplication()).mainUserType;
                secCode = ((MyApplication)handler.activity.getApplication()).sectionCode;
                WebviewActivity.fetchPendingList(handler.activity, "misc", userType, mainUType, secCode, true, handler.listType);
            } else
            {
                WebviewActivity.fetchEfilingDocs(handler.activity, handler.listType, handler.activity.mobile, handler.searchTitle);
                userType = handler.activity.daCode;
                mainUType = handler.activity.mainUserType;
                secCode = handler.activity.sectionCode;
                WebviewActivity.fetchPendingList(handler.activity, "misc", userType, mainUType, secCode, true, handler.listType);
            }
            break;

        case 19:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 20:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 21:
            ((ResponseHandler3)target).activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 22:
            DeleteFollowClickListener listener2 = (DeleteFollowClickListener)target;
            // isEFlag is true only for an empty flag, and then the whole page reloads. Otherwise
            // the page only shows its add button again through showAddBtn('0'). A null flag throws
            // NullPointerException at this line.
            boolean isEFlag = listener2.flag.equals("");
            WebviewJsBridge holder = listener2.owner;
            if(isEFlag)
                holder.activity.webView.reload();
            else
                holder.activity.webView.loadUrl("javascript:showAddBtn('0');");
            break;

        case 23:
            // Behaves the same as mode 22 but gives the calling code a separate mode number.
            DeleteFollowClickListener listener1 = (DeleteFollowClickListener)target;
            boolean isEFlag1 = listener1.flag.equals("");
            WebviewJsBridge holder1 = listener1.owner;
            if(isEFlag1)
                holder1.activity.webView.reload();
            else
                holder1.activity.webView.loadUrl("javascript:showAddBtn('0');");
            break;

        case 24:
            // Mode 24 always reloads, whatever the flag holds.
            DeleteFollowClickListener listener = (DeleteFollowClickListener)target;
            listener.owner.activity.webView.reload();
            break;

        default:
            // The AppWebViewClient's activity must be a WebviewActivity, or this cast throws
            // ClassCastException.
            WebviewActivity activity = (WebviewActivity)((AppWebViewClient)target).activity;
            activity.webView.reload();
            break;
        }
    }
}
