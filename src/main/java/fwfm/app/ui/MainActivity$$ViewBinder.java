/*
 * Connects MainActivity's layout views to its fields and its four bottom-bar buttons to their
 * click handlers. bind looks up each view by id in source through the Finder and casts it into the
 * matching field. For the guide, map, treasure-hunt and more buttons it also installs a listener
 * that calls the activity's handler method. unbind clears the same ten fields. bind needs the
 * layout already set, which MainActivity ensures by calling ButterKnife.bind after setContentView.
 */
package fwfm.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class MainActivity$$ViewBinder<T extends fwfm.app.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener below captures target, not view.
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field,
    // and the handler method where there is one, for that failure's message.
    view = finder.findRequiredView(source, R.id.lContainer, "field 'mLContainer'");
    target.mLContainer = finder.castView(view, R.id.lContainer, "field 'mLContainer'");
    view = finder.findRequiredView(source, R.id.lNavigationDrawer, "field 'mLNavigationDrawer'");
    target.mLNavigationDrawer = finder.castView(view, R.id.lNavigationDrawer, "field 'mLNavigationDrawer'");
    view = finder.findRequiredView(source, R.id.bGuide, "field 'mBGuide' and method 'onGuideClick'");
    target.mBGuide = finder.castView(view, R.id.bGuide, "field 'mBGuide'");
    // DebouncingOnClickListener drops a click that arrives in the same frame as a previous click
    // on any debounced view, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onGuideClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bMap, "field 'mBMap' and method 'onMapClick'");
    target.mBMap = finder.castView(view, R.id.bMap, "field 'mBMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMapClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bTreasureHunt, "field 'mBTreasureHunt' and method 'onTreasureClick'");
    target.mBTreasureHunt = finder.castView(view, R.id.bTreasureHunt, "field 'mBTreasureHunt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onTreasureClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bMore, "field 'mBMore' and method 'onMoreClick'");
    target.mBMore = finder.castView(view, R.id.bMore, "field 'mBMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMoreClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lBottomBar, "field 'mLBottomBar'");
    target.mLBottomBar = finder.castView(view, R.id.lBottomBar, "field 'mLBottomBar'");
    view = finder.findRequiredView(source, R.id.ndDrawer, "field 'mNdDrawer'");
    target.mNdDrawer = finder.castView(view, R.id.ndDrawer, "field 'mNdDrawer'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.lTutorialLayout, "field 'tutorialLayout'");
    target.tutorialLayout = finder.castView(view, R.id.lTutorialLayout, "field 'tutorialLayout'");
  }

  @Override
  public void unbind(T target) {
    // Views keep their click listeners; only the activity's references are cleared, so these
    // fields read null until bind runs again.
    target.mLContainer = null;
    target.mLNavigationDrawer = null;
    target.mBGuide = null;
    target.mBMap = null;
    target.mBTreasureHunt = null;
    target.mBMore = null;
    target.mLBottomBar = null;
    target.mNdDrawer = null;
    target.mRoot = null;
    target.tutorialLayout = null;
  }
}
