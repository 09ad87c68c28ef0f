/*
 * Drives MainActivity through Robolectric from a cold start and uses the AppRun helpers to wait on
 * the app and read the texts of a view tree. The first test runs on the data as it stands. The
 * other two rewrite the data file TestApp.DATA, start the activity and wait for its reaction. They
 * always write the saved bytes back in a finally block, so later tests see the file unchanged.
 */
package fwfm.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.nio.file.Files;
import java.util.List;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fwfm.app.TestApp;
import fwfm.app.broadcasts.ConnectivityChangeReceiver;
import fwfm.app.di.MainModule;
import fwfm.app.storage.models.Poi;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.test.AppRun;
import io.realm.Realm;

/** The start: splash, key exchange, sync, guide (the app-active event tracked; its receiver unregistered at the end); the retry after a refusal; the update screen on 426. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void startShowsTheGuideWithTheBackEndsSections() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = AppRun.startToGuide(controller);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        for (String text : new String[]{"Art & Portraits", "The Merchant's Portrait", "A merchant waits for his ship to come home.",
                "Natural History", "Mammoth Skeleton", "Harbour & Ships", "Ship in Augmented Reality"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Five POIs are expected in the default Realm once the start reaches the guide, matching
        // the data this test runs on.
        assertEquals(5, Realm.getDefaultInstance().where(Poi.class).count());
        // Events are looked up on the MixpanelAPI instance for MainModule.MIXPANEL_TOKEN, and any
        // one event named APP_ACTIVE is enough.
        assertTrue(MixpanelAPI.getInstance(activity, MainModule.MIXPANEL_TOKEN).getTrackedEvents().stream()
                .anyMatch(event -> event.name.equals("APP_ACTIVE")));

        // the activity's connectivity receiver goes with it
        controller.pause().stop().destroy();
        // This is checked only after destroy, so a ConnectivityChangeReceiver left behind by the
        // activity would still be among the application's registered receivers.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(receiver -> receiver.broadcastReceiver instanceof ConnectivityChangeReceiver));
    }

    @Test
    public void aRefusingBackEndGetsARetryThatReachesTheGuide() throws Exception {
        // The bytes are read before anything changes, so the finally block can restore them
        // whatever happens in between.
        byte[] data = Files.readAllBytes(TestApp.DATA);
        MainActivity activity;
        try {
            // With the data file emptied, the start ends in a dialog, and the test waits up to 60
            // s for one to be showing.
            Files.write(TestApp.DATA, new byte[0]);
            AppRun.clearStore();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 60_000);
        } finally {
            // The data is restored before the retry button is clicked, so the retry meets the full
            // data again and can reach the guide.
            Files.write(TestApp.DATA, data);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("No connection"));
        // The positive button is the retry, and after it the test waits up to 60 s for a resumed
        // GuideFragment.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof GuideFragment && AppRun.current(activity).isResumed(), 60_000);
        assertTrue(AppRun.texts(activity.getWindow().getDecorView()).contains("Art & Portraits"));
    }

    @Test
    public void anUpdateRequiredAnswerOpensTheUpdateScreen() throws Exception {
        byte[] data = Files.readAllBytes(TestApp.DATA);
        MainActivity activity;
        try {
            // Only the exact text "api_version": "v2", with that single space, is replaced by v3.
            // If the file spells it any other way, nothing changes and the wait below times out.
            Files.write(TestApp.DATA, new String(data, "UTF-8").replace("\"api_version\": \"v2\"", "\"api_version\": \"v3\"").getBytes("UTF-8"));
            AppRun.clearStore();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity
            // below can still take it.
            AppRun.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 60_000);
        } finally {
            Files.write(TestApp.DATA, data);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShouldUpdateActivity.class.getName(), started.getComponent().getClassName());
        // The update screen is built from the very intent MainActivity started, so it gets
        // whatever extras came with it.
        View screen = Robolectric.buildActivity(ShouldUpdateActivity.class, started).setup().get().getWindow().getDecorView();
        assertTrue(AppRun.texts(screen).contains("Update needed"));
    }
}
