/*
 * When run, builds and shows a one-button OK alert on the activity, so it belongs on the UI
 * thread. The mode picks whether the dialog can be cancelled and which DialogClickHandler mode
 * handles OK. Mode 0 gives a cancellable dialog whose OK only dismisses it. Mode 1 finishes the
 * activity, and any other value finishes it after setting the app's closeApp flag.
 */
package app.webview;

import android.app.AlertDialog;

import com.selteza.sciapp.WebviewActivity;

public final class DialogRunnable2 implements Runnable {

    public final int mode;
    public final WebviewActivity activity;
    public final String title;
    public final String message;

    public DialogRunnable2(WebviewActivity activity, String title, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder;
        DialogClickHandler handler;
        switch(mode) {
        case 0:
            // Handler mode 4 matches no case in DialogClickHandler, so OK here only closes the
            // dialog and leaves the activity open.
            handler = new DialogClickHandler(activity, 4);
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(title);
            builder.setTitle(message);
            builder.setCancelable(true);
            builder.setPositiveButton("OK", handler);
            builder.create().show();
            break;

        case 1:
            // OK finishes the activity. This case and the default differ from case 0 in passing
            // false to setCancelable.
            handler = new DialogClickHandler(activity, 1);
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(title);
            builder.setTitle(message);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", handler);
            builder.create().show();
            break;

        default:
            // Handler mode 2 sets closeApp on the application before finishing, so any mode other
            // than 0 or 1 lands here.
            handler = new DialogClickHandler(activity, 2);
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(title);
            builder.setTitle(message);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", handler);
            builder.create().show();
            break;
        }
    }
}
