/*
 * RecyclerView adapter over a list of museum info items. Each row is a single text view showing an
 * item's name. Each holder remembers the id of the item it shows, so its click listener can ask
 * the host, through OnFragmentInteraction, to open ContentFragment for that id.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.ui.OnFragmentInteraction;

import java.util.List;

import labwerk.fwfm.fwfm.R;

/**
 * One row per museum info item, showing its name; a tap opens the item's page.
 */
public class MuseumInfoListAdapter extends RecyclerView.Adapter<MuseumInfoListAdapter.ViewHolder> {

    /**
     * The list is kept as given, not copied, so later changes to it show only after a notify call.
     */
    private final List<MuseumInfoItem> mData;
    private final Context mContext;
    private final OnFragmentInteraction mOnFragmentInteraction;

    public MuseumInfoListAdapter(List<MuseumInfoItem> data, Context context, OnFragmentInteraction onFragmentInteraction) {
        mData = data;
        mContext = context;
        mOnFragmentInteraction = onFragmentInteraction;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.museum_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The id is stored at bind time because the click listener is created once per holder and
        // must follow whichever item the recycled holder currently shows.
        holder.itemId = mData.get(position).getId();
        holder.mName.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // The row layout's root is the name label.
        final TextView mName;
        long itemId;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnFragmentInteraction.onInteraction(ContentFragment.createUri(itemId));
                }
            });
        }
    }
}
