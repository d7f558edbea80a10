/*
 * Stand-in for the push-messaging library's message (not served as a jar): the raw bundle
 * (b_4, with "from"), the notification part (r(), its body in a) and the data part (q()).
 */
package c.b.b.u;

import android.os.Bundle;

import java.util.Map;

public class u {
    public final Bundle b_4;
    private final Notification notification;
    private final Map<String, String> data;

    public u(Bundle bundle, Notification notification, Map<String, String> data) {
        this.b_4 = bundle;
        this.notification = notification;
        this.data = data;
    }

    /** The notification part, or null for a data message. */
    public Notification r() {
        return notification;
    }

    /** The data part. */
    public Map<String, String> q() {
        return data;
    }

    public static final class Notification {
        /** The body. */
        public final String a;

        public Notification(String body) {
            this.a = body;
        }
    }
}
