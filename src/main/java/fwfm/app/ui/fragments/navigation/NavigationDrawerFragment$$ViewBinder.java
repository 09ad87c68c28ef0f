/*
 * Connects NavigationDrawerFragment to its inflated layout: bind finds each of the seven views by
 * id, stores it in the matching fragment field and attaches listeners that call the fragment's
 * handler methods. unbind sets those fields back to null. The fragment calls bind in onCreateView
 * and unbind in onDestroyView, so the fields hold views only between those two calls. Click
 * handlers run only while the views exist.
 */
package fwfm.app.ui.fragments.navigation;

import android.view.View;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class NavigationDrawerFragment$$ViewBinder<T extends fwfm.app.ui.fragments.navigation.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. findRequiredView fails with an exception
   * naming the description string if an id is absent from the layout, so renaming an id in XML
   * breaks binding at runtime.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivDrawerLogo, "field 'mIvDrawerLogo', method 'onDrawerClick', and method 'onDrawerClickLong'");
    // castView casts to the field's declared type, here ImageView, and reports the field name if
    // the layout holds a different view class.
    target.mIvDrawerLogo = finder.castView(view, R.id.ivDrawerLogo, "field 'mIvDrawerLogo'");
    // A debouncing listener suppresses a rapid second click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDrawerClick();
        }
      });
    // onDrawerClickLong always returns true, which marks the long press as consumed, so Android
    // does not also fire the click listener for the same press.
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0
        ) {
          return target.onDrawerClickLong();
        }
      });
    // The museum info, tutorial, settings, achievements and legal rows each follow the same
    // pattern: find, cast, then attach one click listener.
    view = finder.findRequiredView(source, R.id.tvItemMuseumInfo, "field 'mTvItemMuseumInfo' and method 'onInfoClick'");
    target.mTvItemMuseumInfo = finder.castView(view, R.id.tvItemMuseumInfo, "field 'mTvItemMuseumInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvItemTutorial, "field 'mTvItemTutorial' and method 'onTutorialClick'");
    target.mTvItemTutorial = finder.castView(view, R.id.tvItemTutorial, "field 'mTvItemTutorial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTutorialClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvItemSetting, "field 'mTvItemSetting' and method 'onSettingsClick'");
    target.mTvItemSetting = finder.castView(view, R.id.tvItemSetting, "field 'mTvItemSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvItemAchievements, "field 'mTvItemAchievements' and method 'onAchievClick'");
    target.mTvItemAchievements = finder.castView(view, R.id.tvItemAchievements, "field 'mTvItemAchievements'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAchievClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvItemLegal, "field 'mTvItemLegal' and method 'onLegalClick'");
    target.mTvItemLegal = finder.castView(view, R.id.tvItemLegal, "field 'mTvItemLegal'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLegalClick();
        }
      });
    // The root layout also gets a click listener, so clicks on empty drawer space go to the
    // fragment instead of the views behind the drawer.
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot' and method 'stub'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.stub();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and are dropped with the view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mIvDrawerLogo = null;
    target.mTvItemMuseumInfo = null;
    target.mTvItemTutorial = null;
    target.mTvItemSetting = null;
    target.mTvItemAchievements = null;
    target.mTvItemLegal = null;
    target.mRoot = null;
  }
}
