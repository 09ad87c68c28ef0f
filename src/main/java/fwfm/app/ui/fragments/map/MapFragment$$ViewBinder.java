/*
 * Looks up the map fragment's six views by id in the given source and casts each into the matching
 * MapFragment field. It also attaches click listeners that call switchFloor and onLocateMe, and
 * unbind clears the fields again. The descriptive strings appear only in the error raised when a
 * view is missing or has the wrong type.
 */
package fwfm.app.ui.fragments.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

/**
 * A class calling methods to bind Butter Knife view fields for objects annotated with {@code @Bind}.
 */
public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field if the id is absent from the source,
   * so every one of these six views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.switchFloor, "field 'mSwitchFloor' and method 'switchFloor'");
    target.mSwitchFloor = finder.castView(view, R.id.switchFloor, "field 'mSwitchFloor'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap opens the floor selector only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.switchFloor();
        }
      });
    view = finder.findRequiredView(source, R.id.floorText, "field 'mFloorText'");
    target.mFloorText = finder.castView(view, R.id.floorText, "field 'mFloorText'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.locateMe, "field 'mLocateMe' and method 'onLocateMe'");
    target.mLocateMe = finder.castView(view, R.id.locateMe, "field 'mLocateMe'");
    // The same debounced wiring applies to the locate button, so a double tap does not toggle the
    // location mode twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLocateMe();
        }
      });
    view = finder.findRequiredView(source, R.id.overlayFragment, "field 'mOverlayFragment'");
    target.mOverlayFragment = finder.castView(view, R.id.overlayFragment, "field 'mOverlayFragment'");
  }

  /**
   * Runs from ButterKnife.unbind in MapFragment.onDestroyView; after it, the fragment's view
   * fields are null, which is why MapFragment's delayed callbacks test mMap before use.
   */
  @Override public void unbind(T target) {
    target.mMap = null;
    target.mSwitchFloor = null;
    target.mFloorText = null;
    target.mHeader = null;
    target.mLocateMe = null;
    target.mOverlayFragment = null;
  }
}
