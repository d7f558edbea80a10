/*
 * Runs the home screen around one WebView whose page calls back into the app through JsBridge.
 * State lives in two places: the "UserCredsPref" preferences, read into fields on create and again
 * on every resume, and a FollowDatabaseHelper database of followed cases. The export and import
 * methods convert that database to and from a JSON array. A stored mobile and token trigger one
 * notification request at start-up, and while the screen is in the foreground a local broadcast
 * receiver turns push messages into toasts.
 */
package com.selteza.sciapp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.webview.CauseListNotifyCallback;
import app.webview.FollowDatabaseHelper;
import app.webview.JsBridge;
import app.webview.NotificationParams;
import app.webview.RequestHelper;

import base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import net.HttpQueue;
import net.TimeoutRetryPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The home screen: home.html with JsBridge as "android". */
public class MainActivity extends BaseActivity {
    /** The file that exportCasesToFile writes to Downloads, and that importCases reads back. */
    public static final String EXPORT_FILE = "sci_followed_cases.json";

    public Context context;
    public WebView webView;
    /**
     * Inserted as is before ".html" in the home page name: the empty default loads home.html, and
     * a stored "_x" would load home_x.html.
     */
    public String language = "";
    public boolean publicLogin;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public FollowDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public boolean navVisible;
    /**
     * Request codes matched in onActivityResult: filePickRequest for the picked import file,
     * languageRequest for a return from language selection.
     */
    public final int filePickRequest = 10;
    public final int languageRequest = 11;
    public String daCode, mainUserType, sectionCode, mobile, loginTokenId;

    /**
     * Registered in onResume and unregistered in onPause, so push messages are toasted only while
     * this screen is in the foreground; the toast text is the broadcast's "message" extra.
     */
    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Toast.makeText(MainActivity.this, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webview);
        // JavaScript, DOM storage and the "android" bridge are set up before loadHome, so the very
        // first load of home.html already has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this, this), "android");
        dbHelper = new FollowDatabaseHelper(this);

        prefs = getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE);
        language = prefs.getString("language", "");
        // The user fields must be filled before the sign-in check below reads them.
        readStoredUser();
        loadHome();

        // Only a stored mobile and a stored token together count as signed in; logout sets both
        // back to null.
        if (mobile != null && loginTokenId != null) {
            CauseListNotifyCallback callback = new CauseListNotifyCallback(this);
            NotificationParams request = new NotificationParams(this, getString(R.string.host) + "?pageid=150003", callback, callback, 0);
            request.retryPolicy = new TimeoutRetryPolicy(10000);
            // A fresh queue is passed as both queues to send, so the finished listener lands on
            // the same queue that runs the request.
            HttpQueue queue = new HttpQueue();
            RequestHelper.send(queue, request, queue, 0);
        }
    }

    /** The user's stored values, which the screens opened from home write when they sign in or register. */
    private void readStoredUser() {
        publicLogin = prefs.getBoolean("public_login", false);
        mobile = prefs.getString("mobile", null);
        loginTokenId = prefs.getString("login_token_id", null);
        daCode = prefs.getString("dacode", "");
        mainUserType = prefs.getString("main_utype", "");
        sectionCode = prefs.getString("section_code", "");
    }

    public void loadHome() {
        // Reads language at call time, so callers must update the field first, as onActivityResult
        // does.
        webView.loadUrl("file:///android_asset/html/home" + language + ".html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume picks up a sign-in or logout made on another screen without
        // recreating this one.
        readStoredUser();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause pairs with the register in onResume, so the receiver
        // is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    public int getCaseCount() {
        // Counts the rows that searchFollows returns for the empty string, the same call the
        // export uses; a null result counts as zero cases.
        ArrayList<?> rows = dbHelper.searchFollows("");
        return rows == null ? 0 : rows.size();
    }

    /** Writes the followed cases to Downloads as a JSON array of userfollow rows. */
    public void exportCasesToFile() {
        JSONArray cases = new JSONArray();
        for (Object row : dbHelper.searchFollows("")) {
            // Each row is a HashMap, and it becomes one JSON object whose keys are the map's keys.
            cases.put(new JSONObject((HashMap<?, ?>) row));
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs is not checked; if the folder still cannot be used, the write below
        // fails with an IOException and the failure toast.
        dir.mkdirs();
        File file = new File(dir, EXPORT_FILE);
        // The file is overwritten on every export, and the toast reports the count, so 3 rows give
        // "3 cases exported to Downloads/sci_followed_cases.json".
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(cases.toString().getBytes(StandardCharsets.UTF_8));
            Toast.makeText(this, cases.length() + " cases exported to Downloads/" + EXPORT_FILE, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("Export", "failed", e);
            Toast.makeText(this, "Export failed.", Toast.LENGTH_LONG).show();
        }
    }

    /** Adds the cases of an exported file that are not followed yet. */
    public void importCases(InputStream in) throws IOException, JSONException {
        // The whole stream is read into memory in 8192-byte chunks, because JSONArray parses only
        // the complete text.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        JSONArray cases = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        int added = 0;
        database = dbHelper.getWritableDatabase();
        for (int i = 0; i < cases.length(); i++) {
            JSONObject row = cases.getJSONObject(i);
            // getString throws JSONException for a row without diaryno, which ends the import at
            // that row; rows inserted before it remain.
            String diaryNo = row.getString("diaryno");
            // A case already followed under the same diaryno is skipped, so importing the same
            // file twice adds nothing the second time; diaryno is the only value compared.
            if (database.rawQuery("SELECT id FROM userfollow WHERE diaryno = ?", new String[]{diaryNo}).getCount() > 0) {
                continue;
            }
            ContentValues cv = new ContentValues();
            // Only these six columns are copied; optString with a null fallback leaves a missing
            // column null instead of failing, so a row holding only diaryno stores the other five
            // as null.
            for (String column : new String[]{"diaryno", "caseno", "partyname", "status", "nextdate", "createdon"}) {
                cv.put(column, row.optString(column, null));
            }
            database.insert("userfollow", null, cv);
            added++;
        }
        database.close();
        // Reports only the rows actually added: a file of 5 cases, 2 of them already followed,
        // shows "3 cases imported.".
        Toast.makeText(this, added + " cases imported.", Toast.LENGTH_LONG).show();
    }

    /** Blanks the stored credentials, as the logout of the other screens does, and reloads home. */
    public void logout() {
        prefsEditor = getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        // Putting null removes a key, so readStoredUser's defaults then return null for mobile and
        // login_token_id; "language" and "public_login" are left as they are.
        prefsEditor.putString("id", null);
        prefsEditor.putString("mobile", null);
        prefsEditor.putString("login_token_id", null);
        prefsEditor.putBoolean("justloggedin", false);
        prefsEditor.putString("usertype", "");
        prefsEditor.putString("branch_officer", null);
        prefsEditor.putString("main_utype", "");
        prefsEditor.putString("section_code", "");
        prefsEditor.putString("dadetails", "");
        prefsEditor.putString("jcode", "");
        prefsEditor.apply();
        // The fields are cleared directly as well, because loadHome does not re-read the
        // preferences.
        mobile = null;
        loginTokenId = null;
        loadHome();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing result data or a missing Uri skips the import entirely.
        if (requestCode == filePickRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                importCases(in);
            } catch (IOException | JSONException | RuntimeException e) {
                Log.e("Import", "failed", e);
                Toast.makeText(this, "The file holds no exported cases.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == languageRequest) {
            // The language is read back from preferences rather than from data, and the result
            // code is not checked, so home reloads even after a cancel.
            language = getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).getString("language", "");
            loadHome();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 runs the export when the permission answer arrives; grantResults is not
        // read, and any write failure is reported by the export's own toast.
        if (requestCode == 100) {
            exportCasesToFile();
        }
    }
}
