package fwfm.app;

import android.provider.Settings;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import timber.log.Timber;

/**
 * The tests' application: the real App, pointed at the stand-in back end that it starts on a
 * loopback port, on a host that has an Android ID (SecureKeyStoreHawkImpl needs one; Robolectric
 * leaves it unset), with no static state left from an earlier test.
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
        // Static state outlives each test's application: App sets its own Picasso singleton and Timber
        // trees, and a ButterKnife click at a test's end leaves every click of the next test debounced.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Timber.uprootAll();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
