/*
 * Stand-in for the push-messaging library's message (not served as a jar): the raw bundle
 * (with "from"), the notification part and the data part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;
    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle, Notification notification, Map<String, String> data) {
        this.bundle = bundle;
        this.notification = notification;
        this.data = data;
    }

    /** The sender. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The notification part, or null for a data message. */
    public Notification getNotification() {
        return notification;
    }

    /** The data part. */
    public Map<String, String> getData() {
        return data;
    }

    public static final class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
