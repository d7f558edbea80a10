/*
 * Tracks activity results by key and request code. b gives a new key a random request code not yet
 * in a, records the mapping both ways in a and b, and stores the callback and contract in e. It
 * then delivers any result already waiting in f or g. a looks up an incoming result's code and
 * either hands it to the live callback or parks it in g.
 */
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.c0_2;

import random.RandomSource;

import java.util.ArrayList;
import java.util.HashMap;

public final class i_2 {
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();
    public final HashMap c = new HashMap();
    public ArrayList d = new ArrayList();
    public final transient HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final Bundle g = new Bundle();

    /**
     * Returns false for request codes this registry never issued, leaving them for other handling.
     */
    public final boolean a(int i, int i2, Intent intent) {
        String str = (String) this.a.get(i);
        if (str == null) {
            return false;
        }
        androidx.activity.result.d_2 entry = (androidx.activity.result.d_2) this.e.get(str);
        // Without a callback, or without a launch record in d, the raw result is kept in g so that
        // a later b call can deliver it.
        if (entry == null || entry.a == null || !this.d.contains(str)) {
            this.f.remove(str);
            this.g.putParcelable(str, new androidx.activity.result.a_2(intent, i2));
        } else {
            ((c0_2) entry.a).b(entry.b.i0(intent, i2));
            this.d.remove(str);
        }
        return true;
    }

    public final androidx.activity.result.c_2 b(String str, android.support.v4.media.a_2 contract, c0_2 callback) {
        HashMap hashMap;
        HashMap hashMap2 = this.b;
        if (((Integer) hashMap2.get(str)) == null) {
            // Pick a random request code above 0xFFFF that is not taken yet.
            RandomSource.instance.getClass();
            // With bound 2147418112 the draw is 0 to 2147418111, so codes span 65536 to
            // Integer.MAX_VALUE.
            int requestCode = RandomSource.generator.nextInt(Integer.MAX_VALUE - 65535) + 65536;
            while (true) {
                hashMap = this.a;
                if (!hashMap.containsKey(requestCode)) {
                    break;
                }
                RandomSource.instance.getClass();
                requestCode = RandomSource.generator.nextInt(Integer.MAX_VALUE - 65535) + 65536;
            }
            hashMap.put(requestCode, str);
            hashMap2.put(str, requestCode);
        }
        // A repeated key keeps its request code, but its callback entry is replaced.
        this.e.put(str, new androidx.activity.result.d_2(callback, contract));
        HashMap hashMap3 = this.f;
        if (hashMap3.containsKey(str)) {
            Object obj = hashMap3.get(str);
            hashMap3.remove(str);
            callback.b(obj);
        }
        Bundle bundle = this.g;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) bundle.getParcelable(str);
        if (result != null) {
            bundle.remove(str);
            callback.b(contract.i0(result.b, result.a));
        }
        return new androidx.activity.result.c_2(this, str, contract);
    }
}
