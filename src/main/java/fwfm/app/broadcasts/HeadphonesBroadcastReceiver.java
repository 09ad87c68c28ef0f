package fwfm.app.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.HeadphonesStateChangeEvent;

import javax.inject.Inject;

/**
 * Posts headphones being plugged in or out on the bus.
 */
public class HeadphonesBroadcastReceiver extends BroadcastReceiver {

    @Inject
    Bus mBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected on every broadcast because each one gets a new receiver. A missing "state"
        // extra reads as 0 and posts DISCONNECTED.
        ContextHelper.getCoreComponent(context).inject(this);
        // The headset plug broadcast's "state" is 1 when plugged in, 0 when unplugged.
        mBus.post(new HeadphonesStateChangeEvent(intent.getIntExtra("state", 0) == 1
                ? HeadphonesStateChangeEvent.State.CONNECTED
                : HeadphonesStateChangeEvent.State.DISCONNECTED));
    }
}
