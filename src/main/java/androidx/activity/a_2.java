package androidx.activity;

import android.window.BackEvent;

import util.FileUtils;

/** Builds platform back events and reads their fields. */
public final class a_2 {
    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final a_2 a = new a_2();

    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Each getter below rejects a null event before reading the field.
     */
    public final float b(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        FileUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
