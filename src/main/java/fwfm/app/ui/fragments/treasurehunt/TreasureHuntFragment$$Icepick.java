/*
 * Saves and restores the fragment's mScrollBundle field in a Bundle, under a key that starts with
 * the helper's prefix, so the scroll state survives recreation of the fragment.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.os.Bundle;

import icepick.Injector;

public class TreasureHuntFragment$$Icepick<T extends TreasureHuntFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field is left unchanged.
    if (state == null) {
      return;
    }
    target.mScrollBundle = H.getBundle(state, "mScrollBundle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBundle(state, "mScrollBundle", target.mScrollBundle);
  }
}
