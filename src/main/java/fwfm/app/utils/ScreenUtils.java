package fwfm.app.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Display measurements.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The width of the activity's display in pixels.
     */
    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The display is measured on every call, so the width follows the current rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
