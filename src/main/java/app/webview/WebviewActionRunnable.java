/*
 * Runs a single UI action on a WebviewActivity, chosen by mode. It either shows or hides the
 * page's loading indicator through showLoading, or builds one of two dialogs. Mode 0 shows a
 * non-cancellable feedback message whose OK finishes the activity. Mode 2 asks whether to log out,
 * and Yes clears the saved credentials through DialogClickHandler mode 3. Handlers such as
 * StateListHandler and RegisterResponseHandler post it with runOnUiThread.
 */
package app.webview;

import android.app.AlertDialog;

import com.selteza.sciapp.WebviewActivity;

import util.FileUtils;

public final class WebviewActionRunnable implements Runnable {

    public final int mode;
    public final WebviewActivity activity;

    public WebviewActionRunnable(WebviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(mode) {
        case 0:
            // Handler mode 0 finishes the activity on OK. Because setCancelable is false and there
            // is only one button, OK is the only way to close the dialog.
            DialogClickHandler handler = new DialogClickHandler(activity, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(FileUtils.getLocalizedString(activity, "feedback_msg", activity.language));
            builder.setTitle(FileUtils.getLocalizedString(activity, "feedback", activity.language));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", handler);
            builder.create().show();
            break;

        case 1:
            // Modes 1 and 5 show the loader; modes 3, 4 and the default hide it.
            activity.webView.loadUrl("javascript:showLoading(true);");
            break;

        case 2:
            handler = new DialogClickHandler(activity, 3);
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(FileUtils.getLocalizedString(activity, "logout_msg", activity.language));
            // getLocalizedString returns an int, so the builder calls here use their resource-id
            // overloads.
            int yes = FileUtils.getLocalizedString(activity, "yes", activity.language);
            // Yes and No buttons both use the logout handler
            builder.setPositiveButton(yes, handler);
            int no = FileUtils.getLocalizedString(activity, "no", activity.language);
            // Mode 3 acts only on which == BUTTON_POSITIVE, so No only dismisses even with the same handler.
            builder.setNegativeButton(no, handler);
            // Unlike mode 0, cancellable is left at the builder default of true, so pressing back
            // dismisses the dialog without logging out.
            builder.show();
            break;

        case 3:
            activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 4:
            activity.webView.loadUrl("javascript:showLoading(false);");
            break;

        case 5:
            activity.webView.loadUrl("javascript:showLoading(true);");
            break;

        default:
            activity.webView.loadUrl("javascript:showLoading(false);");
            break;
        }
    }
}
