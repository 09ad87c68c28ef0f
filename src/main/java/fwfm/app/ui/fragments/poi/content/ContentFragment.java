/*
 * Shows one content of a point-of-interest chapter. newInstance packs the parcelled content, the
 * names of the neighbouring chapters and the point's id into the arguments. onCreateView unwraps
 * them, passes the ids to the presenter and builds a ContentBlocksAdapter to render the blocks. A
 * PullListener on the list watches drags at either end: crossing the threshold rotates one of the
 * adapter's arrows, and on release the parent ContentGroupFragmet is told which way to move. A
 * SafeKeyStore flag makes the explanation overlay appear only once.
 */
package fwfm.app.ui.fragments.poi.content;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.arellomobile.mvp.BaseMvpFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.OnPageContentChangeEvent;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.networking.NetworkingModule;
import fwfm.app.storage.models.Content;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.poi.ContentGroupFragmet;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;
import fwfm.app.ui.views.DimensUtil;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import org.parceler.Parcels;

/**
 * One content of a chapter as a list of its blocks under a header. Pulling the list down past its
 * top, or up past its end, by PULL_DP turns the arrow of the previous or next chapter; letting go
 * then moves to that chapter through the content group. The first content ever opened shows the
 * content explanation.
 */
public class ContentFragment extends BaseMvpFragment implements ContentFragmentView, ContentCallback {

    private static final String CONTENT_ARG = "content";
    private static final String PREVIOUS_ARG = "previous";
    private static final String NEXT_ARG = "next";
    private static final String POI_ARG = "poiId";
    private static final String EXPLANATION_SHOWED_KEY = "content_explanation_showed";
    /**
     * The pull distance in dp; DimensUtil converts it to pixels again on every touch event.
     */
    private static final float PULL_DP = 64;

    @Inject Bus mBus;
    @Inject SafeKeyStore mKeyStore;
    @Inject NetworkingModule mNetworkingModule;
    @Inject AnalyticsModule analyticsModule;

    @InjectPresenter
    ContentFragmentPresenter mPresenter;

    @Bind(R.id.list)
    RecyclerView mList;

    private ContentBlocksAdapter mAdapter;

    /**
     * @param previousName the previous chapter's name, null in the first chapter
     * @param nextName the next chapter's name, null in the last chapter
     */
    public static ContentFragment newInstance(Content content, @Nullable String previousName, @Nullable String nextName, long poiId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONTENT_ARG, Parcels.wrap(content));
        args.putString(PREVIOUS_ARG, previousName);
        args.putString(NEXT_ARG, nextName);
        args.putLong(POI_ARG, poiId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected modules are set before the base
        // class's onCreate runs.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);

        Content content = Parcels.unwrap(getArguments().getParcelable(CONTENT_ARG));
        long poiId = getArguments().getLong(POI_ARG);
        // The presenter receives the point and content ids before the adapter, which is given the
        // presenter, is built.
        mPresenter.setContentIds(poiId, content.getId());
        mAdapter = new ContentBlocksAdapter(getActivity(), content, this, getArguments().getString(PREVIOUS_ARG),
                getArguments().getString(NEXT_ARG), mPresenter, this, mNetworkingModule,
                poiId, content.getChapterId(), content.getId());
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        // Every touch on the block rows passes through PullListener, which watches but never takes
        // an event.
        mList.addOnItemTouchListener(new PullListener());

        // Any stored value counts as shown. The flag is written before the overlay opens, so
        // content fragments created later see it already set.
        if (mKeyStore.getString(EXPLANATION_SHOWED_KEY, null) == null) {
            mKeyStore.putString(EXPLANATION_SHOWED_KEY, "true");
            ((OnFragmentInteraction) getActivity()).showOverlayFragment(new ExplanationContent());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCloseContent() {
        // Closing a content goes back through the activity, just as the system back button would.
        getActivity().onBackPressed();
    }

    /**
     * Sees every touch of the list without taking any. The pull is measured from where the list
     * last could scroll, so scrolling through the blocks first does not count.
     */
    private class PullListener extends RecyclerView.SimpleOnItemTouchListener {
        /**
         * The y position from which the pull is measured. It is set on ACTION_DOWN and follows the
         * finger while the list can still scroll in both directions.
         */
        private float mAnchorY;
        /**
         * True while a drag at the top is farther than the threshold below the anchor and a
         * previous chapter exists; mDownArmed is the same for the bottom and the next chapter.
         */
        private boolean mUpArmed;
        private boolean mDownArmed;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float threshold = DimensUtil.pxFromDp(getActivity(), PULL_DP);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mAnchorY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean atTop = !rv.canScrollVertically(-1);
                    boolean atBottom = !rv.canScrollVertically(1);
                    // In mid-list the anchor follows the finger, so the pull counts only from the
                    // point where the list reached an end. For example, scrolling up to the top
                    // and then dragging 80 px further gives a pull of 80 px.
                    if (!atTop && !atBottom) {
                        mAnchorY = e.getY();
                    }
                    // Example with a 100 px threshold: anchor at 300 and finger at 450 gives a gap
                    // of 150, which arms up, but only while no scrolling upward is possible and a
                    // previous name exists.
                    boolean up = atTop && e.getY() - mAnchorY > threshold && getArguments().getString(PREVIOUS_ARG) != null;
                    boolean down = atBottom && mAnchorY - e.getY() > threshold && getArguments().getString(NEXT_ARG) != null;
                    // The arrow is rotated only when the armed state changes: once when the pull
                    // crosses the threshold and once when it falls back below it.
                    if (up != mUpArmed) {
                        mUpArmed = up;
                        mAdapter.rotateUpArrow();
                    }
                    if (down != mDownArmed) {
                        mDownArmed = down;
                        mAdapter.rotateDownArrow();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The parent must be a ContentGroupFragmet. Its onContentPulled posts the
                    // event that makes the details screen switch chapter.
                    if (mUpArmed || mDownArmed) {
                        ((ContentGroupFragmet) getParentFragment()).onContentPulled(mUpArmed
                                ? OnPageContentChangeEvent.Direction.UP : OnPageContentChangeEvent.Direction.DOWN);
                    }
                    mUpArmed = false;
                    mDownArmed = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture turns back any armed arrow, because no chapter change
                    // follows.
                    if (mUpArmed) mAdapter.rotateUpArrow();
                    if (mDownArmed) mAdapter.rotateDownArrow();
                    mUpArmed = false;
                    mDownArmed = false;
                    break;
            }
            // Returning false leaves every touch to the RecyclerView, so scrolling and taps on the
            // blocks keep working.
            return false;
        }
    }
}
