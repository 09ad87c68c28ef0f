/*
 * Shows the museum info list screen. createUri builds the screen-flow Uri that leads here, and
 * newInstance builds the fragment. onCreateView inflates and binds the views, then starts loader
 * 0, a MuseumInfoListLoader. onLoadFinished puts the loaded items into the RecyclerView through
 * MuseumInfoListAdapter, which also gets the host activity's OnFragmentInteraction callback.
 */
package fwfm.app.ui.fragments.museumInfo;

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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import java.util.List;

import labwerk.fwfm.fwfm.R;

public class MuseumInfoListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<MuseumInfoItem>> {
    @Bind(R.id.header)
    RelativeLayout mHeader;

    @Bind(R.id.headerLabel)
    TextView mHeaderLabel;

    @Bind(R.id.back)
    ImageButton mBack;

    @Bind(R.id.list)
    RecyclerView mList;

    OnFragmentInteraction mOnFragmentInteraction;

    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.MUSEUM_INFO_LIST.toString())
                .build();
    }

    /**
     * The Uri is not read; each call returns a new fragment with no arguments.
     */
    public static MuseumInfoListFragment newInstance(Uri uri) {
        return new MuseumInfoListFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.museum_info_list_layout, container, false);
        ButterKnife.bind(this, rootView);

        // If this fragment's LoaderManager already has a loader with id 0, that loader is reused
        // rather than recreated, and any result it already holds is delivered again.
        getLoaderManager().initLoader(0, null, this);

        return rootView;
    }

    @Override
    protected void onAttachContext(Context ctx) {
        // The cast throws ClassCastException if the host does not implement OnFragmentInteraction.
        mOnFragmentInteraction = (OnFragmentInteraction) ctx;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references while the fragment instance itself may live on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    void onBack() {
        getActivity().onBackPressed();
    }

    @Override
    public Loader<List<MuseumInfoItem>> onCreateLoader(int id, Bundle args) {
        return new MuseumInfoListLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<MuseumInfoItem>> loader, List<MuseumInfoItem> data) {
        // A new layout manager and adapter are set on each delivery, replacing whatever the list
        // showed before.
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(
                new MuseumInfoListAdapter(data, getContext(), mOnFragmentInteraction)
        );
    }

    @Override
    public void onLoaderReset(Loader<List<MuseumInfoItem>> loader) {

    }
}
