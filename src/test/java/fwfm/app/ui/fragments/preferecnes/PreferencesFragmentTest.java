/*
 * Drives the settings screen through Robolectric as a user would. Each test starts with an emptied
 * store and the guide screen from AppRun.startToGuide, then reaches settings through openSettings.
 * The tests check what the screen leaves behind: switch states on a later visit, the language kept
 * on an account and a restart alarm, and an e-mail intent holding the logs. Views are read back
 * through AppRun.texts and checked, and Robolectric's records give the latest dialog, the next
 * alarm and the next started activity.
 */
package fwfm.app.ui.fragments.preferecnes;

import static fwfm.test.AppRun.current;
import static fwfm.test.AppRun.idle;
import static fwfm.test.AppRun.startToGuide;
import static fwfm.test.AppRun.texts;
import static fwfm.test.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.regex.Pattern;

import fwfm.app.App;
import fwfm.app.modules.localization.FWFMLocale;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.guide.GuideFragment;
import labwerk.fwfm.fwfm.R;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFragmentTest {

    /**
     * Clicks the more button, then gives the main looper 100 ms of real time before clicking the
     * settings item. It then polls, up to 10 s, until the container holds a resumed
     * PreferencesFragment, so the cast on return holds.
     */
    private static PreferencesFragment openSettings(MainActivity activity) {
        activity.findViewById(R.id.bMore).performClick();
        idle(100);
        activity.findViewById(R.id.tvItemSetting).performClick();
        waitUntil(() -> current(activity) instanceof PreferencesFragment && current(activity).isResumed(), 10_000);
        return (PreferencesFragment) current(activity);
    }

    /**
     * The id must name a SwitchCompat in the fragment's view; any other view type makes the cast
     * throw ClassCastException.
     */
    private static boolean checked(PreferencesFragment settings, int id) {
        return ((SwitchCompat) settings.getView().findViewById(id)).isChecked();
    }

    /** The three notification switches start on and keep what the user set when settings are left and reopened. */
    @Test
    public void switchesKeepTheirState() {
        MainActivity activity = startToGuide();
        PreferencesFragment settings = openSettings(activity);
        activity.onBackPressed(); // closes the first visit's tutorial overlay, still on top
        idle(100);
        // AppRun.texts lists every shown, non-empty TextView depth first, so adding, hiding or
        // reordering a label breaks this. So does a different version string, which is compared
        // literally.
        assertEquals(List.of("Settings", "Language", "English", "Notifications", "Guide and places", "Augmented reality",
                "Treasure hunt", "5.2 (513)"), texts(settings.getView()));
        assertTrue(checked(settings, R.id.guideNotifications) && checked(settings, R.id.arNotifications) && checked(settings, R.id.thNotifications));
        // This turns guide and treasure-hunt notifications off and leaves AR on, which gives the
        // false, true, false expected after reopening.
        settings.getView().findViewById(R.id.guideNotifications).performClick();
        settings.getView().findViewById(R.id.thNotifications).performClick();

        settings.getView().findViewById(R.id.close).performClick();
        waitUntil(() -> current(activity) instanceof GuideFragment, 10_000);
        PreferencesFragment reopened = openSettings(activity);
        assertEquals(List.of(false, true, false), List.of(checked(reopened, R.id.guideNotifications),
                checked(reopened, R.id.arNotifications), checked(reopened, R.id.thNotifications)));
    }

    /** Choosing Deutsch stores it on the app account and schedules the restart; a new start comes up in German. */
    @Test
    public void languageResetsTheAppIntoIt() {
        MainActivity activity = startToGuide();
        PreferencesFragment settings = openSettings(activity);
        settings.getView().findViewById(R.id.language).performClick();
        idle(100);
        // The language list is read from the dialog Robolectric recorded last. Row 1 must be
        // Deutsch, and the click passes position 1 and id 1 for it.
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Deutsch", ((android.widget.TextView) languages.getChildAt(1)).getText().toString());
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        idle(100);

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("DE", AccountManager.get(app).getUserData(SettingsModule.LANG_ACCOUNT, "lang_"));
        // Unwraps the PendingIntent of the next alarm on AlarmManager to the Intent it was built
        // from, which must start MainActivity.
        Intent restart = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The restart clears the app's data and starts a new process in the device's language.
        settings.mLocalizationModule.switchLocale(FWFMLocale.EN, false);
        // clearStore deletes only Realm models, so the account's lang_ entry from before survives
        // into this start. The new start must read it from there and report lower-case "de"
        // through UserLanguageHolder, though "DE" is what is stored.
        startToGuide();
        assertEquals("de", App.getInstance().getSystemService("UserLanguageHolder"));
    }

    /** A long press on the version offers the in-memory logs by e-mail, with each line that threads logged at once. */
    @Test
    public void longPressOnVersionSendsLogs() throws InterruptedException {
        MainActivity activity = startToGuide();
        // Four threads log 5000 lines each at the same time and are all joined, so every line is
        // logged before the long press builds the e-mail.
        Thread[] loggers = new Thread[4];
        for (int t = 0; t < loggers.length; t++) {
            int id = t;
            loggers[t] = new Thread(() -> { for (int i = 0; i < 5000; i++) Timber.d("logger " + id + " line " + i); });
            loggers[t].start();
        }
        for (Thread logger : loggers) logger.join();
        openSettings(activity).getView().findViewById(R.id.versionName).performLongClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("support@app.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("MainActivity starts"));
        // Counts the occurrences of ": logger " in the mail text: 4 threads times 5000 lines give
        // 20 000, so any lost or doubled line under concurrent logging fails the test.
        assertEquals(20_000, Pattern.compile(": logger ").matcher(send.getStringExtra(Intent.EXTRA_TEXT)).results().count());
    }
}
