/*
 * Reacts to phone-state broadcasts by posting a headphones DISCONNECTED event on the bus when a
 * call rings or is taken off-hook. IDLE, or a broadcast with no state extra, posts nothing.
 */
package fwfm.app.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.HeadphonesStateChangeEvent;

import javax.inject.Inject;

/**
 * Pauses audio when a call rings or starts, by posting the same event as unplugged headphones.
 */
public class CallStateReceiver extends BroadcastReceiver {

    @Inject
    Bus mBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Injection runs only inside the posting branch, so broadcasts that post nothing never
            // touch the component.
            ContextHelper.getCoreComponent(context).inject(this);
            mBus.post(new HeadphonesStateChangeEvent(HeadphonesStateChangeEvent.State.DISCONNECTED));
        }
    }
}
