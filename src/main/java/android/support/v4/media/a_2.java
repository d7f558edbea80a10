package android.support.v4.media;

import android.content.Context;
import android.os.Process;

import net.HttpQueue;

/** Static helpers: the request queue, and a permission check. */
public final class a_2 {
    private a_2() {
    }

    /** A new request queue. */
    public static HttpQueue W(Context context) {
        return new HttpQueue();
    }

    /** Whether this app holds the permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int n(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
