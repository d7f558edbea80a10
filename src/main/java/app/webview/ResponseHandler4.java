/*
 * Handles the success and failure callbacks of requests made from WebviewActivity, with the kind
 * number choosing the behaviour. On failure it shows a localized network-error toast and hands a
 * task with a per-kind code to the UI thread. On success it logs the body under a per-kind tag,
 * then either pushes the data into the web view's JavaScript or passes it, sometimes cleaned, to
 * an ActionRunnable on the UI thread. Some kinds first check the body for a permission-denied
 * reply.
 */
package app.webview;

import android.widget.Toast;

import com.selteza.sciapp.WebviewActivity;

import app.ui.ActionRunnable;

// Callback for the web view's requests; kind tells which request it belongs to.
public final class ResponseHandler4 implements net.ErrorListener, net.ResponseListener {
    public final int kind;
    public final WebviewActivity activity;

    public ResponseHandler4(WebviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onError(net.NetworkError networkError) {
        // Every branch shows the same toast; only the task posted afterwards differs. The codes
        // follow no formula: kind 4 posts HideLoadingTask(20) and kind 17 posts
        // HideLoadingRunnable(0), so the mapping must be kept by hand.
        switch (this.kind) {
            case 0:
                // getLocalizedString yields a resource id, since it is passed to getString(int).
                // This branch turns it into text so the NetworkError can be appended after a dash,
                // while the other branches hand the id straight to the makeText overload that
                // takes a resource id.
                Toast.makeText(this.activity, this.activity.getString(util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language)) + " - " + networkError, Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(13, this));
                return;
            case 1:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(15, this));
                return;
            case 2:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(18, this));
                return;
            // These kinds fall through to the default branch with any unlisted value, so they all
            // post HideLoadingRunnable(7); a new kind lands here unless it gets its own case.
            case 3:
            case 6:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 24:
            case 26:
            default:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(7, this));
                return;
            case 4:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(20, this));
                return;
            case 5:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(16, this));
                return;
            case 7:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(21, this));
                return;
            case 8:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(23, this));
                return;
            case 9:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(25, this));
                return;
            case 11:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(26, this));
                return;
            case 13:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(27, this));
                return;
            case 15:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingTask(28, this));
                return;
            case 17:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(0, this));
                return;
            case 19:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(1, this));
                return;
            case 21:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(3, this));
                return;
            case 22:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(4, this));
                return;
            case 23:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(2, this));
                return;
            case 25:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(5, this));
                return;
            case 27:
                Toast.makeText(this.activity, util.FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
                this.activity.runOnUiThread(new HideLoadingRunnable(6, this));
                break;
        }
    }

    public final void handleResponse(String response) {
        // The kinds with their own case here are exactly the ones grouped with default in onError.
        // Every other kind, including 0, 1 and 27, falls to default and posts ActionRunnable code
        // 21.
        switch (this.kind) {
            case 3:
                // Each body is logged whole, at error level and before any check, so
                // permission-denied replies are logged too.
                android.util.Log.e("Noti_Causelist: ", response);
                // runOnUiThread runs the task at once when called on the UI thread and queues it
                // otherwise, while the two loadUrl calls below run directly on whichever thread
                // delivered the response; on the UI thread the task therefore runs first.
                this.activity.runOnUiThread(new HideLoadingTask(19, this));
                this.activity.webView.loadUrl("javascript:showLoading(false);");
                // The body is passed as a quoted string literal, so the page's setData receives
                // text rather than script to evaluate; a null body becomes an empty literal.
                this.activity.webView.loadUrl("javascript:setData(" + toJsStringLiteral(response) + ");");
                return;
            case 6:
                android.util.Log.e("AdvCauseListCalendar: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 11, response));
                return;
            case 10:
                android.util.Log.e("MinistriesJson: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 12, response));
                return;
            case 12:
                android.util.Log.e("MyCasesClaJson: ", response);
                // A reply containing "Permission deny" anywhere counts as an expired session:
                // showSessionTimeout is called directly and no ActionRunnable is posted. Kinds 14
                // and 16 apply the same check.
                if (response.contains("Permission deny")) {
                    this.activity.showSessionTimeout();
                    return;
                } else {
                    this.activity.runOnUiThread(new ActionRunnable(this, 13, response));
                    return;
                }
            case 14:
                android.util.Log.e("MiscDocCjiJson: ", response);
                if (response.contains("Permission deny")) {
                    this.activity.showSessionTimeout();
                    return;
                } else {
                    // Tab characters are stripped only for this kind before the text is handed on;
                    // other whitespace is kept.
                    this.activity.runOnUiThread(new ActionRunnable(this, 14, response.replace("\t", "")));
                    return;
                }
            case 16:
                android.util.Log.e("CasesFollowClaJSON: ", response);
                if (response.contains("Permission deny")) {
                    this.activity.showSessionTimeout();
                    return;
                } else {
                    this.activity.runOnUiThread(new ActionRunnable(this, 15, response));
                    return;
                }
            case 18:
                android.util.Log.e("claDetailsJson: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 16, response));
                return;
            case 20:
                android.util.Log.e("escrJson: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 17, response));
                return;
            case 24:
                android.util.Log.e("hcCasesAPI: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 19, response));
                return;
            case 26:
                android.util.Log.e("hcDoAPI: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 20, response));
                return;
            default:
                // Any kind without its own case, such as 0 or 27, is logged under this tag and
                // handed on with code 21, with no permission check.
                android.util.Log.e("hcOrAPI: ", response);
                this.activity.runOnUiThread(new ActionRunnable(this, 21, response));
                return;
        }
    }

    @Override
    public final void onResponse(String response) {
        // Every success callback goes through handleResponse, which can also be called directly
        // with a body.
        handleResponse(response);
    }

    // Quotes text as a JavaScript string literal; '%' is written as an escape so URL decoding cannot alter it.
    private static String toJsStringLiteral(String str) {
        String quoted = org.json.JSONObject.quote(str == null ? "" : str);
        return quoted.replace("%", "\\u0025").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
