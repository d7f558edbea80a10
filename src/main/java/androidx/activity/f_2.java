/*
 * Snapshots the activity's result registry into a Bundle for saved state: request codes, their
 * keys, launched keys and pending results.
 */
package androidx.activity;

import android.os.Bundle;

import savedstate.StateProvider;

import java.util.ArrayList;
import java.util.HashMap;

/** Saves the state of the activity's result registry into a bundle. */
public final class f_2 implements StateProvider {
    public final n_2 a;

    public f_2(androidx.fragment.app.u_2 activity) {
        this.a = activity;
    }

    @Override
    public final Bundle saveState() {
        n_2 activity = this.a;
        activity.getClass();
        Bundle bundle = new Bundle();
        i_2 registry = activity.j_3;
        registry.getClass();
        HashMap hashMap = registry.b;
        // Values here and keys on the next line come from the same unchanged HashMap, so the two
        // lists share one iteration order and pair up by index.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(hashMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(hashMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
        // The registry's own bundle is cloned, so later changes to it do not alter the saved copy.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }
}
