/*
 * Stand-in for the push-messaging library's token service base (not served as a jar): a plain
 * Service.
 */
package c.b.b.q;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class m extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
