/*
 * Delivers a response body into the WebView page on the UI thread by escaping it and calling a
 * page function through a javascript: URL. kind decides both how target is cast and which function
 * receives the text: ResponseHandler2 for 0, 1 and 3, ResponseHandler for 2 and the default,
 * ResponseHandler3 for 4, 5, 6, 8 and 9, and ServerResponseHandler for 7. Some kinds chain further
 * work: kind 2 requests the next list type, kind 7 starts e-filing and pending-list fetches, and
 * the default builds and queues a follow-up HTTP request.
 */
package app.webview;

import android.content.Context;
import android.util.Log;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

public final class ScriptRunnable implements Runnable {
    /**
     * Must match the runtime class of target for the branch it selects, otherwise run fails with
     * ClassCastException.
     */
    public final int kind;
    public final net.ResponseListener target;
    /**
     * The raw body; it is escaped only when run executes.
     */
    public final String text;

    public ScriptRunnable(net.ResponseListener target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    /**
     * Same escaping as ResponseHandler2's private copy. For example, C:\x becomes C:\\x and a
     * double quote becomes \". Both the text and any extra arguments, such as idsCir, pass through
     * it.
     */
    public static String jsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        // Escaped once here, and the local text shadows the field for every branch below.
        String text = jsString(this.text);
        net.ResponseListener target = this.target;
        switch (kind) {
            case 0:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                RequestHelper.loadJoined("javascript:setEfilingDocs('", text, "');", ((ResponseHandler2) target).activity.webView);
                return;
            case 1:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                // After injecting the cases, the activity's hasPendingResult flag is set.
                RequestHelper.loadJoined("javascript:setUnassignedCases('", text, "');", ((ResponseHandler2) target).activity.webView);
                ((ResponseHandler2) target).activity.hasPendingResult = true;
                return;
            // target.extra must be non-null or equals throws. The branches chain: "coram" calls
            // setCoram and then fetches "events"; "events" calls setEvents and stops. "judgeList"
            // or "court-master" calls setJudgeList and stops, and "proposed" calls setProposedData
            // and stops. Any other value calls setCaseType and then fetches "judgeList". Loading
            // is hidden only on the branches that stop.
            case 2:
                String nextType = "events";
                boolean isCoram = ((ResponseHandler) target).extra.equals("coram");
                WebviewActivity webviewActivity = ((ResponseHandler) target).activity;
                if (!isCoram) {
                    String extra = ((ResponseHandler) target).extra;
                    if (extra.equals("events")) {
                        webviewActivity.webView.loadUrl("javascript:showLoading(false);");
                        RequestHelper.loadJoined("javascript:setEvents('", text, "');", webviewActivity.webView);
                        return;
                    }
                    // From here on, a value that falls through to setCaseType leads to a judge
                    // list fetch rather than events.
                    nextType = "judgeList";
                    if (extra.equals("judgeList") || extra.equals("court-master")) {
                        webviewActivity.webView.loadUrl("javascript:showLoading(false);");
                        RequestHelper.loadJoined("javascript:setJudgeList('", text, "');", webviewActivity.webView);
                        return;
                    }
                    if (extra.equals("proposed")) {
                        RequestHelper.loadJoined("javascript:setProposedData('", text, "');", webviewActivity.webView);
                        webviewActivity.webView.loadUrl("javascript:showLoading(false);");
                        return;
                    }
                    RequestHelper.loadJoined("javascript:setCaseType('", text, "');", webviewActivity.webView);
                } else {
                    RequestHelper.loadJoined("javascript:setCoram('", text, "');", webviewActivity.webView);
                }
                WebviewActivity.fetchListByType(webviewActivity, nextType);
                return;
            case 3:
                ((ResponseHandler2) target).activity.webView.loadUrl("javascript:showLoading(false);");
                RequestHelper.loadJoined("javascript:setData('", text, "');", ((ResponseHandler2) target).activity.webView);
                return;
            // Sends two arguments, the body and the escaped activity.idsCir. The stored ids_cir
            // preference is then emptied; the in-memory idsCir field is not changed here.
            case 4:
                ((ResponseHandler3) target).activity.webView.loadUrl("javascript:showLoading(false);");
                RequestHelper.appendAndLoad(new StringBuilder("javascript:setData('").append(text).append("','"), jsString(((ResponseHandler3) target).activity.idsCir), "');", ((ResponseHandler3) target).activity.webView);
                ((ResponseHandler3) target).activity.prefsEditor = ((ResponseHandler3) target).activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
                ((ResponseHandler3) target).activity.prefsEditor.putString("ids_cir", "");
                ((ResponseHandler3) target).activity.prefsEditor.apply();
                return;
            case 5:
                ((ResponseHandler3) target).activity.webView.loadUrl("javascript:showLoading(false);");
                RequestHelper.loadJoined("javascript:setData('", text, "');", ((ResponseHandler3) target).activity.webView);
                return;
            case 6:
                ((ResponseHandler3) target).activity.webView.loadUrl("javascript:showLoading(false);");
                // The second argument is the fixed label 'Office Report', not a second escaped
                // value.
                RequestHelper.loadJoined("javascript:setData('", text, "','Office Report');", ((ResponseHandler3) target).activity.webView);
                return;
            case 7:
                // The user type comes from the same source FormRequest uses: app-wide fields when
                // publicLogin is set, otherwise the activity's. It must be non-null.
                String mainUserType = ((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).publicLogin ? ((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).mainUserType : ((ServerResponseHandler) target).activity.mainUserType;
                // Types "2" and "3" get the section view and the under-construction page and start
                // no fetches. For example, after ResponseHandler2 kind 20 sets the type to "3",
                // this path is taken.
                if (mainUserType.equals("2") || mainUserType.equals("3")) {
                    RequestHelper.loadJoined("javascript:setIaMaSection('", text, "','');", ((ServerResponseHandler) target).activity.webView);
                    ((ServerResponseHandler) target).activity.webView.loadUrl("javascript:setUnderConstruction();");
                    ((ServerResponseHandler) target).activity.runOnUiThread(new UiUpdateRunnable(17, this));
                    return;
                }
                if (((ServerResponseHandler) target).activity.userType.equals("court-master") || ((ServerResponseHandler) target).activity.userType.equals("cji"))
                    RequestHelper.loadJoined("javascript:setIaMaSection('", text, "','');", ((ServerResponseHandler) target).activity.webView);
                else
                    RequestHelper.loadJoined("javascript:setData('", text, "','');", ((ServerResponseHandler) target).activity.webView);
                // Both fetches use the same identity source as the user type above, and listType
                // is passed as the last argument.
                if (((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).publicLogin) {
                    WebviewActivity.fetchEfilingDocs(((ServerResponseHandler) target).activity, ((ServerResponseHandler) target).listType, ((ServerResponseHandler) target).activity.mobile, ((ServerResponseHandler) target).searchTitle);
                    WebviewActivity.fetchPendingList(((ServerResponseHandler) target).activity, "misc", ((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).userCode, ((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).mainUserType, ((MyApplication) ((ServerResponseHandler) target).activity.getApplication()).sectionCode, true, ((ServerResponseHandler) target).listType);
                } else {
                    WebviewActivity.fetchEfilingDocs(((ServerResponseHandler) target).activity, ((ServerResponseHandler) target).listType, ((ServerResponseHandler) target).activity.mobile, ((ServerResponseHandler) target).searchTitle);
                    WebviewActivity.fetchPendingList(((ServerResponseHandler) target).activity, "misc", ((ServerResponseHandler) target).activity.daCode, ((ServerResponseHandler) target).activity.mainUserType, ((ServerResponseHandler) target).activity.sectionCode, true, ((ServerResponseHandler) target).listType);
                }
                return;
            case 8:
                // Unlike kind 9, this does not hide the loading indicator.
                RequestHelper.loadJoined("javascript:setEfilingDocs('", text, "');", ((ResponseHandler3) target).activity.webView);
                return;
            case 9:
                ((ResponseHandler3) target).activity.webView.loadUrl("javascript:showLoading(false);");
                RequestHelper.loadJoined("javascript:setEfilingDocs('", text, "');", ((ResponseHandler3) target).activity.webView);
                return;
            default:
                // Injects the data, shows loading again with ShowLoadingRunnable kind 18, and then
                // starts the e-filing request.
                RequestHelper.loadJoined("javascript:setData('", text, "','');", ((ResponseHandler) target).activity.webView);
                ((ResponseHandler) target).activity.runOnUiThread(new ShowLoadingRunnable(((ResponseHandler) target).activity, 18));
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendString(((ResponseHandler) target).activity, R.string.host, builder, "?pageid=070002&token=");
                String url = RequestHelper.appendToString(builder.append(((ResponseHandler) target).activity.userUid).append("&state_id="), ((ResponseHandler) target).activity.aorCode, "&action=get-efiling");
                // When extra is set, the URL is rebuilt from scratch with the same token and
                // state_id plus selected_day. For example, extra "2" ends the URL with
                // &action=get-efiling&selected_day=2.
                if (((ResponseHandler) target).extra != null) {
                    StringBuilder dayBuilder = new StringBuilder();
                    RequestHelper.appendString(((ResponseHandler) target).activity, R.string.host, dayBuilder, "?pageid=070002&token=");
                    url = dayBuilder.append(((ResponseHandler) target).activity.userUid).append("&state_id=").append(((ResponseHandler) target).activity.aorCode).append("&action=get-efiling&selected_day=").append(((ResponseHandler) target).extra).toString();
                }
                // The session token is masked before logging
                Log.e("hcEfilingAPI: ", url.replace("token=" + ((ResponseHandler) target).activity.userUid, "token=***"));
                // The response goes to ResponseHandler3 kind 18 and the error to ResponseHandler3
                // kind 19; the request itself is ParamsRequest mode 26.
                request.BaseRequest request = new ParamsRequest(((ResponseHandler) target).activity, url, new ResponseHandler3(((ResponseHandler) target).activity, 18), new ResponseHandler3(((ResponseHandler) target).activity, 19), 26);
                // The retry policy is set before the request is queued.
                request.retryPolicy = new net.TimeoutRetryPolicy(10000);
                // A fresh HttpQueue is created for this one request, and DelegatingCallback kind
                // 18 is attached to it as its finished listener.
                net.HttpQueue queue = new net.HttpQueue();
                queue.add(request);
                queue.addFinishedListener(new DelegatingCallback(queue, 18));
                return;
        }
    }
}
