/*
 * Shows treasure hunt steps in a RecyclerView beneath a header spacer. Position 0 is the header,
 * sized to the progress indicator's height, and position p shows the step at list index p - 1, so
 * the item count is one more than the list size. Each bound row copies its step, question id and
 * visited flag into the holder. The row's click listener then uses those to open the question
 * through OnFragmentInteraction or to show the open-content dialog.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.openContentDialog.OpenContentDialogFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.ui.views.HexagonMaskView;
import fwfm.app.ui.views.TreasureHuntProgressIndicator;

import java.util.List;
import java.util.Random;

import labwerk.fwfm.fwfm.R;

public class TreasureHuntAdapter extends RecyclerView.Adapter {

    private List<TreasureHuntStep> mData;
    private Context mContext;

    private Random mRandom = new Random();
    private OnFragmentInteraction mOnFragmentInteraction;

    public TreasureHuntAdapter(Context context, List<TreasureHuntStep> steps, OnFragmentInteraction pOnFragmentInteraction) {
        this.mData = steps;
        this.mContext = context;
        mOnFragmentInteraction = pOnFragmentInteraction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any viewType other than 0 or 1, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(mContext).inflate(R.layout.treasurehunt_header_space, parent, false);
                // Inflating with the parent and attachToRoot false gives the view layout params
                // from the parent, so getLayoutParams is non-null here.
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = TreasureHuntProgressIndicator.GetHeight(mContext);
                v.setLayoutParams(params);

                holder = new HeaderViewHolder(v);
                break;
            case 1:
                holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.treasurehunt_step_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has no content to bind.
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder vh = (ViewHolder) holder;
        vh.mStepName.setText(getItem(position).getIntro());
        vh.mNumberBage.setMaskColor(getItem(position).getColor());
        // A completed step hides its number by passing -1 and shows the check mark. Otherwise the
        // badge shows the adapter position, which is the 1-based step number; for example, the
        // first step sits at position 1 and shows 1.
        if (getItem(position).getCompleted()) {
            vh.mNumberBage.setNumber(-1);
            vh.checkMark.setVisibility(View.VISIBLE);
        } else {
            vh.mNumberBage.setNumber(position);
            vh.mNumberBage.setFilled(true);
            vh.checkMark.setVisibility(View.GONE);
        }

        // This runs after both branches, so the fill the badge ends with always follows the step's
        // visited flag.
        vh.mNumberBage.setFilled(getItem(position).getVisited());
        // visited, id and model are stored for the click listener, which reads them when the row
        // is tapped.
        vh.visited = getItem(position).getVisited();

        vh.mNumberBage.invalidate();
        vh.id = getItem(position).getQuestionId();
        vh.model = getItem(position);

        vh.mSectionName.setText(getItem(position).getTitle());
        // A visited step's section name takes the step's own colour; an unvisited one uses the
        // field_gray resource.
        vh.mSectionName.setTextColor(getItem(position).getVisited() ? getItem(position).getColor() : mContext.getResources().getColor(R.color.field_gray));

        // Steps not yet visited are dimmed: the text to 0.4 and the badge to 0.3; the section name
        // is dimmed only below, for completed steps.
        vh.mStepName.setAlpha(getItem(position).getVisited() ? 1f : 0.4f);
        vh.mSectionName.setAlpha(1f);
        vh.mNumberBage.setAlpha(!getItem(position).getVisited() ? 0.3f : 1.0f);

        // Completion overrides the alphas set above. For example, a visited, completed step ends
        // at 0.5 for all three views rather than 1.
        if (getItem(position).getCompleted()) {
            vh.mStepName.setAlpha(.5f);
            vh.mSectionName.setAlpha(.5f);
            vh.mNumberBage.setAlpha(.5f);
        }
    }

    // Position 0 is the header, so steps start at position 1.
    private TreasureHuntStep getItem(int position) {
        return mData.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty step list still yields one row.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Only the list reference is replaced, so the caller must notify the adapter for the rows to
     * redraw. The replacement list must be non-null, because getItemCount reads its size.
     */
    public void setData(List<TreasureHuntStep> data) {
        mData = data;
    }

    /**
     * A non-static inner class, so its click listener can reach the adapter's
     * mOnFragmentInteraction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.numberBage)
        HexagonMaskView mNumberBage;
        @Bind(R.id.sectionName)
        TextView mSectionName;
        @Bind(R.id.stepName)
        TextView mStepName;
        @Bind(R.id.checkMark)
        ImageView checkMark;

        /**
         * id, visited and model are null or default until the first onBindViewHolder call for this
         * holder.
         */
        long id;
        View root;
        boolean visited;
        TreasureHuntStep model;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visited steps open the question by the URI built from the bound question id;
                    // unvisited steps show the dialog built from the bound step model.
                    if (visited) {
                        mOnFragmentInteraction.onInteraction(QuestionFragment.CreateUri(id));
                    } else {
                        mOnFragmentInteraction.showDialog(OpenContentDialogFragment.Create(model));
                    }
                }
            });
        }
    }

    /**
     * Holds only the spacer view and needs no bindings.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
