/*
 * Republishes Bluetooth state changes from the Otto event bus as a Boolean stream. The constructor
 * injects the bus and registers this object. Each later BluetoothStateChangeEvent becomes true for
 * CONNECTED and false otherwise. That value is pushed into a BehaviorSubject, which callers read
 * through its getter.
 */
package fwfm.app.modules.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.BluetoothStateChangeEvent;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;

public class BluetoothModule {
    @Inject
    Bus mBus;

    /**
     * The subject hands its latest value to each new subscriber and holds none until the first
     * permitted event.
     */
    private BehaviorSubject<Boolean> bluetoothEnabled = BehaviorSubject.create();
    private Context context;

    public BluetoothModule(Context context) {

        this.context = context;
        ContextHelper.getCoreComponent(context).inject(this);
        mBus.register(this);

        BluetoothAdapter.getDefaultAdapter();
    }

    @Subscribe
    public void bleStatusChanged(BluetoothStateChangeEvent event) {
        // Events that arrive while fine location permission is not granted are dropped, so the
        // last published value stays.
        if (RxPermissions.getInstance(context).isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            bluetoothEnabled.onNext(event.getState().equals(BluetoothStateChangeEvent.State.CONNECTED));
        }
    }

    public BehaviorSubject<Boolean> getBluetoothEnabledSubject() {
        return bluetoothEnabled;
    }
}
