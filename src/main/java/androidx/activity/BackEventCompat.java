/*
 * Wraps a platform back gesture event as an immutable value. The constructor reads touch position,
 * progress and swipe edge through the Api34Impl helper, and toString prints all four.
 */
package androidx.activity;

import android.window.BackEvent;

import util.FileUtils;

public final class BackEventCompat {

    public final float touchX;

    public final float touchY;

    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        Api34Impl helper = Api34Impl.INSTANCE;
        this.touchX = helper.touchX(backEvent);
        this.touchY = helper.touchY(backEvent);
        // progress is declared at the end of the class, but as a final field it still has to be
        // set here with the others.
        this.progress = helper.progress(backEvent);
        this.swipeEdge = helper.swipeEdge(backEvent);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        sb.append(this.swipeEdge);
        sb.append("}");
        return sb.toString();
    }

    public final float progress;
}
