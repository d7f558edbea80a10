/*
 * Acts only when kind is 3, by finishing the given activity; a listener built with any other kind
 * does nothing on a click.
 */
package base;

import android.app.Activity;
import android.view.View;

/** Click listener of a screen's own buttons; kind 3 is the back button, which closes the screen. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ViewClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            activity.finish();
        }
    }
}
