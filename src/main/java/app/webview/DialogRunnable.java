/*
 * Shows one of a chain of alert dialogs for the main activity, picked by kind. Kind 0 is a
 * disclaimer whose button listener carries kind 1, kind 1 a contact notice whose listener carries
 * kind 2, kind 2 a localized logout prompt whose listener carries kind 3, and kind 3 a deregister
 * prompt answered through LogoutClickListener. Any other kind reposts itself as kind 3 on the UI
 * thread.
 */
package app.webview;

import android.app.AlertDialog;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.R;


import util.FileUtils;

public final class DialogRunnable
implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DialogRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // runOnUiThread runs the kind-3 instance at once when already on the UI thread and
                // queues it otherwise, so the dialog is built on the UI thread.
                this.activity.runOnUiThread(new DialogRunnable(this.activity, 3));
                break;
            }
            case 3: {
                LogoutClickListener listener = new LogoutClickListener(this.activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("Confirm deregister?");
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                builder.show();
                break;
            }
            case 2: {
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 3);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(FileUtils.getLocalizedString(this.activity, "logout_msg", this.activity.language));
                // getLocalizedString yields an int here, so the resource-id overloads of the
                // builder are used for these labels.
                int n2 = FileUtils.getLocalizedString(this.activity, "yes", this.activity.language);
                builder.setPositiveButton(n2, listener);
                n2 = FileUtils.getLocalizedString(this.activity, "no", this.activity.language);
                builder.setNegativeButton(n2, listener);
                builder.show();
                break;
            }
            case 1: {
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 2);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(FileUtils.getLocalizedString(this.activity, "txt_contactus", this.activity.language));
                builder.setTitle(FileUtils.getLocalizedString(this.activity, "contact_us", this.activity.language));
                // Not cancelable, so back or an outside tap cannot dismiss it; only OK, which
                // hands control to the listener, closes it, and the disclaimer below works the
                // same way.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", listener);
                builder.create().show();
                break;
            }
            case 0: {
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(this.activity.getString(R.string.txt_disclaimer));
                builder.setTitle(FileUtils.getLocalizedString(this.activity, "disclaimer", this.activity.language));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", listener);
                builder.create().show();
            }
        }
    }
}
