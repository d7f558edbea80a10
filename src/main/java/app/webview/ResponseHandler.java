/*
 * Handles text responses from network requests started by a WebviewActivity, choosing what to do
 * by the kind it was built with. Most kinds first post a runnable that ends the loading state.
 * They then parse JSON and call JavaScript in the page, hand the text to an action runnable, or
 * start a new WebviewActivity with the text and a result page in its extras. The extra string set
 * by the caller acts as a title, a mode flag or a user type, depending on kind.
 */
package app.webview;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.ui.ActionRunnable;

import com.selteza.sciapp.WebviewActivity;

import net.ResponseListener;

import core.LoginTask;

import util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler
implements ResponseListener {
    public final int kind;
    public final WebviewActivity activity;
    /**
     * May be null; kinds 0, 1 and 9 branch on null, while kinds 7 and 8 expect it to be set.
     */
    public final String extra;

    public ResponseHandler(WebviewActivity activity, String extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
    }

    public final void handleResponse(String string) {
        // Kinds 0 to 9 are listed below. Any other kind takes the default branch, which strips
        // tabs and posts the text as ScriptRunnable kind 10.
        switch (this.kind) {
            default: {
                Log.e("counterFiledResponse: ", string);
                String string3 = string.replace("\t", "");
                activity.runOnUiThread(new ScriptRunnable(this, string3, 10));
                break;
            }
            case 9: {
                // optString turns a nested object into its JSON text, so the "0" or "failed" test
                // also passes when data is an object.
                activity.runOnUiThread(new UiUpdateRunnable(10, this));
                try {
                    JSONObject json = new JSONObject(string);
                    String data = json.optString("data");
                    if (!data.equals("0") && !data.equals("failed")) {
                        // Null extra means a login reply: data must be an object with the officer
                        // fields, and a missing one makes getString throw the JSONException caught
                        // below.
                        if (extra == null) {
                            JSONObject officer = json.getJSONObject("data");
                            Log.e("emp id: ", officer.getString("empid"));
                            Log.e("name: ", officer.getString("name"));
                            Log.e("mobile: ", officer.getString("mobile"));
                            Log.e("dacode: ", officer.getString("dacode"));
                            Log.e("email: ", officer.getString("email"));
                            Log.e("designation: ", officer.getString("designation"));
                            String name = officer.getString("name");
                            String mobile = officer.getString("mobile");
                            String email = officer.getString("email");
                            String empId = officer.getString("empid");
                            // The token is stored on the activity before LoginTask is posted with
                            // the name, mobile, email and employee id.
                            activity.loginTokenId = officer.getString("login_token_id");
                            activity.runOnUiThread(new LoginTask(this, name, mobile, email, empId, 1));
                            break;
                        }
                        // With extra set, data is shown as text, and escaping keeps quotes or line
                        // breaks in it from ending the JavaScript string.
                        activity.webView.loadUrl("javascript:showDialog('" + ResponseHandler.jsStringLiteral(data) + "');");
                        break;
                    }
                    activity.showMessage("Error", json.optString("error"));
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                break;
            }
            case 8: {
                Log.e("Response ForgotPass: ", string);
                activity.runOnUiThread(new UiUpdateRunnable(8, this));
                try {
                    JSONObject json = new JSONObject(string);
                    String data = json.optString("data");
                    if (!data.equals("0") && !data.equals("failed")) {
                        // Extra "validate" marks the validation step, so the page submits and the
                        // message is shown. Otherwise a reply mentioning "changed" opens
                        // DialogRunnable2, and any other reply gets a network-error toast.
                        if (extra.equals("validate")) {
                            activity.webView.loadUrl("javascript:validateSubmit();");
                            activity.showMessage(null, data);
                            break;
                        }
                        if (data.contains("changed")) {
                            activity.runOnUiThread(new DialogRunnable2(activity, data, null, 1));
                            break;
                        }
                        Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                        break;
                    }
                    activity.showMessage("Error", json.optString("error"));
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                break;
            }
            case 7: {
                Log.e("Response ValidLogin: ", string);
                activity.runOnUiThread(new UiUpdateRunnable(6, this));
                // These six user types take the second path, which checks error equal to "0". Any
                // other type checks userType equal to "valid" and then submits the page.
                if (!extra.equals("cla") && !extra.equals("cji") && !extra.equals("media-person") && !extra.equals("high-court") && !extra.equals("ministry-department") && !extra.equals("state-department")) {
                    try {
                        JSONObject json = new JSONObject(string).getJSONObject("data");
                        if (json.getString("userType").equals("valid")) {
                            activity.webView.loadUrl("javascript:validateSubmit();");
                            break;
                        }
                        String message = json.getString("userType").equals("invalid") ? json.getString("error") : json.getString("error");
                        activity.showMessage("Error", message);
                    }
                    catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                    break;
                }
                try {
                    JSONObject json = new JSONObject(string).getJSONObject("data");
                    if (json.getString("error").equals("0")) {
                        activity.showMessage("Success", json.getString("msg"));
                        activity.webView.loadUrl("javascript:validateCla();");
                        break;
                    }
                    activity.showMessage("Error", json.getString("error"));
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                break;
            }
            case 6: {
                Log.e("Response Json: ", string);
                // Single quotes become &#39; before the text reaches the page. The session-expiry
                // check runs on the replaced text.
                String escaped = string.replace("'", "&#39;");
                if (escaped.contains("Permission deny")) {
                    activity.showSessionTimeout();
                    break;
                }
                activity.runOnUiThread(new ScriptRunnable(this, escaped, 2));
                break;
            }
            case 5: {
                Log.e("mdCounterFileResponse: ", string);
                // Tabs are removed before the text reaches ActionRunnable 29, whereas kind 4
                // passes its text unchanged to ActionRunnable 18.
                activity.runOnUiThread(new ActionRunnable(this, 29, string.replace("\t", "")));
                break;
            }
            case 4: {
                Log.e("webcastJson: ", string);
                activity.runOnUiThread(new ActionRunnable(this, 18, string));
                break;
            }
            case 3: {
                Log.e("ResponseDailyOrders: ", string);
                activity.runOnUiThread(new HideLoadingTask(29, this));
                // Opens a new page screen; the response travels as the json extra and extra
                // becomes its title.
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", extra);
                intent.putExtra("page", "copying_result.html");
                intent.putExtra("json", string);
                intent.putExtra("type", "page");
                activity.startActivity(intent);
                break;
            }
            case 2: {
                Log.e("AorCasesResult: ", string);
                activity.runOnUiThread(new HideLoadingTask(22, this));
                // The result goes through the static cachedSessionKey field rather than an intent
                // extra, so the opened page must read it there, and a later kind-2 response
                // overwrites it.
                WebviewActivity.cachedSessionKey = string;
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", extra);
                intent.putExtra("page", "allcases_result_aor.html");
                intent.putExtra("type", "page");
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Log.e("OOCauseList: ", string);
                activity.runOnUiThread(new HideLoadingTask(17, this));
                // Checked before anything else, so a session error never reaches the page.
                if (string.contains("Permission deny")) {
                    activity.showSessionTimeout();
                    break;
                }
                // With extra set, the current page is refreshed in place through setData;
                // otherwise a new screen opens.
                if (extra != null) {
                    activity.webView.loadUrl("javascript:showLoading(false);");
                    RequestHelper.loadJoined("javascript:setData('", ResponseHandler.jsStringLiteral(string), "','Cause List');", activity.webView);
                    break;
                }
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", "Cause List");
                // Result page by user type: court-master or cji gives causelist_result_cm.html,
                // high-court the _hc page, ministry-department _md, state-department _sd, and any
                // other value ooCauselist_result.html. userType must be non-null here.
                intent.putExtra("page", activity.userType.equals("court-master") || activity.userType.equals("cji") ? "causelist_result_cm.html" : (activity.userType.equals("high-court") ? "causelist_result_hc.html" : (activity.userType.equals("ministry-department") ? "causelist_result_md.html" : (activity.userType.equals("state-department") ? "causelist_result_sd.html" : "ooCauselist_result.html"))));
                intent.putExtra("json", string);
                intent.putExtra("type", "page");
                intent.putExtra("searchtitle", "aorCauselist");
                activity.startActivity(intent);
                break;
            }
            case 0: {
                Log.e("AdvCauseList: ", string);
                activity.runOnUiThread(new HideLoadingTask(14, this));
                Intent intent = new Intent(activity, WebviewActivity.class);
                // Non-null extra selects the display board page instead of the cause list result;
                // both get the same json and searchtitle extras.
                if (extra != null) {
                    intent.putExtra("title", "Display Board");
                    intent.putExtra("page", "displayboard_aor.html");
                } else {
                    intent.putExtra("title", "Cause List");
                    intent.putExtra("page", "aorCauselist_result.html");
                }
                intent.putExtra("json", string);
                intent.putExtra("type", "page");
                intent.putExtra("searchtitle", "aorCauselist");
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onResponse(String string) {
        // Sole entry point from the network side; all branching lives in handleResponse.
        this.handleResponse(string);
    }

    /**
     * Escapes text for a single-quoted JavaScript string literal: backslash, both quote kinds, CR,
     * LF and the U+2028/U+2029 separators, which would end a JavaScript line. For the five
     * characters it's plus a newline, the output is the seven characters it\'s\n.
     */
    private static String jsStringLiteral(String value) {
        // Sixteen spare chars absorb a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
