/*
 * Wraps the platform BackEvent: one method builds an event from a touch position, a progress value
 * and a swipe edge, and four getters read those same four values back from an event. Callers reach
 * it through INSTANCE, so one object serves every caller.
 */
package androidx.activity;

import android.window.BackEvent;

import util.FileUtils;

/** Builds platform back events and reads their fields. */
public final class Api34Impl {
    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final Api34Impl INSTANCE = new Api34Impl();

    /**
     * Passes the four arguments straight to the BackEvent constructor, in the order touchX,
     * touchY, progress, swipeEdge that the getters below read back.
     */
    public final BackEvent createOnBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Each getter below rejects a null event before reading the field.
     */
    public final float progress(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
