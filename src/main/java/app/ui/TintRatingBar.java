/*
 * Rating bar that checks the theme, loads its tint attributes through ProgressBarTintHelper, and
 * sizes its width from the helper's tile bitmap.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.selteza.sciapp.R;

/**
 * A RatingBar that loads its attributes through a helper and sizes its width
 * from the helper's tile bitmap.
 */
public final class TintRatingBar extends RatingBar {
    public final ProgressBarTintHelper helper;

    public TintRatingBar(Context context, AttributeSet attrs) {
        // The same style attribute is given to super and to loadFromAttributes, so both read from
        // one default style.
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeChecker.checkTheme(this, getContext());
        helper = new ProgressBarTintHelper(this);
        helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sampleTile = helper.sampleTile;
        if (sampleTile != null) {
            // With a tile present, the wanted width is the tile width times the star count, for
            // example a 24-pixel tile with 5 stars gives 120. That width is resolved against the
            // width spec with no child state, and the height stays as measured by super.
            setMeasuredDimension(resolveSizeAndState(
                    sampleTile.getWidth() * getNumStars(),
                    widthMeasureSpec,
                    0),
                getMeasuredHeight());
        }
    }
}
