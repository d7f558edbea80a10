/*
 * Shows an alert with the given title and message and a single OK button that only closes it; kind
 * is stored, but run() behaves the same for every value. Because it builds a dialog, run() must
 * execute on the UI thread.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a message with a title and OK. */
public final class OkDialogRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final String title;
    public final int kind;

    public OkDialogRunnable(Activity activity, String message, String title, int kind) {
        this.activity = activity;
        this.message = message;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
}
