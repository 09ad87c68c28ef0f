/*
 * Decides whether to show the get-started screen. It weighs a persisted first-run flag, an
 * in-memory checked flag, location permission with Bluetooth readiness, and whether PoiRepository
 * reports all points opened. The first-run flag is a non-empty string under one fixed key in the
 * injected SafeKeyStore, so it survives restarts. isChecked starts false in each new instance.
 */
package fwfm.app.modules.getStarted;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.tbruyelle.rxpermissions.RxPermissions;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.repo.PoiRepository;

import javax.inject.Inject;

public class GetStartedModule {

    @Inject
    PoiRepository poiRepository;

    @Inject
    SafeKeyStore keyStore;

    private boolean isChecked = false;

    private final Context context;

    public GetStartedModule(Context ctx) {
        ContextHelper.getCoreComponent(ctx).inject(this);
        context = ctx;
    }

    /**
     * The first call records the first-run flag and returns true. After that the result is true
     * only when isChecked is false, goodToGo is false and not all points are opened. For example,
     * with permission and Bluetooth ready it returns false whatever the repository says.
     */
    public boolean shouldShowGetStartedScreen() {
        if (!isFirstTimeChecked()) {
            setFirstTimeChecked();
            return true;
        }
        if (isChecked) {
            return false;
        }
        if (!goodToGo() && poiRepository.isAllOpened()) {
            return false;
        }
        if (goodToGo() || poiRepository.isAllOpened() || isChecked &&
                !isFirstTimeChecked()) {
            if (goodToGo() && !poiRepository.isAllOpened()) {
                return false;
            }
            if (isChecked || poiRepository.isAllOpened()) {
                return false;
            }
        }

        return true;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Requires both fine location permission and an enabled Bluetooth adapter (a device without
     * Bluetooth has none).
     */
    private boolean goodToGo() {
        return RxPermissions.getInstance(context).isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION) &&
                BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Also records the first-run flag, so later calls skip the first-run true.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        setFirstTimeChecked();
    }

    private boolean isFirstTimeChecked(){
        // A missing key returns the default, which isEmpty treats as not yet set.
        return !keyStore.getString("get_satrted_first_time_checked", "").isEmpty();
    }

    private void setFirstTimeChecked(){
        keyStore.putString("get_satrted_first_time_checked", "true");
    }
}
