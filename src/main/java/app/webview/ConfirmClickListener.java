/*
 * Reacts to a button press on a confirmation dialog. Kinds 0, 1 and 2 ignore the click; any other
 * kind logs the activity out, but only when the positive button was pressed.
 */
package app.webview;

import android.content.DialogInterface;

import com.selteza.sciapp.MainActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ConfirmClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                // Negative, neutral or list-item clicks (any other value of i) leave the session
                // untouched.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    this.activity.logout();
                    break;
                }
                break;
        }
    }
}
