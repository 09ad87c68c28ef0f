/*
 * Stores a guide page's root view and list in GuidePageFragment's mRoot and mList, and unbind sets
 * both to null again. GuidePageFragment relies on that null: setColor and onLoadFinished check for
 * it before they touch the views of a destroyed page.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class GuidePageFragment$$ViewBinder<T extends fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mRoot = null;
    target.mList = null;
  }
}
