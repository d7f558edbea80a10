/*
 * Passes a JSON object to a JavaScript function in WebviewActivity's WebView; kind chooses the
 * function: 0 for case data, 1 for office reports, anything else for daily judgments. It calls
 * webView.loadUrl, so it must run on the UI thread, for example through runOnUiThread.
 */
package app.webview;

import com.selteza.sciapp.WebviewActivity;

import org.json.JSONObject;

public final class JsonCallRunnable implements Runnable {
    public final int kind;
    public final WebviewActivity activity;
    public final JSONObject json;

    public JsonCallRunnable(WebviewActivity activity, JSONObject json, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                activity.webView.loadUrl("javascript:setCasesData(" + jsStringLiteral(json) + ");");
                return;
            }
            case 1: {
                activity.webView.loadUrl("javascript:setOfficeReports(" + jsStringLiteral(json) + ");");
                return;
            }
            default: {
                activity.webView.loadUrl("javascript:setDailyOJudgments(" + jsStringLiteral(json) + ");");
            }
        }
    }

    /**
     * Turns the JSON text into a quoted JavaScript string, so the page function receives a string,
     * not an object. quote escapes quotes and backslashes. "%" is escaped so that loadUrl's
     * percent-decoding of javascript: URLs cannot turn a sequence such as %41 into another
     * character. U+2028 and U+2029 are escaped because older JavaScript ends string literals at
     * them.
     */
    private static String jsStringLiteral(JSONObject json) {
        return JSONObject.quote(json.toString())
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
