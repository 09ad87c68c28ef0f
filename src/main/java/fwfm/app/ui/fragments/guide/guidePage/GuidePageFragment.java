/*
 * Shows one guide section as a page. The section id travels as the only path segment of a
 * screen-flow URI kept in the arguments. onCreateLoader parses it back for GuidePageLoader, and
 * the loader's results fill a HeaderAdapter on the RecyclerView. mColor holds the background
 * colour and outlives the view, so a colour set by the pager is reapplied in onCreateView, and the
 * section's own colour is taken only while mColor is still 0. The adapter is built on the first
 * result, refilled on later ones, and dropped with the view.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * One page of the guide: a section's header and its points of interest, on the section's colour.
 * The guide pager blends the colour of neighbouring pages through setColor while swiping.
 */
public class GuidePageFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<GuidePageViewModel> {

    /**
     * The id is scoped to this fragment's own LoaderManager, so all pages can use the same value
     * without sharing a loader.
     */
    private static final int LOADER_ID = 0x6A6E;

    @Inject Bus mBus;
    @Inject PlaceNotificationsModule mPlaceNotificationsModule;

    @Bind(R.id.root) View mRoot;
    @Bind(R.id.list) RecyclerView mList;

    private HeaderAdapter mAdapter;

    /**
     * 0 until the section is loaded or the pager sets a colour.
     */
    private int mColor = 0;

    /**
     * The section id is the single path segment.
     */
    public static Uri createUri(long sectionId) {
        // For sectionId 42 the URI ends in the path "42", and getPathSegments() then returns
        // ["42"], which onCreateLoader reads at index 0.
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.GUIDE_PAGE.toString())
                .appendPath("" + sectionId)
                .build();
    }

    /**
     * The Long is unboxed for createUri, so a null sectionId throws NullPointerException.
     */
    public static GuidePageFragment newInstance(Long sectionId) {
        return newInstance(createUri(sectionId));
    }

    public static GuidePageFragment newInstance(Uri uri) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        // The URI is kept as a string so it survives the arguments bundle being saved and restored
        // along with the fragment.
        args.putString("uri", uri.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so the fields are set before onCreateView runs.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_page_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reapplies a colour the pager set while no view existed; 0 leaves the layout's own
        // background in place.
        if (mColor != 0) mRoot.setBackgroundColor(mColor);
        // initLoader reuses an existing loader with this id, and GuidePageLoader.onStartLoading
        // then redelivers its cached model, so a recreated view gets data without a new query.
        getLoaderManager().initLoader(LOADER_ID, null, this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter unregisters it from the bus.
        mList.setAdapter(null);
        // With mAdapter null, the next onLoadFinished builds a fresh adapter for the new list
        // instead of refilling one that no list shows.
        mAdapter = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        // The colour is stored even without a view, so a blend the pager applies before
        // onCreateView is not lost.
        mColor = color;
        if (mRoot != null) mRoot.setBackgroundColor(color);
    }

    @Override
    public Loader<GuidePageViewModel> onCreateLoader(int id, Bundle args) {
        // Long.valueOf throws NumberFormatException for a non-numeric segment; createUri always
        // writes the id as a decimal number.
        return new GuidePageLoader(getActivity(), Long.valueOf(getUri().getPathSegments().get(0)));
    }

    @Override
    public void onLoadFinished(Loader<GuidePageViewModel> loader, GuidePageViewModel data) {
        // A result that arrives after the view is gone is dropped; the loader keeps it and
        // redelivers it when a new view calls initLoader.
        if (mList == null) return;
        // The section's own colour applies until the pager blends another in.
        if (mColor == 0) setColor(data.getColor());
        if (mAdapter == null) {
            mAdapter = new HeaderAdapter(getActivity(), data, (OnFragmentInteraction) getActivity());
            mList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
            // Rebinds every row, the header included, since the number of points can differ
            // between loads.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<GuidePageViewModel> loader) {
    }

    @Override
    public Uri getUri() {
        // Depends on newInstance having stored "uri"; without it, Uri.parse receives null and
        // throws.
        return Uri.parse(getArguments().getString("uri"));
    }
}
