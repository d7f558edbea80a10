/*
 * Handles the office-report answer: a permission-denied text ends the session, and any other text
 * makes a UI update and then goes to the page's setData function.
 */
package listener;

import android.util.Log;

import app.webview.UiUpdateRunnable;

import com.selteza.sciapp.WebviewActivity;

import net.ResponseListener;

import org.json.JSONObject;

/** Success listener of the office-report request: the reports go into the page. */
public final class OfficeReportListener implements ResponseListener {
    public final WebviewActivity activity;
    public final String list, caseNo, archiveCaseNo;

    public OfficeReportListener(WebviewActivity activity, String list, String caseNo, String archiveCaseNo) {
        this.activity = activity;
        this.list = list;
        this.caseNo = caseNo;
        this.archiveCaseNo = archiveCaseNo;
    }

    @Override
    public final void onResponse(String response) {
        Log.e("OfficeReportJson: ", response);
        // Tabs are removed before the check and before the text is passed on.
        String json = response.replace("\t", "");
        // Any answer containing Permission deny only shows the session timeout, and nothing
        // reaches the page.
        if (json.contains("Permission deny")) {
            activity.showSessionTimeout();
            return;
        }
        activity.runOnUiThread(new UiUpdateRunnable(12, this));
        // JSONObject.quote turns the text into a quoted, escaped JavaScript string, so quotes or
        // newlines in it cannot break the javascript: URL; example {"a":1} becomes
        // setData("{\"a\":1}",'Office Report');
        activity.runOnUiThread(() -> activity.webView.loadUrl("javascript:setData(" + JSONObject.quote(json) + ",'Office Report');"));
    }
}
