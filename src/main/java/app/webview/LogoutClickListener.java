/*
 * Handles the logout confirmation dialog. On the positive button it empties three local tables,
 * clears the stored name and public-login flag, and reloads the home page for the current
 * language.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.selteza.sciapp.MainActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LogoutClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button goes on; any other returns without touching stored data.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // The writable handle is stored on the activity, and the three deletes run through it.
        activity.database = activity.dbHelper.getWritableDatabase();
        activity.database.execSQL("delete from judgereports");
        activity.database.execSQL("delete from ropjudgment");
        activity.database.execSQL("delete from userfollow");
        // Only name and public_login are reset. apply writes them asynchronously, and the
        // in-memory publicLogin flag is cleared at the same point so both agree.
        SharedPreferences preferences = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE);
        activity.prefsEditor = preferences.edit();
        activity.prefsEditor.putString("name", "");
        activity.prefsEditor.putBoolean("public_login", false);
        activity.prefsEditor.apply();
        activity.publicLogin = false;
        WebView webView = activity.webView;
        webView.loadUrl("file:///android_asset/html/home" + activity.language + ".html");
    }
}
