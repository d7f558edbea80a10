/*
 * Stand-in for the push-messaging library's service base (not served as a jar; the messaging
 * service itself is not rebuilt): the platform calls onMessageReceived() with each message
 * that arrives.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called with each message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
