/*
 * Applies one WebView action chosen by mode: reloading, posting a WebviewActionRunnable, hiding
 * navigation, or toggling the add button through showAddBtn.
 */
package app.webview;

public final class WebviewControlTask implements Runnable {

    public final int mode;
    public final WebviewJsBridge owner;

    public WebviewControlTask(final WebviewJsBridge owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
    switch (mode) {
        // Mode 0 does nothing.
        case 0:
            break;
        case 1:
            owner.activity.webView.reload();
            break;
        case 2:
            owner.activity.runOnUiThread(new WebviewActionRunnable(owner.activity, 2));
            break;
        case 3:
            owner.activity.webView.loadUrl("javascript:hideNav();");
            break;
        case 4:
            // Mode 4 shows the add button for every user type; mode 5 does the same except for
            // "cji".
            owner.activity.webView.loadUrl("javascript:showAddBtn('1');");
            break;
        case 5:
            if (!owner.activity.userType.equals("cji")) {
                owner.activity.webView.loadUrl("javascript:showAddBtn('1');");
            }
            break;
        default:
            // Any other mode hides the button, again except for "cji" users, whose button is left
            // as it is.
            if (!owner.activity.userType.equals("cji")) {
                owner.activity.webView.loadUrl("javascript:showAddBtn('0');");
            }
            break;
    }
}
}
