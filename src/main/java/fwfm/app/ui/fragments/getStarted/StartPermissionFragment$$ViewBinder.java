/*
 * Connects StartPermissionFragment to its inflated layout. It stores the proceed button in the
 * fragment's field and routes taps on that button and on the showInSettings view to the fragment's
 * methods. The fragment calls ButterKnife.bind after inflating its layout and ButterKnife.unbind
 * from onDestroyView.
 */
package fwfm.app.ui.fragments.getStarted;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class StartPermissionFragment$$ViewBinder<T extends StartPermissionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.proceed, "field 'proceed' and method 'onClick'");
    target.proceed = finder.castView(view, R.id.proceed, "field 'proceed'");
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.showInSettings, "method 'showInSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInSettings();
      }
    });
  }

  /**
   * Only the field is cleared here; the click listeners go away along with the view tree.
   */
  @Override public void unbind(T target) {
    target.proceed = null;
  }
}
