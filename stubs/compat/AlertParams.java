/*
 * Stand-in for the support library's AlertDialog parameters (not served as a jar): what the
 * dialog builder androidx.fragment.app.k_2 shows.
 */
package compat;

import android.content.Context;
import android.content.DialogInterface;

public class AlertParams {
    public final Context context;
    public CharSequence title, message;
    public boolean cancelable = true;
    public CharSequence positiveButtonText, negativeButtonText, neutralButtonText;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
