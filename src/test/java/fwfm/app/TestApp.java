package fwfm.app;

import android.provider.Settings;

import com.squareup.picasso.Picasso;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The tests' application: the real App, pointed at the stand-in back end that it starts on a
 * loopback port, on a host that has an Android ID (SecureKeyStoreHawkImpl needs one; Robolectric
 * leaves it unset), with no static state left from an earlier test. The back end serves a copy of
 * its data (DATA) that a test may rewrite, e.g. to another api_version, and must restore.
 */
public class TestApp extends App {
    /**
     * Started once per JVM in the static block, so every test's application shares this one server
     * and its port.
     */
    public static final BackendServer BACKEND;
    public static final Path DATA = Paths.get("target/backend/museum.json");

    static {
        try {
            // The whole folder that holds the back end's data file is copied under target/backend,
            // so tests rewrite the copy and never the source; .java files in it are skipped.
            Path from = Paths.get(BackendServer.DATA_FILE).getParent();
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk lists the start folder before its contents, so each directory is
                // created before the files copied into it.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path to = DATA.getParent().resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(to);
                    else if (!file.toString().endsWith(".java")) Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Port 0 lets the system pick a free port; the chosen one appears in BACKEND's URLs.
            BACKEND = BackendServer.start(0, DATA.toString());
        } catch (Exception e) {
            // A failed copy or start fails class initialisation, so every test using TestApp
            // errors out instead of running without a back end.
            throw new IllegalStateException(e);
        }
        // Set in the static block, before any App instance exists to read them.
        System.setProperty("fwfm.api.url", BACKEND.apiUrl);
        System.setProperty("fwfm.subscription.url", BACKEND.subscriptionUrl);
    }

    @Override
    public void onCreate() {
        // Any fixed non-empty ID serves; it is written before super.onCreate so everything App
        // sets up finds one.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a1c2b7d4e8a60");
        // Static state outlives each test's application: App sets its own Picasso singleton and Timber
        // trees, a ButterKnife click at a test's end leaves every click of the next test debounced, and
        // rx's timers outlive the test that set them (e.g. the hunt screen's achievement check, a second
        // after it shows, would run against this test's emptied store).
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Timber.uprootAll();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The restart comes before super.onCreate, so the schedulers the app uses are the new
        // ones.
        Schedulers.shutdown();
        Schedulers.start();
        super.onCreate();
    }
}
