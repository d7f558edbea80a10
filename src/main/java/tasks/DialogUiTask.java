/*
 * Builds and shows a non-cancellable message dialog for either kind of bridge, taking the activity
 * from the bridge itself; kind and message reach DialogClickListener only on WebviewJsBridge
 * pages.
 */
package tasks;

import android.app.Activity;

import android.app.AlertDialog;

import app.webview.DialogClickListener;
import app.webview.JsBridge;
import app.webview.WebviewJsBridge;

/**
 * Shows a page's message with OK. On a WebviewActivity page, OK goes to DialogClickListener's
 * default kind (which closes the screen after a registration message); on home it only closes.
 */
public final class DialogUiTask implements Runnable {
    public final Object bridge;
    public final int kind;
    public final String message;

    public DialogUiTask(Object bridge, int kind, String message) {
        this.bridge = bridge;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        boolean webviewPage = bridge instanceof WebviewJsBridge;
        Activity activity = webviewPage ? ((WebviewJsBridge) bridge).activity : ((JsBridge) bridge).activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Back or an outside tap cannot close the dialog; only OK does.
        builder.setCancelable(false);
        // A null listener still shows OK, which then only dismisses the dialog.
        builder.setPositiveButton("OK", webviewPage ? new DialogClickListener(bridge, message, kind) : null);
        builder.show();
    }
}
