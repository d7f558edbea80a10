/*
 * Stand-in for the support library's LocalBroadcastManager (not served as a jar): broadcasts
 * within this process, delivered on the main looper to the receivers whose filter matches.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[]{receiver, filter});
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry[0] == receiver);
    }

    /** Whether any receiver matched. */
    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean matched = false;
        for (Object[] entry : receivers) {
            IntentFilter filter = (IntentFilter) entry[1];
            if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()), intent.getScheme(),
                    intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                final BroadcastReceiver receiver = (BroadcastReceiver) entry[0];
                main.post(() -> receiver.onReceive(appContext, intent));
                matched = true;
            }
        }
        return matched;
    }
}
