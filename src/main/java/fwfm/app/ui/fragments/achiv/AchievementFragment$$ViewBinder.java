/*
 * Binds AchievementFragment's views and click handlers from its layout: bind looks each id up,
 * writes the view into the fragment's field and attaches listeners that call back into the
 * fragment, and unbind clears the fields again. The fields are written directly, so they must not
 * be private.
 */
package fwfm.app.ui.fragments.achiv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class AchievementFragment$$ViewBinder<T extends fwfm.app.ui.fragments.achiv.AchievementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover' and method 'stub'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    // The debouncing listener drops clicks that arrive right after another, so a double tap calls
    // stub only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stub();
      }
    });
    view = finder.findRequiredView(source, R.id.splashLogo, "field 'mSplashLogo' and method 'onLogoClick'");
    target.mSplashLogo = finder.castView(view, R.id.splashLogo, "field 'mSplashLogo'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The returned boolean tells Android whether the long click was consumed.
        return target.onLogoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.achivText, "field 'mAchivText'");
    target.mAchivText = finder.castView(view, R.id.achivText, "field 'mAchivText'");
    view = finder.findRequiredView(source, R.id.achivHeader, "field 'mAchivHeader'");
    target.mAchivHeader = finder.castView(view, R.id.achivHeader, "field 'mAchivHeader'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCover = null;
    target.mSplashLogo = null;
    target.mAchivText = null;
    target.mAchivHeader = null;
  }
}
