/*
 * Binds GetStartedFragment's start button into its getStarted field and clears it on unbind;
 * findRequiredView fails if the id is absent from the layout.
 */
package fwfm.app.ui.fragments.getStarted;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class GetStartedFragment$$ViewBinder<T extends fwfm.app.ui.fragments.getStarted.GetStartedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.getStarted, "field 'getStarted'");
    target.getStarted = finder.castView(view, R.id.getStarted, "field 'getStarted'");
  }

  @Override
  public void unbind(T target) {
    target.getStarted = null;
  }
}
