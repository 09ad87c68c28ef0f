/*
 * Turns Bluetooth adapter state broadcasts into bus events. Each onReceive first pulls mBus and
 * navigationManager from the app component, then maps STATE_ON to a CONNECTED event and STATE_OFF
 * to a DISCONNECTED one; the in-between turning-on and turning-off states post nothing.
 */
package fwfm.app.broadcasts;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.BluetoothStateChangeEvent;
import fwfm.app.modules.navigationManager.NavigationManager;

import javax.inject.Inject;

/**
 * Posts Bluetooth turning on or off on the bus, and restarts beacon scanning when it is on again.
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {

    /**
     * Package-private so the component's injector can write it; it is filled on each broadcast
     * rather than at construction.
     */
    @Inject
    Bus mBus;

    @Inject
    NavigationManager navigationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ContextHelper.getCoreComponent(context).inject(this);
        // A missing extra reads as ERROR, which matches neither branch, so nothing is posted.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            mBus.post(new BluetoothStateChangeEvent(BluetoothStateChangeEvent.State.CONNECTED));
            navigationManager.onBtActivated();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            mBus.post(new BluetoothStateChangeEvent(BluetoothStateChangeEvent.State.DISCONNECTED));
        }
    }
}
