/*
 * Binds FloorSelectorFragment's switch button, floor text, header and list by id, and makes a
 * click on the switch button call the fragment's close method. unbind sets the four view fields
 * back to null.
 */
package fwfm.app.ui.fragments.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class FloorSelectorFragment$$ViewBinder<T extends FloorSelectorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The button is looked up once and serves both as the field value and as the click target.
        view = finder.findRequiredView(source, R.id.switchFloor, "field 'mSwitchFloor' and method 'close'");
        target.mSwitchFloor = finder.castView(view, R.id.switchFloor, "field 'mSwitchFloor'");
        // The debouncing listener drops clicks that follow too closely on one another, so a quick
        // double tap does not call close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = finder.findRequiredView(source, R.id.floorText, "field 'mFloorText'");
        target.mFloorText = finder.castView(view, R.id.floorText, "field 'mFloorText'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
    }

    @Override
    public void unbind(T target) {
        target.mSwitchFloor = null;
        target.mFloorText = null;
        target.mHeader = null;
        target.mList = null;
    }
}
