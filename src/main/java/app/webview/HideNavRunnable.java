/*
 * Runs the page's hideNav script. For kinds 0, 1 and 2 it then hands a DialogRunnable of the same
 * kind to the activity's runOnUiThread; any other kind only hides the navigation.
 */
package app.webview;

import com.selteza.sciapp.MainActivity;

public final class HideNavRunnable implements Runnable {
    public final int kind;
    /**
     * Used only to reach its activity, whose webView and UI thread every case relies on.
     */
    public final JsBridge holder;

    public HideNavRunnable(JsBridge holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // hideNav is requested before the dialog runnable is handed over, so the
                // navigation is already asked to hide when the dialog is shown.
                holder.activity.webView.loadUrl("javascript:hideNav();");
                holder.activity.runOnUiThread(new DialogRunnable(holder.activity, 0));
                return;
            case 1:
                holder.activity.webView.loadUrl("javascript:hideNav();");
                holder.activity.runOnUiThread(new DialogRunnable(holder.activity, 1));
                return;
            case 2:
                holder.activity.webView.loadUrl("javascript:hideNav();");
                holder.activity.runOnUiThread(new DialogRunnable(holder.activity, 2));
                return;
            default:
                holder.activity.webView.loadUrl("javascript:hideNav();");
                return;
        }
    }
}
