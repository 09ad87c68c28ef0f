/*
 * Saves FloorSelectorFragment.mCurrentFloor into a Bundle and restores it again, using keys
 * prefixed with this class's name. Saving writes the parent's state first, and restoring reads
 * this field before the parent's state.
 */
package fwfm.app.ui.fragments.map;

import android.os.Bundle;

import icepick.Injector;

public class FloorSelectorFragment$$Icepick<T extends FloorSelectorFragment> extends Injector.Object<T> {
    private static final Injector.Helper H = new Injector.Helper("fwfm.app.ui.fragments.map.FloorSelectorFragment$$Icepick.");

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle, as on a first creation, leaves mCurrentFloor as it is. The boxed read
        // lets a null floor round-trip unchanged.
        if (state == null) return;
        target.mCurrentFloor = H.getBoxedLong(state, "mCurrentFloor");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putBoxedLong(state, "mCurrentFloor", target.mCurrentFloor);
    }
}
