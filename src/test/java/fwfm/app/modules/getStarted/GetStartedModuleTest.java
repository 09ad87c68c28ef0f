/*
 * Walks one device through several sessions, each a new GetStartedModule, to see when the
 * get-started screen appears. It shows on the first run, then while Bluetooth is off or fine
 * location isn't granted unless that session was marked checked, and not after a POI has been
 * reached, even with location denied.
 */
package fwfm.app.modules.getStarted;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.storage.models.Poi;
import fwfm.test.AppRun;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class GetStartedModuleTest {

    /** Each new GetStartedModule is the app's answer in a new session on the same device. */
    @Test
    public void showsOnTheFirstRunThenWhileLocationOrBluetoothIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from an empty store holding one unreached POI, whose reached flag the last step
        // sets.
        AppRun.clearStore();
        Poi poi = new Poi();
        poi.setId(1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(poi);
        realm.commitTransaction();
        // With location granted and Bluetooth on, only the first run can bring up the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        assertTrue(new GetStartedModule(app).shouldShowGetStartedScreen());
        assertFalse(new GetStartedModule(app).shouldShowGetStartedScreen());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        GetStartedModule session = new GetStartedModule(app);
        assertTrue(session.shouldShowGetStartedScreen());
        // Marking the session checked hides the screen for the rest of that session, though
        // Bluetooth stays off.
        session.setChecked(true);
        assertFalse(session.shouldShowGetStartedScreen());

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(new GetStartedModule(app).shouldShowGetStartedScreen());

        realm.beginTransaction();
        realm.where(Poi.class).findFirst().setReached(true);
        realm.commitTransaction();
        assertFalse(new GetStartedModule(app).shouldShowGetStartedScreen());
    }
}
