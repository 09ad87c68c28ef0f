/*
 * Wires the footer holder's views for ButterKnife: bind finds each of three required views in the
 * source by id, casts it to its field's type and stores it on the target, and unbind clears the
 * same three fields.
 */
package fwfm.app.ui.fragments.poi.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class ContentBlocksAdapter$VHFooter$$ViewBinder<T extends ContentBlocksAdapter.VHFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nextContentName, "field 'mNextContentName'");
    target.mNextContentName = finder.castView(view, R.id.nextContentName, "field 'mNextContentName'");
    view = finder.findRequiredView(source, R.id.nextItemArrow, "field 'mNextContentArrow'");
    target.mNextContentArrow = finder.castView(view, R.id.nextItemArrow, "field 'mNextContentArrow'");
    // The layout field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.nextContentLayout, "field 'mNextContentLayout'");
    target.mNextContentLayout = view;
  }

  @Override public void unbind(T target) {
    target.mNextContentName = null;
    target.mNextContentArrow = null;
    target.mNextContentLayout = null;
  }
}
