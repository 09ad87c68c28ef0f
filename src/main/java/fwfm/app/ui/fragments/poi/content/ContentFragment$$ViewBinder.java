/*
 * ButterKnife binder for a single content page. bind looks up the required list view by id and
 * stores it in mList, and unbind sets it back to null.
 */
package fwfm.app.ui.fragments.poi.content;

import android.view.View;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class ContentFragment$$ViewBinder<T extends fwfm.app.ui.fragments.poi.content.ContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
