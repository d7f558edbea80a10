/*
 * Seek bar that checks the theme and loads its attributes through SeekBarTintHelper. It keeps the
 * helper's tick-mark drawable in step with the view: its state follows the view's drawable state,
 * it jumps along with the other drawables, and it is drawn after the bar.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.selteza.sciapp.R;

/**
 * A SeekBar that loads its attributes through a helper and lets the helper
 * draw its tick marks.
 */
public final class TintSeekBar extends SeekBar {
    public final SeekBarTintHelper helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeChecker.checkTheme(this, getContext());
        helper = new SeekBarTintHelper(this);
        helper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper sb = helper;
        Drawable target = sb.tickMark;
        // Only stateful drawables need a state update, and the view is invalidated only when
        // setState reports a change, which avoids needless redraws.
        if (target != null && target.isStateful()) {
            View v = sb.seekBar;
            if (target.setState(v.getDrawableState())) {
                v.invalidateDrawable(target);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable target = helper.tickMark;
        if (target != null) {
            // Ends any running state animation on the tick mark, together with the bar's own
            // drawables.
            target.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // super draws first, so the tick marks paint over what the bar has drawn.
        super.onDraw(canvas);
        helper.drawTickMarks(canvas);
    }
}
