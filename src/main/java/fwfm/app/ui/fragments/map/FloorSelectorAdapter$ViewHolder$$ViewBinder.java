/*
 * Binds the three views of a FloorSelectorAdapter row holder from a source view by id, and clears
 * them on unbind. bind uses findRequiredView, so a layout without one of these ids fails during
 * binding instead of leaving a null field.
 */
package fwfm.app.ui.fragments.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class FloorSelectorAdapter$ViewHolder$$ViewBinder<T extends FloorSelectorAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error message if the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.floorIndex, "field 'mFloorIndex'");
        target.mFloorIndex = finder.castView(view, R.id.floorIndex, "field 'mFloorIndex'");
        view = finder.findRequiredView(source, R.id.floorImage, "field 'mFloorImage'");
        target.mFloorImage = finder.castView(view, R.id.floorImage, "field 'mFloorImage'");
        view = finder.findRequiredView(source, R.id.floorIndexLayout, "field 'mItemBg'");
        target.mItemBg = finder.castView(view, R.id.floorIndexLayout, "field 'mItemBg'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the holder stop keeping the row's views alive.
        target.mFloorIndex = null;
        target.mFloorImage = null;
        target.mItemBg = null;
    }
}
