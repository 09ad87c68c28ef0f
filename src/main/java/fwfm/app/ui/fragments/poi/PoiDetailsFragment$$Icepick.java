/*
 * Copies mChildFragmentState and mChapterNum of a PoiDetailsFragment into a Bundle and reads them
 * back. The keys are prefixed with the class-name string given to the helper.
 */
package fwfm.app.ui.fragments.poi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import icepick.Injector;

public class PoiDetailsFragment$$Icepick<T extends fwfm.app.ui.fragments.poi.PoiDetailsFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fwfm.app.ui.fragments.poi.PoiDetailsFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first creation, leaves both fields untouched and skips the superclass
    // restore as well.
    if (state == null) {
      return;
    }
    target.mChildFragmentState = (Fragment.SavedState) H.getParcelable(state, "mChildFragmentState");
    target.mChapterNum = H.getInt(state, "mChapterNum");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mChildFragmentState", target.mChildFragmentState);
    H.putInt(state, "mChapterNum", target.mChapterNum);
  }
}
