package fwfm.app.ui.views;

import android.content.Context;

/**
 * Converts layout units for views that draw in pixels.
 */
public final class DimensUtil {

    private DimensUtil() {
    }

    /**
     * Density-independent pixels to pixels of this display; 10 dp on a 3x display give 30 px.
     */
    public static float pxFromDp(Context context, float dp) {
        // The result is not rounded; callers that cast to int truncate it.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
