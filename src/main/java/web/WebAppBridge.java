/*
 * Holds the latest-information screen for the object exposed to its page; it has no methods of its
 * own.
 */
package web;

import android.content.Context;

import com.selteza.sciapp.LatestInfoActivity;

/** The "android" object of the latest-information page; the page calls nothing on it. */
public final class WebAppBridge {
    public final LatestInfoActivity activity;

    public WebAppBridge(LatestInfoActivity activity, Context context) {
        this.activity = activity;
    }
}
