/*
 * Walks through onboarding on MainActivity as a first-time user: the tutorial tour, the
 * get-started screen, and the permission, Bluetooth and location-settings answers. It also covers
 * the one-time explanations and the drawer's replay of the tour. Every screen here appears in the
 * lTutorialLayout container, which overlay() reads. waits() probes whether notifications are
 * queued during onboarding, and scans() shows whether BLE monitoring started. Each test that needs
 * get started reaches it through startToGetStarted(), then answers its checks through the shadows
 * before tapping.
 */
package fwfm.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fwfm.app.modules.notificationManager.FNotificationManager.NotificationManagerFilter.ShowNotificationResponce;
import fwfm.app.modules.notificationManager.Notification;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment;
import fwfm.app.ui.fragments.getStarted.StartBtPermissionFragment;
import fwfm.app.ui.fragments.getStarted.StartPermissionFragment;
import fwfm.app.ui.fragments.map.MapFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment;
import fwfm.app.ui.fragments.tutorial.TutorialOverlayFragment;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

/** Onboarding as a new user meets it: the tour, get started, declining, explanations, "how it works". */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * These are the expected simple class names of the tour overlays, in order.
     * tapThroughTutorials' result is compared with this list, and the drawer replay expects the
     * same list plus ExplanationContent.
     */
    private static final List<String> TOUR = List.of("BottomBarGuideTutorialFragment",
            "BottomBarSwipeToChangeSectionTutorialFragment", "BottomBarMapTutorialFragment",
            "BottomBarHuntTutorialFragment", "BottomBarMoreTutorialFragment");

    /**
     * The container shows tutorial overlays, GetStartedFragment and the permission fragments, and
     * it is null once onboarding is done.
     */
    private static Fragment overlay(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout);
    }

    /** Taps the tutorial overlays away one after another (notifications wait meanwhile); the names of those shown, in order. */
    private static List<String> tapThroughTutorials(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        // The loop stops at the first overlay that is not a tutorial, such as GetStartedFragment,
        // or at none. Each round checks that notifications are queued, taps the overlay, and waits
        // until a different fragment instance is there, so a next overlay of the same class is
        // still counted.
        while (overlay(activity) instanceof TutorialOverlayFragment) {
            Fragment tutorial = overlay(activity);
            shown.add(tutorial.getClass().getSimpleName());
            assertTrue(waits(activity));
            tutorial.getView().performClick();
            AppRun.waitUntil(() -> overlay(activity) != tutorial, 10_000);
            // The 400 ms idle lets the next overlay attach before the loop checks the container
            // again.
            AppRun.idle(400);
        }
        return shown;
    }

    /** The tour done: get started waits for its tap once its location settings check is answered. */
    private static MainActivity startToGetStarted() {
        MainActivity activity = AppRun.startToGuide();
        tapThroughTutorials(activity);
        assertTrue(overlay(activity) instanceof GetStartedFragment);
        // The one-second idle lets get started's location-settings check get its answer before a
        // test taps get started.
        AppRun.idle(1000);
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // After each tap, one second of looper time lets fragment transactions and permission
        // flows settle.
        AppRun.idle(1000);
    }

    private static Set<?> scans() {
        // These are the BLE scan callbacks registered with the shadow scanner. A non-empty set
        // means beacon monitoring has started.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
    }

    private static boolean waits(MainActivity activity) {
        // The probe notification's response is PUT_TO_QUEUE while the activity holds notifications
        // back, as it does during onboarding.
        return activity.shouldShowNotification(new Notification("x", "x://x", "POI")) == ShowNotificationResponce.PUT_TO_QUEUE;
    }

    private static void assertEverythingOpen() {
        Realm realm = Realm.getDefaultInstance();
        // The counts must be positive, so that an empty store cannot pass the zero-locked checks
        // below.
        assertTrue(realm.where(Poi.class).count() > 0 && realm.where(TreasureHuntStep.class).count() > 0);
        assertEquals(0, realm.where(Poi.class).equalTo("reached", false).count());
        assertEquals(0, realm.where(TreasureHuntStep.class).equalTo("visited", false).count());
    }

    @Test
    public void firstGuideVisitShowsTheTourThenGetStarted() {
        MainActivity activity = AppRun.startToGuide();
        assertTrue(overlay(activity) instanceof BottomBarGuideTutorialFragment);
        assertTrue(AppRun.texts(overlay(activity).getView()).contains(activity.getString(R.string.tutorial_guide_text)));

        assertEquals(TOUR, tapThroughTutorials(activity));

        assertTrue(overlay(activity) instanceof GetStartedFragment);
        assertTrue(overlay(activity).getView().findViewById(R.id.getStarted).isShown());
        assertTrue(waits(activity));
    }

    @Test
    public void getStartedWithLocationAndBluetoothStartsMonitoring() {
        MainActivity activity = startToGetStarted();
        // No scan runs before get started is tapped.
        assertTrue(scans().isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        tap(activity, R.id.getStarted);

        // With location granted and Bluetooth on, get started closes onboarding, starts scanning
        // and releases notifications. It leaves POIs locked, so they open only when they are
        // reached.
        assertNull(overlay(activity));
        assertFalse(scans().isEmpty());
        assertFalse(waits(activity));
        assertTrue(Realm.getDefaultInstance().where(Poi.class).equalTo("reached", false).count() > 0);
    }

    @Test
    public void locationDeniedOpensEverything() {
        MainActivity activity = startToGetStarted();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        tap(activity, R.id.getStarted);
        // Without location permission, StartPermissionFragment shows, notifications keep waiting,
        // and a fine-location request has been made. Denying it and proceeding unlocks everything.
        // Scanning still starts because Bluetooth is on.
        assertTrue(overlay(activity) instanceof StartPermissionFragment);
        assertTrue(waits(activity));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        tap(activity, R.id.proceed);

        assertNull(overlay(activity));
        assertEverythingOpen();
        assertFalse(scans().isEmpty());
    }

    @Test
    public void bluetoothRefusedOpensEverything() {
        MainActivity activity = startToGetStarted();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        tap(activity, R.id.getStarted);
        // With Bluetooth off, get started asks to enable it with ACTION_REQUEST_ENABLE. Proceeding
        // without enabling it unlocks all POIs and steps.
        assertTrue(overlay(activity) instanceof StartBtPermissionFragment);
        assertTrue(waits(activity));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        tap(activity, R.id.proceed);

        assertNull(overlay(activity));
        assertEverythingOpen();
    }

    @Test
    public void locationSettingsDeclinedOpensEverything() {
        // Location off on the device: get started's settings check asks the user to switch it on.
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the settings check asks for a resolution through an
        // IntentSender. The test then answers that request as cancelled, using its request code.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = startToGetStarted();
        ShadowActivity.IntentSenderRequest settings = shadowOf(activity).getLastIntentSenderRequest();

        // Declining unlocks everything right away, before get started is tapped. The later tap
        // only has to close the overlay.
        shadowOf(activity).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        AppRun.idle(500);
        assertEverythingOpen();
        tap(activity, R.id.getStarted);

        assertNull(overlay(activity));
    }

    @Test
    public void firstVisitsOfMapHuntAndContentExplainOnce() {
        MainActivity activity = startToGetStarted();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(activity, R.id.getStarted);

        // In the first round each screen shows its one explanation: map, treasure hunt and POI
        // details. In the second round none of them shows again.
        for (int visit = 1; visit <= 2; visit++) {
            tap(activity, R.id.bMap);
            assertTrue(AppRun.current(activity) instanceof MapFragment);
            assertEquals(visit == 1 ? List.of("ExplanationMap") : List.of(), tapThroughTutorials(activity));
            tap(activity, R.id.bTreasureHunt);
            assertTrue(AppRun.current(activity) instanceof TreasureHuntFragment);
            assertEquals(visit == 1 ? List.of("ExplanationTreasurehunt") : List.of(), tapThroughTutorials(activity));
            tap(activity, R.id.bGuide);
            RecyclerView pois = AppRun.current(activity).getView().findViewById(R.id.list);
            // The wait ensures the list has a child at index 1 before that row is tapped.
            AppRun.waitUntil(() -> pois.getChildCount() > 1, 10_000);
            pois.getChildAt(1).performClick();
            AppRun.waitUntil(() -> AppRun.current(activity) instanceof PoiDetailsFragment, 10_000);
            AppRun.idle(1500);
            assertEquals(visit == 1 ? List.of("ExplanationContent") : List.of(), tapThroughTutorials(activity));
            // Going back returns to the guide for the next round.
            activity.onBackPressed();
            AppRun.idle(1000);
        }
    }

    @Test
    public void howItWorksInTheDrawerReplaysTheTour() {
        MainActivity activity = startToGetStarted();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(activity, R.id.getStarted);

        tap(activity, R.id.bMore);
        // The drawer's tutorial item replays the whole tour and then ExplanationContent, after
        // which no overlay is left.
        tap(activity, R.id.tvItemTutorial);

        List<String> replay = new ArrayList<>(TOUR);
        replay.add("ExplanationContent");
        assertEquals(replay, tapThroughTutorials(activity));
        assertNull(overlay(activity));
    }
}
