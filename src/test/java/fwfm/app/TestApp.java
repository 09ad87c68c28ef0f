package fwfm.app;

import android.provider.Settings;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * The tests' application: the real App, pointed at the stand-in back end that it starts on a
 * loopback port, on a host that has an Android ID (SecureKeyStoreHawkImpl needs one; Robolectric
 * leaves it unset).
 */
public class TestApp extends App {
    public static final BackendServer BACKEND;

    static {
        try {
            BACKEND = BackendServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fwfm.api.url", BACKEND.apiUrl);
        System.setProperty("fwfm.subscription.url", BACKEND.subscriptionUrl);
    }

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a1c2b7d4e8a60");
        // Picasso keeps one instance per process, and each test's App sets its own.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        super.onCreate();
    }
}
