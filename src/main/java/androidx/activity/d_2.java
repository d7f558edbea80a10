package androidx.activity;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import util.FileUtils;

import app.webview.AppWebViewClient;
import app.webview.DialogButtonListener;
import app.webview.DialogClickListener;
import app.webview.JsBridge;

/** Runs one of several posted actions, chosen by {@code a}, on the object {@code b}. */
public final class d_2 implements Runnable {
    /**
     * Selects the branch in run(); b must be of the type that branch casts it to, or run() throws
     * ClassCastException.
     */
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    public final void run() {
        switch (this.a) {
            case 13:
                JsBridge jsBridge = (JsBridge) this.b;
                MainActivity mainActivity = jsBridge.activity;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mainActivity);
                builder.setTitle(FileUtils.getLocalizedString(mainActivity, "rules", mainActivity.language));
                String[] stringArray = mainActivity.getResources().getStringArray(R.array.submenu_rules);
                // The click listener gets the same array as the dialog items, so a clicked index
                // refers to the same entry.
                DialogClickListener dialogClickListener = new DialogClickListener(jsBridge, stringArray, 0);
                builder.setItems(stringArray, dialogClickListener);
                builder.show();
                return;
            default:
                // Also reached by any value of a not listed above.
                AppWebViewClient appWebViewClient = (AppWebViewClient) this.b;
                int i2 = AppWebViewClient.instanceCount;
                appWebViewClient.getClass();
                DialogButtonListener dialogButtonListener = new DialogButtonListener(3, appWebViewClient);
                WebviewActivity webviewActivity = (WebviewActivity) appWebViewClient.activity;
                android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(webviewActivity);
                builder2.setMessage(FileUtils.getLocalizedString(webviewActivity, "advancelist_msg", webviewActivity.language));
                builder2.setTitle(null);
                builder2.setCancelable(false);
                builder2.setPositiveButton("OK", dialogButtonListener);
                builder2.create().show();
                return;
        }
    }
}
