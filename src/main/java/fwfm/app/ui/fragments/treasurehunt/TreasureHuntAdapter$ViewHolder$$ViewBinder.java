/*
 * Binds the four views of a treasure hunt step row to the ViewHolder fields. bind looks each view
 * up by its resource id and casts it to the field's type. unbind clears the same fields.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fwfm.app.ui.views.HexagonMaskView;

import labwerk.fwfm.fwfm.R;

public class TreasureHuntAdapter$ViewHolder$$ViewBinder<T extends fwfm.app.ui.fragments.treasurehunt.TreasureHuntAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type. The quoted field name identifies which binding broke in the raised error.
    view = (View) finder.findRequiredView(source, R.id.numberBage, "field 'mNumberBage'");
    target.mNumberBage = (HexagonMaskView) finder.castView(view, R.id.numberBage, "field 'mNumberBage'");
    view = (View) finder.findRequiredView(source, R.id.sectionName, "field 'mSectionName'");
    target.mSectionName = (TextView) finder.castView(view, R.id.sectionName, "field 'mSectionName'");
    view = (View) finder.findRequiredView(source, R.id.stepName, "field 'mStepName'");
    target.mStepName = (TextView) finder.castView(view, R.id.stepName, "field 'mStepName'");
    view = (View) finder.findRequiredView(source, R.id.checkMark, "field 'checkMark'");
    target.checkMark = (ImageView) finder.castView(view, R.id.checkMark, "field 'checkMark'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once they are no longer
    // used.
    target.mNumberBage = null;
    target.mSectionName = null;
    target.mStepName = null;
    target.checkMark = null;
  }
}
