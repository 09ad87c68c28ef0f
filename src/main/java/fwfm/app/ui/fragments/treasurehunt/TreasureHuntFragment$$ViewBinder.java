/*
 * Connects the fragment's mList and mProgress fields to the views with ids list and progress, and
 * clears both references again on unbind.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import fwfm.app.ui.views.TreasureHuntProgressIndicator;

import labwerk.fwfm.fwfm.R;

public class TreasureHuntFragment$$ViewBinder<T extends TreasureHuntFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
    target.mProgress = null;
  }
}
