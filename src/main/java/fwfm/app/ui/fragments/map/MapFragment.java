/*
 * Shows one floor map with its points of interest, or a single marked point, and reacts to taps,
 * floor changes and position updates. The arguments that newInstance parses from a map Uri act as
 * shared state: onCreateLoader, onLoadFinished, the floor event and the location logic all read
 * and rewrite "fl" and "c", then restart loader 0 to reload. onLoadFinished passes the loaded
 * MapVm to the MapView and, once per view, installs an image listener. That listener's onReady
 * centres the map and subscribes to position updates from NavigationManager. The locate button
 * steps through a three-state LocationMode that decides whether those updates move the map.
 */
package fwfm.app.ui.fragments.map;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.OnFloorChangedEvent;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.storage.models.Poi;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ArActions;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;
import fwfm.app.ui.fragments.tutorial.ExplanationMap;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own loader callbacks, so every restartLoader(0, null, this) below leads back to
 * onCreateLoader and then onLoadFinished.
 */
public class MapFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<MapVm> {

    @Bind(R.id.map)
    MapView mMap;

    @Inject
    Bus mBus;

    @Inject
    NavigationManager mPlacesModule;

    @OnClick(R.id.switchFloor)
    void switchFloor() {
        // In single-point mode this button shows a close icon, set in onLoadFinished, so a tap
        // leaves the screen instead of choosing a floor.
        if(mOnePoiMode)
            getActivity().onBackPressed();
        else {
            // The selector starts from the floor currently in "fl", and the back-stack entry lets
            // Back remove the overlay and return to this map.
            FloorSelectorFragment floorSelectorFragment = new FloorSelectorFragment();
            floorSelectorFragment.setCurrentFloor(getArguments().getLong("fl"));
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.overlayFragment, floorSelectorFragment)
                    .commit();
        }
    }

    /**
     * Otto delivers this only while the fragment is registered, between onCreateView and
     * onDestroyView. "c" is cleared so onCreateLoader loads the chosen floor rather than
     * lastFloorId, and forceLoad starts the restarted loader at once.
     */
    @Subscribe
    public void onFloorChange(OnFloorChangedEvent event) {
        // Following is dropped to INACTIVE so that a later position update on another floor does
        // not switch the map away from the floor just chosen.
        setLocationMode(LocationMode.INACTIVE);
        getArguments().putLong("fl", event.getFloorId());
        getArguments().putBoolean("c", false);
        getLoaderManager().restartLoader(0, null, this).forceLoad();
    }

    @Bind(R.id.switchFloor)
    ImageButton mSwitchFloor;

    @Bind(R.id.floorText)
    TextView mFloorText;

    @Bind(R.id.header)
    RelativeLayout mHeader;

    @Bind(R.id.locateMe)
    ImageButton mLocateMe;

    @Bind(R.id.overlayFragment)
    FrameLayout mOverlayFragment;

    private SubsamplingScaleImageView.OnImageEventListener mOnImageEventListener;

    OnFragmentInteraction mOnFragmentInteraction;

    @Inject
    SafeKeyStore mKeyStore;

    /**
     * Guards the one-time listener setup in onLoadFinished; onDestroyView resets it because a new
     * view brings a new MapView that needs the listener again.
     */
    private boolean mListenerSetted = false;

    @Override
    protected void onAttachContext(Context ctx){
        // The cast throws ClassCastException if the host does not implement OnFragmentInteraction;
        // every navigation from this screen goes through it.
        mOnFragmentInteraction = (OnFragmentInteraction) ctx;
    }

    @Override
    public FragmentCategory getFragmentCategory() {
        if(mOnePoiMode)
            return null;
        return FragmentCategory.MAP;
    }

    /**
     * Locate-button state: DISABLED before any position is known, INACTIVE when one can be shown,
     * ACTIVE while the map follows position updates. setLocationMode gives the button alpha 0.4,
     * 0.7 and 1 for these three states.
     */
    private enum LocationMode {
        DISABLED,
        INACTIVE,
        ACTIVE
    }

    LocationMode mLocationMode = LocationMode.DISABLED;

    boolean mColdRun;

    /**
     * Written and read by MapFragment$$Icepick; -1 means nothing to re-highlight, and -2 marks the
     * synthetic point of single-point mode.
     */
    @State
    long mLastHighligtedPoiId = -1;

    /**
     * Static, so every MapFragment instance shares it and it outlives a single fragment;
     * onCreateLoader substitutes it for "fl" when "c" is true.
     */
    private static long lastFloorId = -1;

    private boolean mOnePoiMode;
    private Subscription mVisitSubscription;
    boolean mHasActivePoi = false;
    boolean mMapAnimShowed = false;

    /**
     * Every value newInstance reads goes in as text: createUri(3, 7, 100, 200, false) yields the
     * query fl=3&poi=7&x=100&y=200&c=false.
     */
    public static Uri createUri(long flId, long poiId, int x, int y, boolean openChached) {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.MAP.toString())
                .appendQueryParameter("fl", ""+flId)
                .appendQueryParameter("poi", ""+poiId)
                .appendQueryParameter("x", ""+x)
                .appendQueryParameter("y", ""+y)
                .appendQueryParameter("c", ""+openChached)
                .build();
    }

    /**
     * The colour is written as a signed decimal int, so 0xFFFF0000 becomes "-65536", which
     * Integer.parseInt in onCreateView turns back into the same colour.
     */
    public static Uri createUri(long flId, long poiId, int x, int y, boolean openChached, String label, @ColorInt int labelColor) {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.MAP.toString())
                .appendQueryParameter("fl", ""+flId)
                .appendQueryParameter("poi", ""+poiId)
                .appendQueryParameter("x", ""+x)
                .appendQueryParameter("y", ""+y)
                .appendQueryParameter("c", ""+openChached)
                .appendQueryParameter("label", ""+label)
                .appendQueryParameter("color", ""+labelColor)
                .build();
    }
    /**
     * Besides the typed values, the full Uri string is kept for getUri. A missing fl, poi, x or y
     * makes parsing throw NumberFormatException, a missing c parses as false, and a missing label
     * or color is stored as null.
     */
    public static MapFragment newInstance(Uri uri) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();

        args.putString("uri", uri.toString());
        args.putLong("fl", Long.parseLong(uri.getQueryParameter("fl")));
        args.putLong("poi", Long.parseLong(uri.getQueryParameter("poi")));
        args.putInt("x", Integer.parseInt(uri.getQueryParameter("x")));
        args.putInt("y", Integer.parseInt(uri.getQueryParameter("y")));
        args.putBoolean("c", Boolean.parseBoolean(uri.getQueryParameter("c")));
        args.putString("label", uri.getQueryParameter("label"));
        args.putString("color", uri.getQueryParameter("color"));

        fragment.setArguments(args);

        return fragment;
    }

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Stored for the image listener, whose onReady runs later and reads the POIs of the most
     * recent load.
     */
    private MapVm mData = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // No saved state means a first start rather than a recreation.
        mColdRun = savedInstanceState == null;
        // Single-point mode applies when a specific POI was requested or an explicit x coordinate
        // was given; onLoadFinished can also switch it on.
        mOnePoiMode =
                getArguments().getLong("poi", MapLoader.ALL_POIS) != MapLoader.ALL_POIS ||
                getArguments().getInt("x", -1) != -1;

        // Injection comes first because mBus, mKeyStore and mPlacesModule are used further down
        // and in the loader callbacks.
        ContextHelper.getCoreComponent(getContext()).inject(this);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.map_fragment_layout, container, false);

        // Binding precedes initLoader because initLoader may deliver already loaded data at once,
        // and onLoadFinished uses the bound views.
        ButterKnife.bind(this, view);

        getLoaderManager().initLoader(0, null, this);

        if(getArguments().getString("color", null) != null)
            mMap.setHexagonColor(Integer.parseInt(getArguments().getString("color")));

        // Paired with unregister in onDestroyView, so OnFloorChangedEvent only reaches a fragment
        // that has views.
        mBus.register(this);

        mMap.setListener(new MapView.OnPoiClickedInterface() {
            @Override
            public boolean onPoiClicked(Poi p) {
                // A reached POI is opened and its id remembered, so onReady bounces to it once
                // when the user comes back. AR content goes to the AR screen with the POI's url as
                // path and its id as poiId; any other content goes to the details screen.
                if(p.getReached()) {
                    mLastHighligtedPoiId = p.getId();
                    if(p.getContentType().equals(Poi.ContentType.AR.toString()))
                        mOnFragmentInteraction.onInteraction(new Uri.Builder().scheme(ArActions.SCHEME).authority("ar").path(p.getUrl()).appendQueryParameter("poiId", ""+p.getId()).build());
                    else
                        mOnFragmentInteraction.onInteraction(PoiDetailsFragment.createUri(p.getId()));
                    return true;
                }
                else {
                    // An unreached POI opens the guide only for positive ids, so tapping the
                    // synthetic point with id -2 does nothing.
                    if(p.getId() > 0)
                        mOnFragmentInteraction.onInteraction(GuideFragment.createUri(p));
                    return false;
                }
            }
        });

        // Restores mLastHighligtedPoiId; with a null Bundle the -1 default stays.
        Icepick.restoreInstanceState(this, savedInstanceState);

        mOnFragmentInteraction.onFragmentVisible(this);

        if(mOnePoiMode) {
            mLocateMe.setVisibility(View.GONE);
        }

        // The button stays dimmed until the first position update arrives through the visit
        // subscription.
        setLocationMode(LocationMode.DISABLED);

        // The key stays set after the first run, so the tutorial overlay is shown only once for
        // this key store.
        if(mKeyStore.getString("MAP_SHOWED_TUTORIAL", null) == null) {
            mKeyStore.putString("MAP_SHOWED_TUTORIAL", "true");
            ExplanationContent.SHOW_ON_NEXT = false;
            mOnFragmentInteraction.showOverlayFragment(new ExplanationMap());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events before the views go away; unbinding then sets the view fields to null.
        mBus.unregister(this);
        mListenerSetted = false;
        ButterKnife.unbind(this);
    }

    @Override
    public Loader<MapVm> onCreateLoader(int id, Bundle args) {
        long flId = getArguments().getLong("fl");
        // Example: with fl=2, c=true and lastFloorId=5, floor 5 is loaded and "fl" becomes 5;
        // while lastFloorId is still -1, floor 2 is kept.
        if(getArguments().getBoolean("c", false) && lastFloorId != -1) {
            flId = lastFloorId;
            getArguments().putLong("fl", lastFloorId);
        }

        // Cleared on every load, so a later restart, for example after a floor change, loads the
        // floor that was requested.
        getArguments().putBoolean("c", false);

        // Recorded at load time, so the next map opened with c=true reopens this floor.
        lastFloorId = flId;
        return new MapLoader(getContext(), flId, getArguments().getLong("poi", MapLoader.ALL_POIS));
    }

    private void setLocationMode(LocationMode mode) {
        mLocationMode = mode;

        switch (mode) {
            case DISABLED:
                mLocateMe.setAlpha(0.4f);

                break;
            case INACTIVE:
                mLocateMe.setAlpha(0.7f);
                break;
            case ACTIVE:
                mLocateMe.setAlpha(1f);

                // Entering ACTIVE jumps straight to the known position. If that position lies on
                // another floor, "fl" is updated and the loader restarted, so the map switches
                // floors.
                if(mMap.getActivePoi() != null) {
                    mMap.gotoPoi(mMap.getActivePoi(), MapView.HIGHLIGHTSTYLE.BOUNCE);
                    if (mMap.getActivePoi().getFloorId() != getArguments().getLong("fl")) {
                        getArguments().putLong("fl", mMap.getActivePoi().getFloorId());
                        getLoaderManager().restartLoader(0, null, MapFragment.this).forceLoad();
                    }
                }

                break;
        }
    }

    private LocationMode getLocationMode() {
        return mLocationMode;
    }

    @Override
    public void onLoadFinished(Loader<MapVm> loader, MapVm data) {
        // Stored before the null check, so onReady always reads the result of the latest load.
        mData = data;
        // No map for an unknown floor: the screen stays empty, and the floor button still works.
        if (data == null) return;

        // With explicit coordinates, the loaded POIs are replaced by one synthetic POI at (x, y)
        // with id -2, drawn as a numbered hexagon.
        if(getArguments().getInt("x", -1) !=  -1 ) {
            Poi poi = new Poi();
            poi.setXCoordinate(getArguments().getInt("x"));
            poi.setYCoordinate(getArguments().getInt("y"));
            poi.setId(-2L);
            mLastHighligtedPoiId = -2;
            List<Poi> p = new ArrayList<>();
            mOnePoiMode = true;
            p.add(poi);
            mData.setPois(p);
            if(getArguments().getString("label", null) != null)
                mMap.setHexagonesIndex(getArguments().getString("label"));
            mMap.setPoisStyle(MapView.PoisStyle.HEXAGON_WITH_NUMBER);
            mMap.setPois(p, data.getSections());
            // Uses "fl", which onCreateLoader set to the floor it loaded, also when "c" changed it;
            // the static lastFloorId may since be another map's.
            mMap.setmFloorId(getArguments().getLong("fl"));
        }
        else {
            mMap.setmFloorId(getArguments().getLong("fl"));
            mMap.setPoisStyle(MapView.PoisStyle.PENTAGON_WITH_BITMAP);

            if(data.getPois() != null && data.getPois().size() == 1) {
                mMap.setForceOpenAllPois(true);
            }

            mMap.setPois(data.getPois(), data.getSections());
        }

        // The user cannot zoom, and center-crop scaling makes the image fill the view.
        mMap.setImage(ImageSource.asset(data.getMapUri()));
        mMap.setZoomEnabled(false);
        mMap.setMinimumDpi(60);
        mMap.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        mFloorText.setText(data.getName());

        // Runs once per view; later loads keep the same listener, which reads mData, mOnePoiMode
        // and mLastHighligtedPoiId only when onReady fires.
        if(!mListenerSetted) {
            mListenerSetted = true;

            mOnImageEventListener = new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                    // The view may already be unbound by the time an image is ready.
                    if (mMap != null) {

                        // Single-point mode zooms to the single POI in the list, which may be the
                        // synthetic point.
                        if (mOnePoiMode) {
                            if(mData.getPois() != null && !mData.getPois().isEmpty())
                                mMap.gotoPoi(mData.getPois().get(0), MapView.HIGHLIGHTSTYLE.ZOOM);
                        } else {
                            // Coming back from a POI screen bounces to that POI once; resetting
                            // the id keeps the bounce from repeating on the next image.
                            if (mLastHighligtedPoiId != -1) {
                                for (Poi p : mData.getPois()) {
                                    if (p.getId() == mLastHighligtedPoiId) {
                                        mMap.gotoPoi(p, MapView.HIGHLIGHTSTYLE.BOUNCE);
                                    }
                                }
                                mLastHighligtedPoiId = -1;
                            } else {
                                // Intro animation: slide the map, then slide back
                                if(!mMapAnimShowed)
                                    Observable.just(true)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(FragmentEvent.PAUSE))
                                        .doOnNext(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                // First leg: the centre moves to x=1300 over 900 ms.
                                                // The 900 ms delay below starts the second leg just
                                                // as this one ends, sliding back to x=1035.
                                                if (mMap != null)
                                                    mMap
                                                            .animateCenter(new PointF(1300, 0))
                                                            .withDuration(900)
                                                            .withInterruptible(false)
                                                            .withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)
                                                            .start();
                                            }
                                        })
                                        .delay(900, TimeUnit.MILLISECONDS)
                                        .compose(bindUntilEvent(FragmentEvent.PAUSE))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Boolean>() {
                                            // delay emits on RxJava's computation scheduler, so
                                            // the observeOn before subscribe brings the second leg
                                            // back to the main thread. Binding to PAUSE again
                                            // drops an emission still waiting in the delay.
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (mMap != null)
                                                    {
                                                        SubsamplingScaleImageView.AnimationBuilder anim = mMap
                                                                .animateCenter(new PointF(1035, 0));
                                                        if (anim != null)
                                                        anim.withDuration(900)
                                                                .withInterruptible(false)
                                                                .withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)
                                                                .start();
                                                    }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Errors from the animation chain are reported to
                                                // Crashlytics and otherwise ignored.
                                                Crashlytics.logException(throwable);
                                            }
                                        });
                                // Set as soon as the animation is scheduled and not reset in this
                                // class, so the intro plays at most once per fragment instance,
                                // even when a pause cut it short.
                                mMapAnimShowed = true;
                            }

                        }

                        // Tied to DESTROY_VIEW, so each new view subscribes again after
                        // mListenerSetted is reset. onReady comes again with each floor's image,
                        // so the subscription of an earlier image is ended first.
                        if (mVisitSubscription != null) mVisitSubscription.unsubscribe();
                        // An emission is either null, meaning no known position, or a Poi for the
                        // current position; other objects are ignored.
                        mVisitSubscription = mPlacesModule.getVisitSubject()
                                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {

                                        // With no position, the button is dimmed and the position
                                        // marker cleared.
                                        if (o == null) {
                                            setLocationMode(LocationMode.DISABLED);
                                            mMap.setActivePoi(null);
                                        }

                                        if (o instanceof Poi) {
                                            Poi p = (Poi) o;
                                            if (p != null) {
                                                // The marker always follows the position; the map
                                                // moves only in ACTIVE mode, and changes floor the
                                                // same way setLocationMode does.
                                                mMap.setActivePoi(p);
                                                if (mMap != null && getLocationMode().equals(LocationMode.ACTIVE)) {
                                                    mMap.gotoPoi(p, MapView.HIGHLIGHTSTYLE.BOUNCE);
                                                    if (p.getFloorId() != getArguments().getLong("fl")) {
                                                        getArguments().putLong("fl", p.getFloorId());
                                                        getLoaderManager().restartLoader(0, null, MapFragment.this).forceLoad();

                                                    }

                                                }

                                                // The first known position makes the locate button
                                                // usable.
                                                if (getLocationMode().equals(LocationMode.DISABLED)) {
                                                    setLocationMode(LocationMode.INACTIVE);
                                                }
                                            }
                                            // Lets onLocateMe fall back to INACTIVE rather than
                                            // DISABLED when following is switched off.
                                            mHasActivePoi = true;
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                    }
                }

                @Override
                public void onImageLoaded() {
                }

                @Override
                public void onPreviewLoadError(Exception e) {
                }

                @Override
                public void onImageLoadError(Exception e) {
                }

                @Override
                public void onTileLoadError(Exception e) {

                }
            };
            mMap.setOnImageEventListener(mOnImageEventListener);

            // The close icon matches switchFloor's Back action in single-point mode.
            if (mOnePoiMode)
                mSwitchFloor.setImageResource(R.drawable.close_button_gray);
        }
    }

    @Override
    public void onLoaderReset(Loader<MapVm> loader) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Writes mLastHighligtedPoiId through MapFragment$$Icepick so a recreated fragment can
        // bounce to the same POI.
        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.locateMe)
    void onLocateMe() {
        // A tap in DISABLED does nothing and INACTIVE goes to ACTIVE. ACTIVE falls back to
        // INACTIVE once any position has arrived, otherwise to DISABLED.
        switch (getLocationMode()){
            case INACTIVE:
                setLocationMode(LocationMode.ACTIVE);
                break;
            case ACTIVE:
                setLocationMode(mHasActivePoi ? LocationMode.INACTIVE : LocationMode.DISABLED);
            break;
        }
    }

    @Nullable
    @Override
    public Uri getUri() {
        // Rebuilds the Uri this fragment was created from, using the string newInstance stored.
        return Uri.parse(getArguments().getString("uri"));
    }
}
