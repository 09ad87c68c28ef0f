/*
 * List adapter for floor items. Each row shows the floor's name and a preview image loaded with
 * Picasso. The row whose item id equals the activeFloor given at construction gets the active
 * background and white text. getView reuses recycled rows through a ViewHolder stored as the row
 * view's tag.
 */
package fwfm.app.ui.fragments.map;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import labwerk.fwfm.fwfm.R;

public class FloorSelectorAdapter extends ArrayAdapter<FloorItem> {

    static class ViewHolder {
        @Bind(R.id.floorIndex)
        TextView mFloorIndex;
        @Bind(R.id.floorImage)
        ImageView mFloorImage;
        @Bind(R.id.floorIndexLayout)
        FrameLayout mItemBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fixed at construction, with no setter, so showing a different active floor needs a new
     * adapter.
     */
    private long activeFloor;

    public FloorSelectorAdapter(Context context, int resource, FloorItem[] objects, long activeFloor) {
        super(context, resource, objects);
        this.activeFloor = activeFloor;
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder is attached with setTag only when no recycled view is
        // offered. Recycled rows get their existing holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.floor_selector_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mFloorIndex.setText(getItem(position).getName());

        // Picasso loads the image asynchronously into the row's ImageView, from whatever path the
        // item's getImagePath returns.
        Picasso.with(getContext())
                .load(getItem(position).getImagePath())
                .into(holder.mFloorImage);

        // Both branches set the background and the text colour because a recycled row may still
        // carry the other state. For example, a row that showed the active floor and is reused for
        // another floor must lose its background.
        if (getItem(position).getId() == activeFloor) {
            holder.mItemBg.setBackgroundResource(R.drawable.figure_bg_active_floor);
            holder.mFloorIndex.setTextColor(Color.WHITE);
        } else {
            holder.mItemBg.setBackground(null);
            holder.mFloorIndex.setTextColor(Color.GRAY);
        }

        return convertView;
    }
}
