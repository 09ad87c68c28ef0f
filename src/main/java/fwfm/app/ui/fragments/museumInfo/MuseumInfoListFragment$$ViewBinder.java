/*
 * Binds MuseumInfoListFragment's header, header label, back button and list from a layout by id,
 * and routes the back button's click to onBack; unbind clears the same four fields.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class MuseumInfoListFragment$$ViewBinder<T extends MuseumInfoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the string names
    // the field for that error message.
    view = finder.findRequiredView(source, R.id.headerLabel, "field 'mHeaderLabel'");
    target.mHeaderLabel = finder.castView(view, R.id.headerLabel, "field 'mHeaderLabel'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not call
    // onBack twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is destroyed keeps the fragment from holding on to the old
    // views.
    target.mHeaderLabel = null;
    target.mBack = null;
    target.mHeader = null;
    target.mList = null;
  }
}
