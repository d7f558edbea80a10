/*
 * Builds and shows one of two alert dialogs, so run() must execute on the UI thread;
 * AppWebViewClient schedules it through runOnUiThread. Titles and messages come from
 * FileUtils.getLocalizedString, looked up by a key together with the activity's language field.
 */
package app.webview;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import util.FileUtils;

/** Shows the rules list (kind 13, on a JsBridge) or the advance-list notice (any other kind, on an AppWebViewClient). */
public final class NoticeDialogRunnable implements Runnable {
    /**
     * Selects the branch in run(); target must be of the type that branch casts it to, or run()
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public NoticeDialogRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 13:
                JsBridge jsBridge = (JsBridge) this.target;
                MainActivity mainActivity = jsBridge.activity;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mainActivity);
                // The title is localized by key, but the item list comes straight from a
                // string-array resource.
                builder.setTitle(FileUtils.getLocalizedString(mainActivity, "rules", mainActivity.language));
                String[] stringArray = mainActivity.getResources().getStringArray(R.array.submenu_rules);
                // The click listener gets the same array as the dialog items, so a clicked index
                // refers to the same entry.
                DialogClickListener dialogClickListener = new DialogClickListener(jsBridge, stringArray, 0);
                builder.setItems(stringArray, dialogClickListener);
                builder.show();
                return;
            default:
                // Also reached by any value of kind not listed above.
                AppWebViewClient appWebViewClient = (AppWebViewClient) this.target;
                // Passes kind 3 to the listener, which dismisses the dialog on a click whatever
                // its kind.
                DialogButtonListener dialogButtonListener = new DialogButtonListener(3, appWebViewClient);
                WebviewActivity webviewActivity = (WebviewActivity) appWebViewClient.activity;
                android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(webviewActivity);
                builder2.setMessage(FileUtils.getLocalizedString(webviewActivity, "advancelist_msg", webviewActivity.language));
                builder2.setTitle(null);
                // Non-cancelable, so neither the back key nor a tap outside closes the notice;
                // only the OK button does, through the listener's dismiss.
                builder2.setCancelable(false);
                builder2.setPositiveButton("OK", dialogButtonListener);
                builder2.create().show();
                return;
        }
    }
}
