/*
 * Stand-in for the support library's permission helper (not served as a jar): hands on to
 * Activity.requestPermissions.
 */
package compat;

import android.app.Activity;

public final class ActivityPermissions {
    private ActivityPermissions() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
