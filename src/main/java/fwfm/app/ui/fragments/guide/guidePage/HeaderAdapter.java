/*
 * Adapter position p maps to point index p - 1, because the header row sits before the points. The
 * owning fragment swaps the model in through setData. Attaching to a list stores the list and
 * registers on the bus, and detaching undoes both. The highlight handler uses the stored list to
 * scroll and to post the delayed reset, and onBindViewHolder compares each row's id with
 * mHighlightedId to pick its background.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.HighlightPoi;
import fwfm.app.ui.OnFragmentInteraction;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Row 0 is the section header; every other row is one point of interest, with its picture, texts,
 * an unread mark and marks for AR, video and audio content. A tap on a row opens the point of
 * interest. While attached to a list it follows HighlightPoi: when the point of interest is on this
 * page, the list scrolls to it and its row is tinted for HIGHLIGHT_MILLIS.
 */
public class HeaderAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_POI = 1;
    /**
     * For an event at time t, the row returns to its normal colour at t + 2000 ms unless a later
     * highlight has replaced it.
     */
    private static final long HIGHLIGHT_MILLIS = 2000;

    @Inject Bus mBus;

    private final Context mContext;
    private GuidePageViewModel mData;
    private final OnFragmentInteraction mOnFragmentInteraction;

    private RecyclerView mList;
    /**
     * Holds a point id rather than a position, so the tint follows the point even if rows are
     * rebound; -1 means no row is tinted.
     */
    private long mHighlightedId = -1;

    public HeaderAdapter(Context context, GuidePageViewModel data, OnFragmentInteraction onFragmentInteraction) {
        ContextHelper.getCoreComponent(context).inject(this);
        mContext = context;
        mData = data;
        mOnFragmentInteraction = onFragmentInteraction;
    }

    /**
     * Does not notify; the caller refreshes the list.
     */
    public void setData(GuidePageViewModel data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.guide_page_header_item, parent, false));
        }
        // Every type other than TYPE_HEADER falls through to a point row; getItemViewType returns
        // only these two.
        return new PoiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.guide_page_poi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            vh.mSectionHeader.setText(mData.getHeader());
            vh.mSectionHeader.setTextColor(mData.getTextColor());
            return;
        }
        PoiViewHolder vh = (PoiViewHolder) holder;
        PoiItem item = getItem(position);
        // Kept on the holder so that its click listener opens the item bound last, since holders
        // are reused for other rows.
        vh.item = item;
        vh.mPoiHeader.setText(item.getHeader());
        vh.mPoiDetails.setText(item.getDetailsText());
        // Picasso shows the placeholder until the picture arrives, and loading into a reused
        // ImageView replaces the request made for the row shown before.
        Picasso.with(mContext).load(item.getImageUrl()).placeholder(R.drawable.content_image_placeholder).into(vh.mPoiImage);
        // Every mark and the background are set both ways on each bind, since a reused holder
        // still shows the state of its previous row.
        vh.mUnreadMark.setVisibility(item.isReaded() ? View.GONE : View.VISIBLE);
        vh.mArMark.setVisibility(item.isHasAr() ? View.VISIBLE : View.GONE);
        vh.mVideoMark.setVisibility(item.isHasVideo() ? View.VISIBLE : View.GONE);
        vh.mAudioMark.setVisibility(item.isHasAudio() ? View.VISIBLE : View.GONE);
        vh.itemView.setBackgroundColor(mContext.getResources().getColor(item.getId() == mHighlightedId ? R.color.guide_poi_highlight : R.color.guide_poi_background));
    }

    @Override
    public int getItemCount() {
        // One more than the number of points, so a section with no points still shows its header
        // row.
        return mData.getPois().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_POI;
    }

    private PoiItem getItem(int position) {
        // Position 1 maps to index 0; position 0 is the header and is bound before this is
        // reached.
        return mData.getPois().get(position - 1);
    }

    /**
     * The row of the point of interest, or -1 when it is not on this page.
     */
    public int getPosition(long poiId) {
        for (int i = 0; i < mData.getPois().size(); i++) {
            // Adds one for the header: the point at index 2 is on row 3.
            if (mData.getPois().get(i).getId() == poiId) return i + 1;
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mList = recyclerView;
        // Only adapters currently on a list receive HighlightPoi. GuidePageFragment.onDestroyView
        // clears the list's adapter, which leads to onDetachedFromRecyclerView and unregisters.
        mBus.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mBus.unregister(this);
        mList = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe
    public void onHighlightPoi(HighlightPoi event) {
        final int position = getPosition(event.getPoiId());
        // Every page's adapter receives the same event, but only the page holding the point finds
        // a row and reacts.
        if (position == -1 || mList == null) return;
        // Captured so the delayed reset can tell whether a newer highlight took over in the
        // meantime.
        final long id = event.getPoiId();
        mHighlightedId = id;
        notifyItemChanged(position);
        mList.smoothScrollToPosition(position);
        // Posting on the list runs the reset on the same thread that binds the rows.
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A later highlight keeps its own tint.
                if (mHighlightedId == id) {
                    mHighlightedId = -1;
                    // The position is looked up again, since the data may have been replaced
                    // during the delay.
                    notifyItemChanged(getPosition(id));
                }
            }
        }, HIGHLIGHT_MILLIS);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sectionHeader)
        TextView mSectionHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner class rather than a static one, so its click listener can reach the adapter's
     * mOnFragmentInteraction.
     */
    public class PoiViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.poiImage)
        ImageView mPoiImage;
        @Bind(R.id.poiHeader)
        TextView mPoiHeader;
        @Bind(R.id.poiDetails)
        TextView mPoiDetails;
        @Bind(R.id.unreadMark)
        View mUnreadMark;
        @Bind(R.id.arMark)
        ImageView mArMark;
        @Bind(R.id.videoMark)
        ImageView mVideoMark;
        @Bind(R.id.audioMark)
        ImageView mAudioMark;

        PoiItem item;

        public PoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GuidePageLoader already chose the AR or details URI when it built the item,
                    // so the tap itself does not branch on content type.
                    mOnFragmentInteraction.onInteraction(item.getOnClickUri());
                }
            });
        }
    }
}
