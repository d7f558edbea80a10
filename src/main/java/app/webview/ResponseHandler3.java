/*
 * Handles network failures and replies for many of the WebView's requests, with the mode fixed at
 * construction choosing the branch. On a failure it shows the localized network_error toast and
 * posts a runnable that hides the page's loading indicator. A reply is logged and then takes one
 * of four paths. It can go to a page script through ScriptRunnable, raise a session-timeout
 * prompt, be parsed as a profile, or be forwarded to a new search-result activity. The runnables
 * it creates receive this handler and reach the activity through its activity field.
 */
package app.webview;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import net.NetworkError;
import util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles network errors (onError) and responses (onResponse) for many requests. One mode value
 * selects the branch in both, so mode 1 errors fall to the default error branch and mode 0 responses to the
 * default response branch.
 */
public final class ResponseHandler3 implements ErrorListener, ResponseListener {

    /**
     * Read by both onError and handleResponse. A value changes behaviour only in the cases that
     * list it; every other value takes each switch's default.
     */
    public final int mode;
    public final WebviewActivity activity;

    public ResponseHandler3(WebviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(NetworkError error) {
        // Each UiUpdateRunnable mode used below casts its target to ResponseHandler3 and runs
        // showLoading(false), so this handler must be passed as the target. Cases differ only in
        // that mode number.
        switch(mode) {
        case 0:
            // The toast is created directly here, while the WebView update is posted through
            // runOnUiThread.
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new HideLoadingRunnable(29, this));
            break;

        case 2:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(0, this));
            break;

        case 4:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(1, this));
            break;

        case 6:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(3, this));
            break;

        case 7:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(5, this));
            break;

        case 8:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(7, this));
            break;

        case 9:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(9, this));
            break;

        case 10:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(11, this));
            break;

        case 11:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(13, this));
            break;

        case 13:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(14, this));
            break;

        case 15:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(16, this));
            break;

        case 17:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(19, this));
            break;

        case 19:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(20, this));
            break;

        default:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new UiUpdateRunnable(21, this));
            break;
        }
    }

    /**
     * onResponse sends every mode here. Modes 1 and 3 pass the raw reply on, while 12, 14, 16 and
     * the default first strip tab characters.
     */
    public final void handleResponse(String response) {
        switch(mode) {
        case 1:
            Log.e("CircularsJson: ", response);
            // The third argument is the ScriptRunnable mode, and each branch that hands the reply
            // to the page uses its own: 4, 5, 6, 8 or 9.
            activity.runOnUiThread(new ScriptRunnable(this, response, 4));
            break;

        case 3:
            Log.e("SummaryJson: ", response);
            // This is a plain substring test. Any reply containing "Permission deny" anywhere goes
            // to the session-timeout prompt instead of the page.
            if(response.contains("Permission deny"))
                activity.showSessionTimeout();
            else
                activity.runOnUiThread(new ScriptRunnable(this, response, 5));
            break;

        case 5:
            // Loading is hidden through UiUpdateRunnable mode 2 before parsing, so it hides even
            // if the reply is malformed.
            activity.runOnUiThread(new UiUpdateRunnable(2, this));
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("data");
                // A bar_id of "0" means no profile. The error text is shown only if it is longer
                // than four characters, so a four-character value such as "none" stays silent.
                if(jsonObject.getString("bar_id").equals("0"))
                {
                    if(jsonObject.getString("error").length() > 4)
                        activity.showMessage("Error", jsonObject.getString("error"));
                } else
                {
                    Log.e("bar id: ", jsonObject.getString("bar_id"));
                    Log.e("title: ", jsonObject.getString("title"));
                    Log.e("name: ", jsonObject.getString("name"));
                    Log.e("dob: ", jsonObject.getString("dob"));
                    Log.e("paddress: ", jsonObject.getString("paddress"));
                    Log.e("sex: ", jsonObject.getString("sex"));
                    Log.e("mobile: ", jsonObject.getString("mobile"));
                    Log.e("email: ", jsonObject.getString("email"));
                    Log.e("aor_code: ", jsonObject.getString("aor_code"));
                    String sKey = jsonObject.getString("session_key");
                    String aorCode = jsonObject.getString("aor_code");
                    // The title and name are joined with a space; for example, title "Mr" and name
                    // "A" give "Mr A".
                    String name = (new StringBuilder()).append(jsonObject.getString("title")).append(" ").append(jsonObject.getString("name")).toString();
                    String mobile = jsonObject.getString("mobile");
                    String dob = jsonObject.getString("dob");
                    String email = jsonObject.getString("email");
                    String address = jsonObject.getString("paddress");
                    String gender = jsonObject.getString("sex");
                    // Any sex value other than M or m, including an empty one, is shown as Female.
                    String sex = "Female";
                    // Stored on the activity before the UI update is posted, so later PostRequest
                    // calls that read loginTokenId use this value.
                    activity.loginTokenId = jsonObject.getString("login_token_id");
                    if(gender.equalsIgnoreCase("M"))
                        sex = "Male";
                    activity.runOnUiThread(new ProfileScriptRunnable(this, sKey, aorCode, name, mobile, dob, email, address, sex));
                }
            }
            catch(JSONException e) {
                // getString throws JSONException for any missing key, so one absent field stops
                // the whole profile update after loading has been hidden.
                e.printStackTrace();
            }
            break;

        case 12:
            Log.e("OfficeReportJson: ", response);
            // Tabs are removed before the permission check, so the cleaned text is what reaches
            // the page.
            response = response.replace("\t", "");
            if(response.contains("Permission deny"))
                activity.showSessionTimeout();
            else
                activity.runOnUiThread(new ScriptRunnable(this, response, 6));
            break;

        case 14:
            Log.e("Response Json: ", response);
            response = response.replace("\t", "");
            // UiUpdateRunnable mode 15 hides loading. The whole cleaned reply then goes as the
            // json extra to a new WebviewActivity opening search_boda.html, reusing this
            // activity's title.
            activity.runOnUiThread(new UiUpdateRunnable(15, this));
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("title", activity.title);
            intent.putExtra("searchtitle", "Search Result");
            intent.putExtra("page", "search_boda.html");
            intent.putExtra("json", response);
            intent.putExtra("type", "page");
            // This activity is not finished, so it stays beneath the search result.
            activity.startActivity(intent);
            break;

        case 16:
            Log.e("eFilingResponse: ", response);
            response = response.replace("\t", "");
            activity.runOnUiThread(new ScriptRunnable(this, response, 8));
            break;

        default:
            Log.e("eFilingResponse: ", response);
            response = response.replace("\t", "");
            activity.runOnUiThread(new ScriptRunnable(this, response, 9));
            break;
        }
    }

    @Override
    public final void onResponse(String response) {
        switch(mode) {
        case 1:
            handleResponse(response);
            break;

        case 3:
            handleResponse(response);
            break;

        case 5:
            handleResponse(response);
            break;

        case 12:
            handleResponse(response);
            break;

        case 14:
            handleResponse(response);
            break;

        case 16:
            handleResponse(response);
            break;

        default:
            handleResponse(response);
            break;
        }
    }
}
