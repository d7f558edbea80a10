/*
 * Builds the context a view should inflate with when a material theme overlay is set. It reads the
 * overlay from the view's attributes and default style, wraps the context in an OverlayContext
 * carrying that overlay, then layers the view's own theme attribute on top. With no overlay, or
 * when the context already carries the same one, the input context comes back unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selteza.sciapp.R;

import theming.OverlayContext;

public abstract class ThemeUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        
        // Comparing themeResId keeps a context that already is an OverlayContext for this id from
        // being wrapped twice.
        boolean shouldApplyOverlay = (materialThemeOverlayId != 0) 
                && !((context instanceof OverlayContext) && ((OverlayContext) context).themeResId == materialThemeOverlayId);
                
        if (shouldApplyOverlay) {
            OverlayContext overlayContext = new OverlayContext(context, materialThemeOverlayId);
            TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int primaryTheme = themeArray.getResourceId(0, 0);
            int fallbackTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            
            // android:theme wins over the app theme attribute; with neither set, only the overlay
            // applies.
            int finalTheme = primaryTheme != 0 ? primaryTheme : fallbackTheme;
            if (finalTheme != 0) {
                overlayContext.getTheme().applyStyle(finalTheme, true);
            }
            return overlayContext;
        }
        
        return context;
    }
}
