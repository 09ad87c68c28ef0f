/*
 * Shows one point of interest chapter by chapter inside a child container. The POI id comes from
 * the first path segment of a screen-flow URI and is kept in the arguments. A PoiDetailsLoader
 * supplies the view model, and the first result places a ContentGroupFragmet for the current
 * chapter in the container. Bus scroll events then move the chapter index and swap in a new child.
 * mChapterNum and the child's saved state survive recreation through Icepick, and the timeout
 * stopper hears when content opens and when the fragment stops.
 */
package fwfm.app.ui.fragments.poi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.OnPageContentChangeEvent;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

public class PoiDetailsFragment
        extends BaseFragment
        implements LoaderManager.LoaderCallbacks<PoiDetailsViewModel>
{

    /**
     * The first path segment must be a decimal number, or Long.valueOf throws
     * NumberFormatException. For example, a URI from createUri(42) has the path /42 and gives the
     * id 42. The full URI string is kept for getUri.
     */
    public static PoiDetailsFragment newIntstance(Uri uri)
    {
        PoiDetailsFragment fragment = new PoiDetailsFragment();

        Bundle args = new Bundle();
        args.putLong(ID_ARG, Long.valueOf(uri.getPathSegments().get(0)));
        args.putString("uri", uri.toString());

        fragment.setArguments(args);
        return fragment;
    }


    public static Uri createUri(long poiId)
    {
        // Uses the screen-flow scheme, POI_DETAILS as the authority and the id as the only path
        // segment, which is the form newIntstance parses back.
        return new Uri.Builder().scheme(ScreenflowActions.SCHEME).authority(ScreenflowActions.POI_DETAILS.toString()).appendPath("" + poiId).build();
    }


    /**
     * Saved and restored by Icepick
     */
    @State
    int mChapterNum;

    @Inject
    AnalyticsModule analyticsModule;

    private static final String ID_ARG = "poi__ID";

    @Inject
    ContentNotificationTimeoutStopper timeoutStopper;

    @Inject
    Bus mBus;

    private static int LOADER_ID = 1;

    @State
    Fragment.SavedState mChildFragmentState;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        // Only on a fresh start is the stopper reset and told that this id opened, so recreation
        // after a saved state does not repeat these calls.
        if (savedInstanceState == null)
        {
            timeoutStopper.reset();
            timeoutStopper.onContentOpened(getArguments().getLong(ID_ARG));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        this.setRetainInstance(true);
        View view = inflater.inflate(R.layout.content_poi_container, null, false);

        ButterKnife.bind(this, view);
        // State is restored here, before the loader result arrives, so onLoadFinished sees the
        // restored chapter number and child state.
        Icepick.restoreInstanceState(this, savedInstanceState);
        mBus.register(this);
        // restartLoader replaces any existing loader with this id, so each new view gets a new
        // PoiDetailsLoader.
        getLoaderManager().restartLoader(LOADER_ID, null, this).forceLoad();
        return view;

    }

    @Override
    protected void onAttachContext(Context ctx)
    {

    }

    @Override
    public Loader<PoiDetailsViewModel> onCreateLoader(int id, Bundle args)
    {
        if (id == LOADER_ID)
        {
            // Only LOADER_ID is recognised; any other id yields null.
            return new PoiDetailsLoader(getActivity(), getArguments().getLong(ID_ARG));
        }
        else
        {
            return null;
        }
    }

    PoiDetailsViewModel mData;

    @Override
    public void onLoadFinished(Loader<PoiDetailsViewModel> loader, PoiDetailsViewModel data)
    {
        try
        {
            mData = data;


            // A child is added only when the container is empty, so a repeated load result keeps
            // the chapter already shown. A restored mChildFragmentState seeds the new child.
            if (getChildFragmentManager().findFragmentById(R.id.container) == null)
            {
                ContentGroupFragmet contentGroup = ContentGroupFragmet.newInstance(mChapterNum, mData);
                if (mChildFragmentState != null)
                {
                    contentGroup.setInitialSavedState(mChildFragmentState);
                }

                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, contentGroup)
                        .commit();
            }

        }
        catch (Exception e)
        {
            // Any failure while building or committing the child surfaces as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onLoaderReset(Loader<PoiDetailsViewModel> loader)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This mirrors the register call in onCreateView, so only a fragment with a live view
        // receives scroll events.
        mBus.unregister(this);
    }

    @Subscribe
    public void onScrollEvent(OnPageContentChangeEvent e)
    {
        // Each event moves mChapterNum by one; this method does not clamp it. For example, chapter
        // 2 with UP becomes 1, and the new child slides in from above. commitAllowingStateLoss
        // lets the swap go through even after state has been saved, where commit would throw.
        analyticsModule.firePendingAudioEvent();
        switch (e.getDirection())
        {
            case UP:
                mChapterNum--;
                ContentGroupFragmet f = ContentGroupFragmet.newInstance(mChapterNum, mData);
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_from_up, R.anim.slide_to_down).replace(R.id.container, f).commitAllowingStateLoss();
                break;
            case DOWN:
                mChapterNum++;
                ContentGroupFragmet contentFragment = ContentGroupFragmet.newInstance(mChapterNum, mData);
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_from_down, R.anim.slide_to_up).replace(R.id.container, contentFragment).commitAllowingStateLoss();
                break;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Writes mChapterNum and mChildFragmentState into outState for restoration in
        // onCreateView.
        Icepick.saveInstanceState(this, outState);
    }


    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Reports a pause for the same id that onCreate reported as opened.
        timeoutStopper.onContentPaused(getArguments().getLong(ID_ARG));
    }

    @Override
    public @Nullable
    Uri getUri()
    {
        // Parses the URI string that newIntstance stored in the arguments.
        return Uri.parse(getArguments().getString("uri"));
    }

}
