/*
 * ButterKnife binder for the museum info page. bind finds the required header label and block
 * container in the source view and stores them on the fragment, then wires the back view to
 * onBack. unbind clears the two stored fields.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class ContentFragment$$ViewBinder<T extends ContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLabel, "field 'mHeaderLabel'");
    target.mHeaderLabel = finder.castView(view, R.id.headerLabel, "field 'mHeaderLabel'");
    view = finder.findRequiredView(source, R.id.blocks, "field 'mBlocks'");
    target.mBlocks = finder.castView(view, R.id.blocks, "field 'mBlocks'");
    // The back view is not kept in a field; it only receives a debouncing listener that calls
    // onBack.
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener set in bind stays on the view.
    target.mHeaderLabel = null;
    target.mBlocks = null;
  }
}
