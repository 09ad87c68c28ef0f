/*
 * Saves and restores MapFragment's @State field mLastHighligtedPoiId in a Bundle, under a key made
 * from the helper's prefix. restore does nothing for a null Bundle, so a first start keeps the
 * field's -1 default.
 */
package fwfm.app.ui.fragments.map;

import android.os.Bundle;

import icepick.Injector;

public class MapFragment$$Icepick<T extends fwfm.app.ui.fragments.map.MapFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fwfm.app.ui.fragments.map.MapFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mLastHighligtedPoiId = H.getLong(state, "mLastHighligtedPoiId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "mLastHighligtedPoiId", target.mLastHighligtedPoiId);
  }
}
