/*
 * Reacts to a click on an alert dialog shown over a WebviewActivity, and the stored mode chooses
 * what the positive button does. Modes 0 and 1 close the activity. Mode 2 also sets the
 * application-wide closeApp flag before closing. Mode 3 clears the saved login credentials and
 * returns to MainActivity. Any other mode, such as the 4 that DialogRunnable2 passes, matches no
 * case, so a click only lets the dialog dismiss.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction and read only by onClick to pick the branch; DialogRunnable2 and
     * WebviewActionRunnable choose the value.
     */
    public final int mode;
    public final WebviewActivity activity;

    public DialogClickHandler(WebviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(mode)
        {
        case 0:
        case 1:
            // Any other button only dismisses the dialog.
            if(which == DialogInterface.BUTTON_POSITIVE)
                activity.finish();
            break;

        case 2:
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                ((MyApplication)activity.getApplication()).closeApp = true;
                activity.finish();
            }
            break;

        case 3:
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                // Every credential key in UserCredsPref is overwritten with null, false or an
                // empty string rather than removed; apply saves the changes asynchronously.
                activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
                activity.prefsEditor.putString("id", null);
                activity.prefsEditor.putString("mobile", null);
                activity.prefsEditor.putString("login_token_id", null);
                activity.prefsEditor.putBoolean("justloggedin", false);
                activity.prefsEditor.putString("usertype", "");
                activity.prefsEditor.putString("branch_officer", null);
                activity.prefsEditor.putString("main_utype", "");
                activity.prefsEditor.putString("section_code", "");
                activity.prefsEditor.putString("dadetails", "");
                activity.prefsEditor.putString("jcode", "");
                activity.prefsEditor.apply();
                activity.oldMobile = null;
                activity.prefs.getString("id", null);
                activity.mobile = activity.prefs.getString("mobile", null);
                activity.prefs.getBoolean("justloggedin", false);
                ((MyApplication)activity.getApplication()).closeApp = false;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
            break;
        }
    }
}
