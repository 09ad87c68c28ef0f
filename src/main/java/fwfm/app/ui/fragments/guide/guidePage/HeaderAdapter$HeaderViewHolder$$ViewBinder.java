/*
 * Finds the header text view in a header row and stores it in HeaderViewHolder.mSectionHeader when
 * the holder's constructor calls ButterKnife.bind; unbind clears the field again. A row layout
 * without sectionHeader, or one where that view is not a TextView, makes binding throw.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class HeaderAdapter$HeaderViewHolder$$ViewBinder<T extends fwfm.app.ui.fragments.guide.guidePage.HeaderAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sectionHeader, "field 'mSectionHeader'");
    target.mSectionHeader = (TextView) finder.castView(view, R.id.sectionHeader, "field 'mSectionHeader'");
  }

  @Override
  public void unbind(T target) {
    target.mSectionHeader = null;
  }
}
