/*
 * Shows the guide as a swipeable pager with one page per section, filled by a loader that produces
 * a view model of section ids and colours. onCreateView binds the views and injects dependencies,
 * then starts the loader and wires colour blending between pages. It also shows either a one-time
 * tutorial or a get-started overlay and registers on the event bus; onDestroyView undoes the bus
 * registration and the view binding. Each finished load rebuilds the adapter. If the fragment was
 * opened for a poi, the pager scrolls once to that poi's section and then posts a highlight event
 * for it. The uri, the section id and the poi id travel in the argument bundle under "uri", "s"
 * and "p".
 */
package fwfm.app.ui.fragments.guide;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.ExplanationClosedEvent;
import fwfm.app.events.HighlightPoi;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.storage.models.Poi;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

@FragmentWithArgs
public class GuideFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<GuideViewModel>{

    @Inject GetStartedModule getStartedModule;

    @Arg(required = false)
    String uri;

    @Arg(required = false)
    Long highlightPoiId;
    @Arg(required = false)
    Long highlightSectionId;

    /**
     * Recreated on every onLoadFinished and null until the first load finishes, which the page
     * listener checks before use.
     */
    private MyPagerAdapter mAdapter;

    @Bind(R.id.vpGuidePages)ViewPager mVpGuidePages;

    @Inject SafeKeyStore mKeyStore;
    
    @Inject PlaceNotificationsModule mPlaceNotificationsModule;

    @Inject Bus mBus;


    /**
     * Loader id passed to initLoader; onCreateLoader throws for any other id.
     */
    public static final int LOADER_ID = 222;

    /**
     * Latest view model from the loader; the page listener and setSection read it, so both assume
     * a load has finished.
     */
    GuideViewModel mData;


    /**
     * URI with only the guide scheme and authority, so newInstance stores -1 for both ids and no
     * section is scrolled to.
     */
    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.GUIDE.toString())
                .build();
    }

    /**
     * Adds the poi id as "p" and its section id as "s", which newInstance reads back. For example,
     * poi 7 in section 3 gives arguments p=7 and s=3.
     */
    public static Uri createUri(Poi poi) {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.GUIDE.toString())
                .appendQueryParameter("p", String.valueOf(poi.getId()))
                .appendQueryParameter("s", String.valueOf(poi.getSectionId()))
                .build();
    }

    public static GuideFragment newInstance(Uri uri) {
        GuideFragment f = new GuideFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri.toString());
        // A missing parameter becomes -1, the value onLoadFinished treats as no target; a
        // non-numeric one makes Long.valueOf throw NumberFormatException.
        args.putLong("p", (uri.getQueryParameter("p") != null)
                ? Long.valueOf(uri.getQueryParameter("p"))
                : -1);
        args.putLong("s", (uri.getQueryParameter("s") != null)
                ? Long.valueOf(uri.getQueryParameter("s"))
                : -1);
        f.setArguments(args);
        return f;
    }

    /**
     * Pager adapter over the section ids of the view model given at construction. Its own mData
     * shadows the fragment's, so getCount and getItem read the adapter's copy.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getCount() {
            return mData.getSectionIds().size();
        }

        /**
         * Pages that currently exist, keyed by position, so the page listener can reach a live
         * GuidePageFragment. Positions not yet created or already destroyed return null.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
        
        private GuideViewModel mData;

        public MyPagerAdapter(FragmentManager fm, GuideViewModel vm) {
            super(fm);
            mData = vm;
        }

        @Override
        public Fragment getItem(int position) {
            return GuidePageFragment.newInstance(mData.getSectionIds().get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns an already created page if there is one and calls
            // getItem only otherwise; registering here covers both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before super destroys the page, so lookups never return a page
            // being torn down.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    /**
     * Blends two ARGB colours channel by channel, weighting color1 by amount and color2 by 1 -
     * amount. For example, opaque black 0xFF000000 and opaque white 0xFFFFFFFF at amount 0.25 give
     * alpha 255, and each colour channel is (int)(0*0.25 + 255*0.75) = 191, so the result is
     * 0xFFBFBFBF. The pager passes amounts between 0 and 1.
     */
    public static int mixTwoColors( int color1, int color2, float amount ) {
        final byte ALPHA_CHANNEL = 24;
        final byte RED_CHANNEL   = 16;
        final byte GREEN_CHANNEL =  8;
        final byte BLUE_CHANNEL  =  0;

        final float inverseAmount = 1.0f - amount;

        int a = ((int)(((float)(color1 >> ALPHA_CHANNEL & 0xff )*amount) +
                ((float)(color2 >> ALPHA_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int r = ((int)(((float)(color1 >> RED_CHANNEL & 0xff )*amount) +
                ((float)(color2 >> RED_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int g = ((int)(((float)(color1 >> GREEN_CHANNEL & 0xff )*amount) +
                ((float)(color2 >> GREEN_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int b = ((int)(((float)(color1 & 0xff )*amount) +
                ((float)(color2 & 0xff )*inverseAmount))) & 0xff;

        return a << ALPHA_CHANNEL | r << RED_CHANNEL | g << GREEN_CHANNEL | b << BLUE_CHANNEL;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_fragment_layout, null, false);
        ButterKnife.bind(this, rootView);



        // Injection must happen before the keystore, the notification module, the get-started
        // module and the bus are used further down.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        // Views are bound first because onLoadFinished, which uses mVpGuidePages, can run once the
        // loader has data.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        // Keeps up to five pages on each side alive, so neighbouring pages stay registered and can
        // be recoloured while swiping.
        mVpGuidePages.setOffscreenPageLimit(5);
        mVpGuidePages.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int sColor = 0;
                if (mAdapter != null && mAdapter.getRegisteredFragment(position) != null) {
                    // Nothing is recoloured while the current page reports colour 0.
                    if (((GuidePageFragment)mAdapter.getRegisteredFragment(position)).getColor() == 0) return;

                    // While the pager swipes from position towards position + 1, positionOffset
                    // grows from 0 to 1. The weight 1 - positionOffset goes to the left page, so
                    // at offset 0.25 the shared colour is 75% the left page's colour and 25% the
                    // right page's. Both pages get that colour.
                    if (positionOffset > 0) {
                         sColor = mixTwoColors(mData.getColors().get(position), mData.getColors().get(position + 1), 1f - positionOffset);
                        ((GuidePageFragment)mAdapter.getRegisteredFragment(position)).setColor(sColor);
                        ((GuidePageFragment)mAdapter.getRegisteredFragment(position + 1)).setColor(sColor);
                    } else {
                        if (mAdapter.getRegisteredFragment(position) != null) {
                            sColor = mData.getColors().get(position);
                            ((GuidePageFragment)mAdapter.getRegisteredFragment(position)).setColor(sColor);
                        }
                    }

                    // The status and navigation bars follow the same colour as the pages.
                    setBarsColor(sColor);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the selected page and the bars to that page's own colour. A
                // NullPointerException here is printed and swallowed, so it does not propagate out
                // of the listener.
                try {
                    if (mAdapter != null && mAdapter.getRegisteredFragment(position) != null) {
                        int sColor = mData.getColors().get(position);
                        ((GuidePageFragment)mAdapter.getRegisteredFragment(position)).setColor(sColor);
                        setBarsColor(sColor);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });



        // The key is the class's simple name plus "_guide_showed", so the tutorial overlay appears
        // only until that key has been stored. Later visits go through the get-started check
        // instead.
        if (mKeyStore.getString(this.getClass().getSimpleName() + "_guide_showed", null) == null) {
            ExplanationContent.SHOW_ON_NEXT = false;
            ((OnFragmentInteraction)getActivity()).showOverlayFragment(new BottomBarGuideTutorialFragment());
            mKeyStore.putString(this.getClass().getSimpleName() + "_guide_showed", "true");
            mPlaceNotificationsModule.startMonitoring();

        } else {
            // Notification monitoring is started on both branches.
            if (getStartedModule.shouldShowGetStartedScreen()) {
                ((OnFragmentInteraction)getActivity()).showOverlayFragment(new GetStartedFragment()); // start on top of layout
                getStartedModule.setChecked(true); // mark as already shown
            }
            mPlaceNotificationsModule.startMonitoring();
        }

        // Hides the soft keyboard if any view in the activity still has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        mPlaceNotificationsModule.checkData();
        // Registered last and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        mBus.register(this);
        return rootView;
    }

    private void setBarsColor(int sColor) {
        // Window bar colours can only be set from Lollipop on; older devices keep their bars
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(sColor);
            getActivity().getWindow().setStatusBarColor(sColor);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding, so no subscriber runs against views that have already been
        // set to null.
        mBus.unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    public FragmentCategory getFragmentCategory() {
        return FragmentCategory.GUIDE;
    }

    /**
     * Makes the scroll to the requested section happen at most once per fragment instance, even
     * when the loader delivers new data later.
     */
    boolean firstAnimationDone = false;

    @Override
    public Loader<GuideViewModel> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID) {
            return new GuideLoader(getActivity().getApplicationContext());
        } else {
            throw new RuntimeException("wtf");
        }

    }

    @Override
    public void onLoadFinished(Loader<GuideViewModel> loader, GuideViewModel data) {
        // Each delivery replaces the data and builds a fresh adapter; if the view is already gone,
        // only mData is updated.
        mData = data;
        if (mVpGuidePages != null) {
            mAdapter = new MyPagerAdapter(getChildFragmentManager(), data);
            mVpGuidePages.setAdapter(mAdapter);

            // The bars start with the first section's colour, matching page 0, which the pager
            // shows after setAdapter.
            if (mData != null && mData.getColors() != null && mData.getColors().size() > 0)
                setBarsColor(mData.getColors().get(0));



            // s holds the requested section id, or -1 when none was given or the scroll has
            // already happened.
            long id = getArguments().getLong("s");

            if (id == -1 || firstAnimationDone) return;
            firstAnimationDone = true;

            // Linear search for the page whose section id equals s. If none matches, the loop ends
            // without scrolling, and firstAnimationDone stays true.
            for(int i = 0, size = mData.getSectionIds().size(); i < size; i++) {
                if (id == mData.getSectionIds().get(i)) {
                    final int finalI = i;
                    // The scroll waits 300 ms and is dropped if the view is destroyed first; the
                    // action runs on the main thread, where the pager may be touched.
                    Observable.just(Boolean.TRUE)
                            .delaySubscription(300, TimeUnit.MILLISECONDS)
                            .compose(this.<Boolean> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    // The pager may have been unbound while the delay ran.
                                    if (mVpGuidePages == null) return;

                                    mVpGuidePages.setCurrentItem(finalI, true);

                                    // Clearing s in the argument bundle means a fragment recreated
                                    // from these arguments does not scroll again.
                                    getArguments().putLong("s", -1);

                                    // A second 300 ms delay, also cancelled on view destruction,
                                    // comes before the highlight for poi p is posted on the bus.
                                    Observable.just(Boolean.TRUE)
                                            .delaySubscription(300, TimeUnit.MILLISECONDS)
                                            .compose(GuideFragment.this.<Boolean> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean aBoolean) {
                                                    mBus.post(new HighlightPoi(getArguments().getLong("p")));
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    Crashlytics.logException(throwable);
                                                }
                                            });


                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Timber.d(throwable, "Guide: ");
                                }
                            });
                    // Only the first matching section is used.
                    return;
                }
            }


        }
    }

    @Override
    public void onLoaderReset(Loader<GuideViewModel> loader) {

    }

    /**
     * Scrolls to the page of the given section id and does nothing if no page matches. It reads
     * mData and mVpGuidePages, so it may only be called after a load has finished and while the
     * view exists.
     */
    public void setSection(long id) {
        for(int i = 0, size = mData.getSectionIds().size(); i < size; i++) {
            if (mData.getSectionIds().get(i).equals(id)) {
                mVpGuidePages.setCurrentItem(i, true);
                break;
            }
        }
    }


    @Subscribe
    public void poiChangedEvent(PoiChangedEvent event) {

    }


    @Override
    public Integer getAccentColor() {
        return null;
    }


    @Override
    @Nullable
    public Uri getUri() {
        // Returns the uri stored by newInstance, so the arguments must hold a "uri" string.
        return Uri.parse(getArguments().getString("uri"));
    }


    @Subscribe
    public void onExplanationClosedEvent(ExplanationClosedEvent e) {
        // Restarts place notification monitoring each time an ExplanationClosedEvent arrives on
        // the bus while the view exists.
        mPlaceNotificationsModule.startMonitoring();
    }
}
