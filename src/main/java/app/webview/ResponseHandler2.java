/*
 * Receives the outcome of one network request made for a WebviewActivity and turns it into page
 * updates. A failure shows a localized network_error toast and posts a HideLoadingRunnable whose
 * kind is mapped from this handler's kind, so that the cast there finds a ResponseHandler2. A
 * success is logged and, depending on kind, handed to an ActionRunnable, a ScriptRunnable or a
 * HideLoadingRunnable on the UI thread. For kind 20, the response is parsed here to store
 * registrar section data and start a pending-list fetch.
 */
package app.webview;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ActionRunnable;
import util.FileUtils;

/**
 * One instance serves one request kind, and both onError and onResponse switch on it. The kinds
 * handled in onError and in handleResponse barely overlap, but onResponse sends every kind to
 * handleResponse.
 */
public final class ResponseHandler2 implements net.ResponseListener, net.ErrorListener {
    /**
     * Also selects the HideLoadingRunnable and ScriptRunnable kinds posted from here, so it has to
     * stay in step with the numbering in those classes.
     */
    public final int kind;
    public final WebviewActivity activity;

    public ResponseHandler2(WebviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static String jsString(String value) {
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
    public final void onError(net.NetworkError error) {
        // Every branch does the same two steps and only the HideLoadingRunnable kind differs. For
        // example, kind 3 maps to 9, kind 14 to 14, and any unlisted kind, including all the even
        // success kinds such as 20, maps to 28.
        switch (kind) {
            case 1:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(8, this));
                return;
            case 3:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(9, this));
                return;
            case 5:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(10, this));
                return;
            case 7:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(12, this));
                return;
            case 9:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(13, this));
                return;
            case 11:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(15, this));
                return;
            case 13:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(16, this));
                return;
            case 14:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(14, this));
                return;
            case 15:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(17, this));
                return;
            case 17:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(18, this));
                return;
            case 19:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(19, this));
                return;
            case 21:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(21, this));
                return;
            case 23:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(23, this));
                return;
            case 24:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(24, this));
                return;
            case 26:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(26, this));
                return;
            default:
                Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
                activity.runOnUiThread(new HideLoadingRunnable(28, this));
                return;
        }
    }

    /**
     * Public, and reached from onResponse for every kind. Each branch logs the raw body under a
     * per-kind tag and then updates the page, mostly by posting to the UI thread.
     */
    public final void handleResponse(String response) {
        switch (kind) {
            case 0:
                Log.e("hcJudgementsAPI: ", response);
                // ActionRunnable receives this handler and the raw body; its kind 22 decides what
                // it does with them.
                activity.runOnUiThread(new ActionRunnable(this, 22, response));
                return;
            case 2:
                Log.e("notifMDResponse: ", response);
                // Tab characters are removed from the body before it is handed on; kind 16 below
                // does the same.
                activity.runOnUiThread(new ActionRunnable(this, 23, response.replace("\t", "")));
                return;
            case 4:
                Log.e("deptListAPI: ", response);
                activity.runOnUiThread(new ActionRunnable(this, 24, response));
                return;
            case 6:
                Log.e("mdCasesAPI: ", response);
                activity.runOnUiThread(new ActionRunnable(this, 25, response));
                return;
            case 8:
                Log.e("mdOrAPI: ", response);
                activity.runOnUiThread(new ActionRunnable(this, 26, response));
                return;
            case 10:
                Log.e("mdDoAPI: ", response);
                activity.runOnUiThread(new ActionRunnable(this, 27, response));
                return;
            case 12:
                Log.e("mdJudgementsAPI: ", response);
                activity.runOnUiThread(new ActionRunnable(this, 28, response));
                return;
            case 16:
                Log.e("mdEFilingResponse: ", response);
                // ScriptRunnable kind 0 hides the loading indicator and passes the escaped body to
                // setEfilingDocs.
                activity.runOnUiThread(new ScriptRunnable(this, response.replace("\t", ""), 0));
                return;
            case 18:
                Log.e("UnassignedResponse: ", response);
                // ScriptRunnable kind 1 also sets activity.hasPendingResult after injecting the
                // cases.
                activity.runOnUiThread(new ScriptRunnable(this, response, 1));
                return;
            case 20:
                Log.e("fetchSGDataJson: ", response);
                // The tab-stripped copy is used only for the permission check; the JSON below is
                // parsed from the unmodified response.
                String cleaned = response.replace("\t", "");
                // Loading is hidden before the check, so the indicator clears on both the timeout
                // path and the success path.
                activity.runOnUiThread(new HideLoadingRunnable(20, this));
                // A body containing "Permission deny" is treated as an expired session, and
                // nothing is parsed or stored.
                if (cleaned.contains("Permission deny")) {
                    activity.showSessionTimeout();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.getJSONObject("data");
                    try {
                        // A missing "ragestrar" key fails at this first getString, before anything
                        // is injected or saved. The inner catch handles that case, and the outer
                        // catch handles a body that is not JSON or has no "data" object.
                        activity.webView.loadUrl("javascript:setSection('" + jsString(data.getString("ragestrar")) + "')");
                        // The raw section list is saved under section_list in UserCredsPref; apply
                        // writes it in the background.
                        activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
                        activity.prefsEditor.putString("section_list", data.getString("ragestrar"));
                        activity.prefsEditor.apply();
                        ((MyApplication) activity.getApplication()).publicLogin = true;
                        ((MyApplication) activity.getApplication()).userCode = activity.daCode;
                        ((MyApplication) activity.getApplication()).mainUserType = "3";
                        ((MyApplication) activity.getApplication()).sectionCode = activity.section;
                        // The app-wide login fields are set just before this call, and
                        // FormRequest's default mode and ScriptRunnable kind 7 read them later.
                        // The fetch uses the same values: "reg", daCode and main user type "3".
                        WebviewActivity.fetchPendingList(activity, "reg", activity.daCode, "3", null, true, null);
                        return;
                    } catch (Exception e) {
                        Log.w("Registrar Error: ", e.toString());
                        return;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    return;
                }
            case 22:
                Log.e("Response Json: ", response);
                // Kinds 22 and 25 only log and clear the loading indicator; the body is not passed
                // to the page.
                activity.runOnUiThread(new HideLoadingRunnable(22, this));
                return;
            case 25:
                Log.e("ResponseDatesJson: ", response);
                activity.runOnUiThread(new HideLoadingRunnable(25, this));
                return;
            case 27:
                Log.e("FeedbackJson: ", response);
                activity.runOnUiThread(new HideLoadingRunnable(27, this));
                // Success is detected by the substring "success" anywhere in the body. Any other
                // body shows a fixed error message instead.
                if (response.contains("success")) {
                    activity.runOnUiThread(new WebviewActionRunnable(this.activity, 0));
                    return;
                } else {
                    activity.showMessage("Error", "Failed to submit feedback.");
                    return;
                }
            default:
                // Every kind not listed above ends here, and ScriptRunnable kind 3 passes the
                // escaped body to the page's setData.
                Log.e("DisplayBoardJson: ", response);
                activity.runOnUiThread(new ScriptRunnable(this, response, 3));
                return;
        }
    }

    @Override
    public final void onResponse(String response) {
        // Every branch, default included, calls handleResponse, so a new success kind needs only a
        // case in handleResponse.
        switch (kind) {
            case 0:
                handleResponse(response);
                return;
            case 2:
                handleResponse(response);
                return;
            case 4:
                handleResponse(response);
                return;
            case 6:
                handleResponse(response);
                return;
            case 8:
                handleResponse(response);
                return;
            case 10:
                handleResponse(response);
                return;
            case 12:
                handleResponse(response);
                return;
            case 16:
                handleResponse(response);
                return;
            case 18:
                handleResponse(response);
                return;
            case 20:
                handleResponse(response);
                return;
            case 22:
                handleResponse(response);
                return;
            case 25:
                handleResponse(response);
                return;
            case 27:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }
}
