/*
 * Dismisses the dialog for every kind and every button pressed.
 */
package app.webview;

import android.content.DialogInterface;

/** Button listener of a page's notice; kind 3 is the advance-list notice, whose OK only closes it. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppWebViewClient client;

    public DialogButtonListener(int kind, AppWebViewClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The advance-list notice is built non-cancelable, so this dismiss is the only way it
        // closes.
        dialog.dismiss();
    }
}
