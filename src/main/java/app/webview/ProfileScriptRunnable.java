/*
 * Pushes a fetched profile into the page by running two JavaScript calls in the activity's
 * WebView: showOtpPass with the session key and code, then setProfile with the personal fields.
 * ResponseHandler3 builds it from a parsed profile reply and posts it with runOnUiThread, because
 * WebView calls must run on the UI thread.
 */
package app.webview;

public final class ProfileScriptRunnable implements Runnable {

    public final ResponseHandler3 handler;
    public final String sKey;
    public final String aor;
    public final String name;
    public final String mobile;
    public final String dob;
    public final String email;
    public final String paddress;
    public final String sex;

    public ProfileScriptRunnable(ResponseHandler3 handler, String sKey, String aor, String name, String mobile, String dob, String email, String paddress, String sex)
    {
        this.handler = handler;
        this.sKey = sKey;
        this.aor = aor;
        this.name = name;
        this.mobile = mobile;
        this.dob = dob;
        this.email = email;
        this.paddress = paddress;
        this.sex = sex;
    }

    // Escapes a value for a single-quoted JavaScript string literal.
    private static String escapeJs(String value)
    {
        // A null value comes back as null, which StringBuilder appends as the four letters null
        // inside the quotes.
        if(value == null)
            return null;
        // Backslashes are doubled first; doing that later would also double the backslashes added
        // for quotes and line breaks. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    @Override
    public final void run()
    {
        // Each value is escaped and wrapped in single quotes, so every argument reaches the page
        // as a string.
        handler.activity.webView.loadUrl((new StringBuilder()).append("javascript:showOtpPass('").append(escapeJs(sKey)).append("','").append(escapeJs(aor)).append("');").toString());
        handler.activity.webView.loadUrl((new StringBuilder()).append("javascript:setProfile('").append(escapeJs(name)).append("','").append(escapeJs(mobile)).append("','").append(escapeJs(dob)).append("','").append(escapeJs(email)).append("','").append(escapeJs(paddress)).append("','").append(escapeJs(sex)).append("');").toString());
    }
}
