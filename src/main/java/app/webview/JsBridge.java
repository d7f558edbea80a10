/*
 * Exposes methods to page JavaScript for MainActivity. They show toasts, open WebviewActivity or
 * PdfViewerActivity, keep circular counters in shared preferences, import and export cases, and
 * raise dialogs. JavaScript calls arrive on a WebView background thread, so dialog and
 * navigation-menu work is posted with runOnUiThread, while intents are started directly. State is
 * shared with MainActivity: the bridge writes its context, prefsEditor and navVisible fields and
 * reads publicLogin, language and the request codes.
 */
package app.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.PdfViewerActivity;
import com.selteza.sciapp.WebviewActivity;

import tasks.DialogUiTask;

public final class JsBridge {

    public final MainActivity activity;

    public JsBridge(MainActivity activity, Context context) {
        this.activity=activity;
        // Overwrites the activity's context field, which showToast later uses for its toasts.
        this.activity.context=context;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(this.activity.context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void checkPublicLogin(){
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("type", "page");
        String title;
        if (activity.publicLogin) {
            // The page name is the base name followed by activity.language, so each language has
            // its own page file.
            intent.putExtra("page", "casesifollow"+activity.language+".html");
            title="Cases I Follow";
        } else {
            intent.putExtra("page", "registration_public.html");
            title="Registration";
        }

        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void saveCircularData(String maxdate, String no_records, String ids) {

        // Stored in the private UserCredsPref file. apply writes asynchronously, and each call
        // replaces the editor previously held in activity.prefsEditor.
        activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        activity.prefsEditor.putString("maxdate_cir", maxdate);
        activity.prefsEditor.putString("totalrecords_cir", no_records);
        activity.prefsEditor.putString("ids_cir", ids);
        activity.prefsEditor.apply();

        Log.e("maxdate", maxdate);
        Log.e("totalrecords", no_records);
    }

    @JavascriptInterface
    public void removeCircularData() {
        activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        // Only the record count is reset to "0"; maxdate_cir and ids_cir keep their saved values.
        activity.prefsEditor.putString("totalrecords_cir", "0");
        activity.prefsEditor.apply();
        Log.e("circular data","removed");
    }

    @JavascriptInterface
    public void importCases(){
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.setType("*/*");
        // The chosen file comes back through MainActivity's activity result with filePickRequest
        // as the request code.
        activity.startActivityForResult(Intent.createChooser(chooser, "Select File"), activity.filePickRequest);
    }

    @JavascriptInterface
    public void exportCases(){
        if(activity.getCaseCount()>0) {
            // Runtime permissions start at API 23; older versions hold the permission from
            // install, so export runs at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) { // check permissions from Android 6.0
                if ( activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only the request is made here. Whether export follows depends on how the
                    // activity handles the permission result for code 100.
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    activity.exportCasesToFile();
                }
            } else {
                activity.exportCasesToFile();
            }
        }else{
            // A case count of zero or less shows an error dialog instead of exporting.
            activity.runOnUiThread(new OkDialogRunnable(activity,"No data to export.","Error",1));
        }
    }

    @JavascriptInterface
    public void showContactUs(){
        activity.runOnUiThread(new HideNavRunnable(this,1));
    }

    @JavascriptInterface
    public void showDisclaimer(){
        activity.runOnUiThread(new HideNavRunnable(this,0));
    }

    @JavascriptInterface
    public void confirmLogout() {
        activity.runOnUiThread(new HideNavRunnable(this, 2));
    }

    @JavascriptInterface
    public void gotoPage(String title, String page) {
        // Posted, not run, so hiding the menu can happen after the intent below has started.
        activity.runOnUiThread(new HideNavRunnable(this,3));

        Intent intent = new Intent(activity, WebviewActivity.class);

        // "Link" opens page in an external app and never reaches WebviewActivity.
        if(title.equals("Link")){
            Intent link = new Intent(Intent.ACTION_VIEW);
            link.setData(Uri.parse(page));
            activity.startActivity(link);
            return;
        }

        if (title.equals("PDF")) {
            intent.putExtra("type", "url");
            if (page.contains(".html")||page.contains(".htm")) {
                intent.putExtra("page", page);
                intent.putExtra("title", title);
            } else if(page.toLowerCase().contains("pdf")){
                intent = new Intent(activity, PdfViewerActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", page);
            } else {
                page = "https://docs.google.com/gview?embedded=true&url=".concat(page);

                intent.putExtra("page", page);
                intent.putExtra("title", title);
            }
        } else {
            intent.putExtra("type", "page");
            intent.putExtra("page", page);
            intent.putExtra("title", title);
            // Only the page for the current language suffix is started for a result, so
            // MainActivity receives languageRequest when it closes.
            if (page.equals("language" +activity.language+ ".html")) {
                activity.startActivityForResult(intent, activity.languageRequest);
                return;
            }
        }
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void navMenu(String type) { activity.navVisible = type.equals("opened"); }

    @JavascriptInterface
    public void showDialog(String message) {
        activity.runOnUiThread(new DialogUiTask(this,3,message));
    }

    @JavascriptInterface
    public void showRulesDlog() {
        activity.runOnUiThread(new NoticeDialogRunnable(13,this));
    }

    @JavascriptInterface
    public void confirmDeregister() {
        activity.runOnUiThread(new DialogRunnable(this.activity,4));
    }


}
