package app.webview;

import androidx.fragment.app.k_2;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.R;

import compat.AlertParams;

import util.FileUtils;

/**
 * kind selects the dialog: 0 is the disclaimer, 1 contact us, 2 the logout confirm, 3 the
 * deregister confirm.
 */
public final class DialogRunnable
implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DialogRunnable(MainActivity mainActivity, int n) {
        this.kind = n;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Any other kind posts a new kind-3 runnable to the UI thread, so unknown values
                // end in the deregister dialog.
                this.activity.runOnUiThread(new DialogRunnable(this.activity, 3));
                break;
            }
            case 3: {
                int n = MainActivity.DEFAULT_CODE;
                LogoutClickListener listener = new LogoutClickListener(this.activity);
                k_2 builder = new k_2(this.activity);
                builder.h("Confirm deregister?");
                builder.k("Yes", listener);
                builder.j("No", listener);
                builder.n();
                break;
            }
            case 2: {
                int n = MainActivity.DEFAULT_CODE;
                // Dialogs 0, 1 and 2 give their listeners codes 1, 2 and 3, one higher than their
                // own kind.
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 3);
                k_2 builder = new k_2(this.activity);
                builder.g(FileUtils.getLocalizedString(this.activity, "logout_msg", this.activity.language));
                // The localize result is used as a resource id for getText. An id with no resource
                // makes getText throw Resources.NotFoundException.
                int n2 = FileUtils.getLocalizedString(this.activity, "yes", this.activity.language);
                AlertParams alertParams = (AlertParams) builder.b;
                alertParams.positiveButtonText = alertParams.context.getText(n2);
                alertParams.positiveButtonListener = listener;
                n2 = FileUtils.getLocalizedString(this.activity, "no", this.activity.language);
                alertParams.negativeButtonText = alertParams.context.getText(n2);
                alertParams.negativeButtonListener = listener;
                builder.n();
                break;
            }
            case 1: {
                int n = MainActivity.DEFAULT_CODE;
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 2);
                k_2 builder = new k_2(this.activity);
                builder.g(FileUtils.getLocalizedString(this.activity, "txt_contactus", this.activity.language));
                builder.l(FileUtils.getLocalizedString(this.activity, "contact_us", this.activity.language));
                builder.f(false);
                builder.k("OK", listener);
                builder.a().show();
                break;
            }
            case 0: {
                int n = MainActivity.DEFAULT_CODE;
                ConfirmClickListener listener = new ConfirmClickListener(this.activity, 1);
                k_2 builder = new k_2(this.activity);
                // Here the disclaimer text is read from a fixed string resource, while its title
                // is localized.
                builder.h(this.activity.getString(R.string.txt_disclaimer));
                builder.l(FileUtils.getLocalizedString(this.activity, "disclaimer", this.activity.language));
                builder.f(false);
                builder.k("OK", listener);
                builder.a().show();
            }
        }
    }
}
