/*
 * Acts for a WebviewActivity. Mode 0 shows a dialog with the link and Visit, Share and Cancel
 * buttons, while any other mode hides the loader and passes the string to the page's setStates
 * function.
 */
package app.webview;

import android.app.AlertDialog;

import com.selteza.sciapp.WebviewActivity;


public final class LinkShareTask implements Runnable {

    public final WebviewActivity activity;

    public final int mode;
    /**
     * Holds a link in mode 0 and the setStates text in every other mode.
     */
    public final String link;

    public LinkShareTask(final WebviewActivity activity, final String token, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.link = token;
    }

    @Override
    public final void run() {
    switch (mode) {
        case 0:
            // All three buttons share one DialogClickListener with mode 2, which receives the id
            // of the pressed button.
            DialogClickListener share = new DialogClickListener(activity, link, 2);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(link);
            builder.setPositiveButton("Visit Link", share);
            builder.setNegativeButton("Share Link", share);
            builder.setNeutralButton("Cancel", share);
            builder.show();
            break;
        default:
            // Hides loading, then hands the string to setStates. jsString() escapes quotes,
            // backslashes and '%' so the value stays a single JavaScript string literal.
            activity.webView.loadUrl("javascript:showLoading(false);");
            activity.webView.loadUrl("javascript:setStates('" + ScriptRunnable.jsString(link) + "');");
            break;
    }
}
}
