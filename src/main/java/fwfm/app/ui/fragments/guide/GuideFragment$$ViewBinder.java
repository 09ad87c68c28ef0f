/*
 * Looks up the required guide ViewPager in the inflated layout and stores it in mVpGuidePages.
 * unbind sets the field back to null, so no pager reference outlives the view.
 */
package fwfm.app.ui.fragments.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpGuidePages, "field 'mVpGuidePages'");
    target.mVpGuidePages = finder.castView(view, R.id.vpGuidePages, "field 'mVpGuidePages'");
  }

  @Override public void unbind(T target) {
    target.mVpGuidePages = null;
  }
}
