package fwfm.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * Checks that Google Play services, which the location settings check uses, is on the device.
 */
public final class PlayServicesUtils {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private PlayServicesUtils() {
    }

    /**
     * Logs a warning when Play services is missing; the app then runs without the location
     * settings check.
     */
    public static void checkGooglePlaySevices(Activity activity) {
        try {
            // Flag 0 only asks whether the package exists; a missing package throws
            // NameNotFoundException.
            activity.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the caller is never told and carries on.
            Timber.w("Google Play services is not installed");
        }
    }
}
