/*
 * Turns a title and a message into a system notification that opens MainActivity when tapped. Both
 * public methods build through builder(), which sets the icon, the text, auto-cancel and the tap
 * intent, and then hand the result to post(), which makes sure the channel exists before posting.
 * Every notification uses the same NOTIFICATION_ID, so each new one replaces the one shown before
 * it rather than stacking.
 */
package app.common.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.selteza.sciapp.MainActivity;

import java.io.InputStream;
import java.net.URL;

/** Posts the push messages as notifications that open MainActivity. */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "sci_notifications";
    public static final int NOTIFICATION_ID = 100;

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String timestamp) {
        // The timestamp goes in the sub-text line, and BigTextStyle lets the whole message show
        // when the notification is expanded, since the collapsed content text is cut short.
        post(builder(title, message).setSubText(timestamp).setStyle(new Notification.BigTextStyle().bigText(message)));
    }

    /** With the picture at imageUrl; a plain notification when it can't be read. */
    public void showBigImageNotification(String title, String message, String imageUrl) {
        Bitmap picture = null;
        // The image is read synchronously on the calling thread; any failure, from a malformed URL
        // to an unreadable stream, is logged and leaves picture null.
        try (InputStream in = new URL(imageUrl).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("NotificationHelper", "image not read: " + imageUrl, e);
        }
        Notification.Builder builder = builder(title, message);
        // A null bitmap, whether from a failed read or from data that decodeStream cannot decode,
        // falls back to the plain builder with no style.
        post(picture == null ? builder : builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(message)));
    }

    private Notification.Builder builder(String title, String message) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, and FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent open = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Channels exist only from Android O on, and the older constructor takes no channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        return builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(open);
    }

    private void post(Notification.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates it, so doing this before every
            // notify causes no duplicates.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
