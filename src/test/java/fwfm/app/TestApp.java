package fwfm.app;

import android.provider.Settings;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * The tests' application: the real App, pointed at the stand-in back end that it starts on a
 * loopback port, on a host that has an Android ID (SecureKeyStoreHawkImpl needs one; Robolectric
 * leaves it unset). The back end serves a copy of its data (DATA) that a test may rewrite, e.g. to
 * another api_version, and must restore.
 */
public class TestApp extends App {
    public static final BackendServer BACKEND;
    public static final Path DATA = Paths.get("target/backend/museum.json");

    static {
        try {
            Path from = Paths.get(BackendServer.DATA_FILE).getParent();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path to = DATA.getParent().resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(to);
                    else if (!file.toString().endsWith(".java")) Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            BACKEND = BackendServer.start(0, DATA.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fwfm.api.url", BACKEND.apiUrl);
        System.setProperty("fwfm.subscription.url", BACKEND.subscriptionUrl);
    }

    @Override
    public void onCreate() {
        // Statics outlive each test's application: Picasso's singleton, which App sets anew, and
        // ButterKnife's click debouncing, which a click whose re-enable never ran leaves off.
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a1c2b7d4e8a60");
        super.onCreate();
    }
}
