/*
 * ButterKnife binder for the chapter pager fragment. bind finds the required content pager in the
 * source and sets mContentPager, and fails if the view is missing. unbind clears the field again.
 */
package fwfm.app.ui.fragments.poi;

import android.view.View;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class ContentGroupFragmet$$ViewBinder<T extends fwfm.app.ui.fragments.poi.ContentGroupFragmet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentPager, "field 'mContentPager'");
    target.mContentPager = finder.castView(view, R.id.contentPager, "field 'mContentPager'");
  }

  @Override
  public void unbind(T target) {
    target.mContentPager = null;
  }
}
