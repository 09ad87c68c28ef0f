/*
 * Runs the whole app through MainActivity to the guide and feeds it synthetic BLE advertisements,
 * each handed to every scan callback the app registered with Robolectric's scanner shadow. The
 * tests follow what a beacon sighting becomes: a POI or treasure hunt step flagged in Realm, a
 * snackbar whose action opens the POI's details or the AR instructions, a question on the hunt
 * screen, or a PLACE_ENTER event in Mixpanel. Others show a notification held back while an
 * overlay, the POI's content or a step's dialog is open, or when its type is switched off, and
 * Bluetooth broadcasts restarting scanning or bringing up a prompt.
 */
package fwfm.app.modules.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.soltalio.arcomponents.ARInstructionsActivity;

import fwfm.app.di.MainModule;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

/**
 * The beacon path, as a new user meets it: BLE scan results of the museum's beacons (major 1,
 * minor = beacon id of the stand-in data) go through Robolectric's scanner shadow into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceNotificationsModuleTest {

    /**
     * The title line that each beacon snackbar's text starts with, before the place's own message.
     */
    private static final String NEAR = "You are near an exhibit\n";

    @Test
    public void standingAtAPoiMarksItReachedAndItsSnackbarOpensIt() {
        MainActivity activity = start(true);
        AppRun.closeOverlays(activity);
        // Minor 2 at -60 leads to POI 102 in the served data, which is marked reached when the
        // snackbar appears.
        beacon(2, -60);
        AppRun.waitUntil(() -> snackbar(activity) != null, 20_000);
        assertEquals(NEAR + "The harbour painting is right next to you.", snackbar(activity));
        assertTrue(poi(102).getReached());

        // The snackbar's action opens the POI's details, recognised by their title.
        activity.getSnackbar().getView().findViewById(R.id.snackbar_action).performClick();
        AppRun.waitUntil(() -> showsPoi(activity, "Harbour at Dusk"), 20_000);
    }

    @Test
    public void anArPoiOpensTheArInstructions() {
        MainActivity activity = start(true);
        AppRun.closeOverlays(activity);
        beacon(5, -60);
        AppRun.waitUntil(() -> snackbar(activity) != null, 20_000);
        assertEquals(NEAR + "Bring the old ship back to life with your camera.", snackbar(activity));

        // For this POI the action starts ARInstructionsActivity with a scene extra instead of
        // showing details.
        activity.getSnackbar().getView().findViewById(R.id.snackbar_action).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ARInstructionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SCENE_SEAT", started.getStringExtra("scene"));
    }

    @Test
    public void aTreasureStepIsVisitedAndOnTheHuntScreenOpensItsQuestion() {
        MainActivity activity = start(true);
        AppRun.closeOverlays(activity);
        // Opens the hunt screen and closes the overlays it brings, so that minor 3, step 2, opens
        // its question directly.
        activity.findViewById(R.id.bTreasureHunt).performClick();
        AppRun.idle(500);
        AppRun.closeOverlays(activity);
        beacon(3, -60);
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof QuestionFragment
                && AppRun.texts(AppRun.current(activity).getView()).contains("How tall was a woolly mammoth at the shoulder?"), 20_000);
        assertTrue(step(2).getVisited());
    }

    @Test
    public void aTypeSwitchedOffInTheSettingsShowsNothing() {
        MainActivity activity = start(true);
        AppRun.closeOverlays(activity);
        activity.findViewById(R.id.bMore).performClick();
        AppRun.idle(300);
        activity.findViewById(R.id.tvItemSetting).performClick();
        // More, then the settings item, then the guide notifications switch, which turns that type
        // off.
        AppRun.waitUntil(() -> activity.findViewById(R.id.guideNotifications) != null, 10_000);
        activity.findViewById(R.id.guideNotifications).performClick();
        AppRun.idle(300);

        beacon(2, -60);
        // The POI is still reached, and 1.5 s of idling leaves room for a snackbar that never
        // comes.
        AppRun.waitUntil(() -> poi(102).getReached(), 20_000);
        AppRun.idle(1500);
        assertNull(snackbar(activity));
    }

    @Test
    public void notificationsWaitForAnOverlayContentAndADialog() {
        // The controller is kept so the activity can be paused and resumed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = start(true, controller);
        // The overlays from startToGuide are still open here, so the reached POI's notification is
        // held back.
        beacon(2, -60);
        AppRun.waitUntil(() -> poi(102).getReached(), 20_000);
        AppRun.idle(1500);
        assertNull(snackbar(activity));
        // a system dialog over the app pauses it for a moment
        controller.pause().resume();
        AppRun.closeOverlays(activity);
        AppRun.waitUntil(() -> snackbar(activity) != null, 20_000);

        // The snackbar opens the POI's content; a notification waits until it is left.
        activity.getSnackbar().getView().findViewById(R.id.snackbar_action).performClick();
        AppRun.waitUntil(() -> snackbar(activity) == null && showsPoi(activity, "Harbour at Dusk"), 20_000);
        // Minor 4 reaches POI 202 while the details of 102 are open, and its snackbar is held
        // until back leaves them.
        beacon(4, -60);
        AppRun.waitUntil(() -> poi(202).getReached(), 20_000);
        AppRun.idle(2500);
        assertNull(snackbar(activity));
        AppRun.closeOverlays(activity);
        activity.onBackPressed();
        AppRun.waitUntil(() -> snackbar(activity) != null, 20_000);
        assertEquals(NEAR + "Touch the fossil wall: it is allowed here.", snackbar(activity));
        activity.getSnackbar().dismiss();

        // An unvisited step's dialog on the hunt screen holds its question back until it closes.
        activity.findViewById(R.id.bTreasureHunt).performClick();
        AppRun.idle(500);
        AppRun.closeOverlays(activity);
        // Waits for at least two rows and taps the second, whose unvisited step opens a dialog.
        RecyclerView steps = AppRun.current(activity).getView().findViewById(R.id.list);
        AppRun.waitUntil(() -> steps.getChildCount() > 1, 20_000);
        steps.getChildAt(1).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Minor 1 visits step 1, but its question stays back, even after 2.5 s, until the dialog's
        // close button is pressed.
        beacon(1, -60);
        AppRun.waitUntil(() -> step(1).getVisited(), 20_000);
        AppRun.idle(2500);
        assertFalse(AppRun.current(activity) instanceof QuestionFragment);
        dialog.findViewById(R.id.openContentClose).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof QuestionFragment, 20_000);
    }

    @Test
    public void bluetoothOnRestartsScanningAndOffShowsThePrompt() {
        // Bluetooth starts off, and the POI can only be reached after the on broadcast if the app
        // has registered a scan callback, since beacon() feeds only registered ones.
        MainActivity activity = start(false);
        bluetooth(true);
        beacon(2, -60);
        AppRun.waitUntil(() -> poi(102).getReached(), 20_000);

        bluetooth(false);
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bluetooth is off"));
    }

    /**
     * A trigger's enter RSSI reaches the filter, an exit and re-entry of a place is a new entry (one
     * PLACE_ENTER event each, with the place's section), and a place's second trigger is registered.
     */
    @Test
    public void placesAreEnteredAndExitedByTheBeaconsRssi() throws Exception {
        start(true);
        List<String> expected = new ArrayList<>();
        // -71 is one below the enter level, so there is no entry; -70 then enters place 2.
        beacon(2, -71);
        assertEquals(expected, entered());
        beacon(2, -70);
        expected.add("2");
        assertEquals(expected, entered());
        // -86 counts as leaving, so -70 again is a second entry with its own event.
        beacon(2, -86);
        beacon(2, -70);
        expected.add("2");
        assertEquals(expected, entered());

        // Place 4's second beacon, 6, enters at -65.
        beacon(6, -65);
        expected.add("4");
        assertEquals(expected, entered());
        // The first PLACE_ENTER carries the place's section, here 1.
        assertEquals(1, tracked().get(0).properties.getLong("section_id"));
    }

    private static MainActivity start(boolean bluetooth) {
        return start(bluetooth, Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Grants fine location and sets the adapter before launch, so the app sees both from its first
     * start.
     */
    private static MainActivity start(boolean bluetooth, ActivityController<MainActivity> controller) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        return AppRun.startToGuide(controller);
    }

    /** Switches Bluetooth as the system does: the adapter's state, then its broadcast. */
    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // Sets the adapter first so the app reads the new state when its receiver handles the
        // broadcast, which the 300 ms idle lets run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        AppRun.idle(300);
    }

    /** One advertisement of the museum's beacon (major 1, the given minor) read at rssi. */
    private static void beacon(int minor, int rssi) {
        byte[] advertisement = new byte[27];
        advertisement[0] = 26;
        advertisement[1] = (byte) 0xff;
        advertisement[2] = 0x4c;
        advertisement[4] = 0x02;
        advertisement[5] = 0x15;
        advertisement[23] = 1;
        // Only the low eight bits of minor are stored, so only minors 0 to 255 stay distinct.
        advertisement[25] = (byte) minor;
        advertisement[26] = -59;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Every result comes from the same device address with timestamp 0; only the record and
        // rssi vary.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(advertisement), rssi, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Runs the work the callbacks posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }

    private static String snackbar(MainActivity activity) {
        Snackbar snackbar = activity.getSnackbar();
        // Null while no snackbar is shown, so waitUntil can poll for it; otherwise the title line
        // plus the message.
        return snackbar != null && snackbar.isShown() ? ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString() : null;
    }

    private static boolean showsPoi(MainActivity activity, String title) {
        return AppRun.current(activity) instanceof PoiDetailsFragment && AppRun.texts(AppRun.current(activity).getView()).contains(title);
    }

    /**
     * The PLACE_ENTER events tracked under the app's Mixpanel token, in order.
     */
    private static List<MixpanelAPI.Event> tracked() {
        List<MixpanelAPI.Event> out = new ArrayList<>();
        for (MixpanelAPI.Event event : MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), MainModule.MIXPANEL_TOKEN).getTrackedEvents()) {
            if (event.name.equals("PLACE_ENTER")) out.add(event);
        }
        return out;
    }

    /**
     * The place ids of those events, e.g. "2", "2", "4" after the RSSI test.
     */
    private static List<String> entered() throws Exception {
        List<String> out = new ArrayList<>();
        for (MixpanelAPI.Event event : tracked()) out.add(event.properties.getString("place_id"));
        return out;
    }

    private static Poi poi(long id) {
        // Realm's findFirst gives null when no row has the id.
        return Realm.getDefaultInstance().where(Poi.class).equalTo("id", id).findFirst();
    }

    private static TreasureHuntStep step(long id) {
        return Realm.getDefaultInstance().where(TreasureHuntStep.class).equalTo("id", id).findFirst();
    }
}
