/*
 * Turns incoming push messages into an in-app broadcast and system notifications.
 * onMessageReceived loads the stored user credentials and handles up to two parts of a message: a
 * notification body is broadcast locally when the app is in the foreground, and a data payload
 * goes to showNotificationFromJson when a user id is stored. showNotificationFromJson saves the
 * title, message and image to the "ah_firebase" preferences, sets a notification flag in
 * "UserCredsPref", and then shows either a plain notification or a big-image one through
 * NotificationHelper.
 */
package com.selteza.sciapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.webview.FollowDatabaseHelper;
import app.common.helper.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Each of these fields is reassigned on every call, so it holds whatever the last message or
     * notification set.
     */
    public SharedPreferences defaultPreferences;

    public SharedPreferences userCredsPreferences;
    public SharedPreferences.Editor userCredsEditor;

    public String userId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("Message", "From: " + remoteMessage.getFrom());

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean chatNotificationEnabled = defaultPreferences.getBoolean("sw_notif_chat", true);

        userCredsPreferences = getSharedPreferences("UserCredsPref", MODE_PRIVATE);
        // Stays null unless an "id" was stored in "UserCredsPref", and the data branch below is
        // skipped in that case.
        userId = userCredsPreferences.getString("id", null);
        String loggedInUserName = userCredsPreferences.getString("name", null);
        String loggedInMobile = userCredsPreferences.getString("mobile", null);

        if (remoteMessage.getNotification() != null) {
            Log.e("Message", "Notification Body: " + remoteMessage.getNotification().getBody());
            String notificationMessage = remoteMessage.getNotification().getBody();
            Context c = getApplicationContext();
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

            // Starts as true, so unless a foreground match is found, no local broadcast is sent.
            boolean isInBackground = true;
            // Above KITKAT_WATCH the check scans running processes; otherwise it looks at the top
            // activity of the first task returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : pids) {
                    // Counts as foreground only when a process at IMPORTANCE_FOREGROUND lists this
                    // package among its packages.
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                        for (String name : info.pkgList) {

                            if (name.equals(c.getPackageName())) {

                                isInBackground = false;
                            }
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (componentInfo.getPackageName().equals(c.getPackageName())) {
                    isInBackground = false;
                }
            }

            // Only a running app in the foreground gets the message as a local broadcast
            if (!isInBackground) {
                // Receivers registered with LocalBroadcastManager for the "pushNotification"
                // action get the body under the "message" extra.
                Intent intent = new Intent("pushNotification");
                intent.putExtra("message", notificationMessage);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        // Checked independently of the notification branch, so one message can take both paths.
        if (remoteMessage.getData().size() > 0) {

            Log.e("Message", "Data Payload: " + remoteMessage.getData().toString());

            try {
                // Parses the text form of the data map, and any failure here only reaches the log
                // below.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

                if (userId != null) {

                    FollowDatabaseHelper mSqliteDatabase = new FollowDatabaseHelper(this);

                    showNotificationFromJson(json);
                }

            } catch (Exception e) {
                Log.e("Message", "Exception: " + e.getMessage());
            }
        }
    }

    public final void showNotificationFromJson(JSONObject json) {

        Log.e("Message", "Notification JSON " + json.toString());

        try {
            // Needs a "data" object with string keys title, message and image; a missing key
            // throws JSONException, which is logged at the catch below, and nothing is shown.
            JSONObject data = json.getJSONObject("data");

            String title = data.getString("title");
            String message = data.getString("message");
            String image = data.getString("image");
            Context mContext = getApplicationContext();

            // Each message overwrites the values saved by the previous one.
            SharedPreferences sharedPref = mContext.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("title", title);
            editor.putString("message", message);
            editor.putString("image", image);
            editor.apply();

            userCredsEditor = getSharedPreferences("UserCredsPref", MODE_PRIVATE).edit();
            // Set to true each time a data message reaches this point; nothing in this class
            // clears it.
            userCredsEditor.putBoolean("notification", true);
            userCredsEditor.apply();

            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);

            resultIntent.putExtra("image", image);

            //If there is no image
            if (image.equals("null")) {

                // The timestamp uses day/month/year and a 12-hour clock with an AM/PM marker, in
                // English.
                notificationHelper.showNotificationMessage(title, message, new SimpleDateFormat("dd/MM/yyyy - hh:mm a",
                        Locale.ENGLISH).format(new Date()));

            } else {

                String pattern = "dd/MM/yyyy - hh:mm a";
                String timestamp = new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
                // Receives the image value as given, along with the title and message.
                notificationHelper.showBigImageNotification(title, message, image);
            }

        } catch (JSONException e) {
            // Neither catch rethrows, so failures only produce a log entry.
            Log.e("Message", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("Message", "Exception: " + e.getMessage());
        }
    }
}
