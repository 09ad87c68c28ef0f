/*
 * Binds the preferences screen's views to the fragment's fields and hooks up its click handlers.
 * bind looks up each required view by id, casts it into the matching field, and where a handler
 * exists attaches a listener that calls back into the fragment. The close button and language row
 * use debounced click listeners, while the version label gets a long-click listener. unbind clears
 * only the view fields, because the language row is bound as a listener and never stored in a
 * field.
 */
package fwfm.app.ui.fragments.preferecnes;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class PreferencesFragment$$ViewBinder<T extends PreferencesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClose'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so close cannot fire twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.lHeader, "field 'mLHeader'");
    target.mLHeader = finder.castView(view, R.id.lHeader, "field 'mLHeader'");
    view = finder.findRequiredView(source, R.id.langLabel, "field 'mLangLabel'");
    target.mLangLabel = finder.castView(view, R.id.langLabel, "field 'mLangLabel'");
    view = finder.findRequiredView(source, R.id.guideNotifications, "field 'mGuideNotifications'");
    target.mGuideNotifications = finder.castView(view, R.id.guideNotifications, "field 'mGuideNotifications'");
    view = finder.findRequiredView(source, R.id.arNotifications, "field 'mArNotifications'");
    target.mArNotifications = finder.castView(view, R.id.arNotifications, "field 'mArNotifications'");
    view = finder.findRequiredView(source, R.id.thNotifications, "field 'mThNotifications'");
    target.mThNotifications = finder.castView(view, R.id.thNotifications, "field 'mThNotifications'");
    view = finder.findRequiredView(source, R.id.versionName, "field 'mVersionName' and method 'onVersionClick'");
    target.mVersionName = finder.castView(view, R.id.versionName, "field 'mVersionName'");
    // The fragment's boolean is passed through; returning true marks the long click as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onVersionClick();
      }
    });
    // This row only gets a handler, with no field, so there is nothing to clear for it in unbind.
    view = finder.findRequiredView(source, R.id.language, "method 'selectLang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLang();
      }
    });
  }

  /**
   * Only the fields are nulled; listeners already set stay on the views until those views are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.mClose = null;
    target.mLHeader = null;
    target.mLangLabel = null;
    target.mGuideNotifications = null;
    target.mArNotifications = null;
    target.mThNotifications = null;
    target.mVersionName = null;
  }
}
