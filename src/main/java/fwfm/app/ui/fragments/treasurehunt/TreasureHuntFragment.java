/*
 * Shows the treasure hunt steps in a list, with a progress indicator above it. Views are bound and
 * dependencies injected in onCreateView. Each onStart and each PoiChangedEvent restarts the
 * TreasureHuntLoader, and its result arrives in onLoadFinished, which fills or refreshes the
 * adapter, resets scrolling and counts the completed steps for the indicator. While resumed, the
 * fragment is registered on the bus and checks, after a one second delay, whether every stored
 * step is completed, so the achievement overlay can be shown once. The tutorial overlay is
 * likewise shown only once, tracked by a key store flag.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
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

import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.notifications.NotificationType;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import fwfm.app.ui.fragments.tutorial.ExplanationTreasurehunt;
import fwfm.app.ui.views.TreasureHuntProgressIndicator;

import icepick.State;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 *      Fragment to show the treasurehunt functionality
 */
public class TreasureHuntFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<TreasureHuntStep>>{

    /**
     * Key storing whether the achievement was already shown
     */
    public static final String ACHIV_SHOWED_KEY = "achiv_showed";
    /**
     * Key showed tutorial
     */
    private static final String TUTORIAL_SHOWED_KEY = "th_tutorial_showed";

    /**
     * Loader id
     */
    private int LOADER_ID = 0x141;

    /**
     * Created once per view in onCreateView; onLoadFinished scrolls through
     * mList.getLayoutManager(), which returns this instance.
     */
    private LinearLayoutManager mLinearLayoutManager;

    // ---------------------------------------------------------------------------------------------------------------------------
    // FIELDS
    // ---------------------------------------------------------------------------------------------------------------------------

    /**
     * Recycler view displaying steps
     */
    @Bind(R.id.list)
    RecyclerView mList;

    /**
     * View displaying the current progress
     */
    @Bind(R.id.progress)
    TreasureHuntProgressIndicator mProgress;

    /**
     * Interaction interface of the hosting activity
     */
    private OnFragmentInteraction mOnFragmentInteraction;

    /**
     * Bundle to  save scroll position
     */
    @State Bundle mScrollBundle;

    /**
     * Bus to send and receive events
     */
    @Inject Bus mBus;

    /**
     * Key Store to store information safely
     */
    @Inject SafeKeyStore mKeyStore;

    /**
     * Key Store used for the achievement flag
     */
    @Inject SafeKeyStore mKeystore;

    /**
     * Set by TreasureHuntFragment_MembersInjector together with the other injected fields.
     */
    @Inject QuestionQueueModule mQuestionQueueModule;

    /**
     * Achievement module
     */
    @Inject AchivModule mAchivModule;

    // ---------------------------------------------------------------------------------------------------------------------------
    // STATIC
    // ---------------------------------------------------------------------------------------------------------------------------

    /**
     * Static set with allowed notification
     */
    private static final Set<NotificationType> _notifTypes = new HashSet<>(2);
    static {
        // The set is static and getEnabledNotifications returns it directly, so every instance
        // shares these two types.
        _notifTypes.add(NotificationType.QUESTION);
        _notifTypes.add(NotificationType.AR);
    }

    // ---------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------------------------------------------------------------------------------------

    /**
     * Get a new instance
     * @param uri
     * @return TreasureHuntFragment
     */
    public static TreasureHuntFragment newInstrance(Uri uri) {
        // uri must be non-null; it is stored as a string under the key uri, which getUri parses
        // back.
        TreasureHuntFragment fragment = new TreasureHuntFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a uri for the Fragment
     * @return Uri
     */
    public static Uri createUri() {
        // The result carries only the screenflow scheme and the TREASURE_HUNT_LIST action as its
        // authority, with no path or query; pass it to newInstrance.
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.TREASURE_HUNT_LIST.toString())
                .build();
    }

    // ---------------------------------------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout parameters are not
        // applied to the root view.
        View rootView = inflater.inflate(R.layout.treasurehunt_fragment_layout, null, false);
        // Injection must run before mKeyStore is read below, and the injected fields stay null
        // until the first view is created.
        ContextHelper.getCoreComponent(getContext()).inject(this);

        // Binding has to come before mList is used on the next lines.
        ButterKnife.bind(this, rootView);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(mLinearLayoutManager);

        // The flag is written and the tutorial shown only when no value is stored yet, and writing
        // it first keeps later view creations from showing it again. mOnFragmentInteraction must
        // already have been set by onAttachContext.
        if(mKeyStore.getString(TUTORIAL_SHOWED_KEY, null)==null) {
            mKeyStore.putString(TUTORIAL_SHOWED_KEY, "true");
            mOnFragmentInteraction.showOverlayFragment(new ExplanationTreasurehunt());
        }
        return rootView;
    }

    @Override
    protected void onAttachContext(Context ctx) {
        // The host context has to implement OnFragmentInteraction, or this cast throws
        // ClassCastException.
        mOnFragmentInteraction = (OnFragmentInteraction) ctx;
    }

    @Override
    public FragmentCategory getFragmentCategory() {
        return FragmentCategory.TREASURE_HUNT;
    }

    @Override
    public Loader<List<TreasureHuntStep>> onCreateLoader(int id, Bundle args) {
        // id and args are ignored, and each call yields a fresh loader for the hosting activity.
        return new TreasureHuntLoader(getActivity());
    }

    /**
     * On start initialisate the loader
     */
    @Override public void onStart() {
        super.onStart();
        // restartLoader drops any loader already registered under LOADER_ID and creates a new one
        // through onCreateLoader, so every start reloads the steps.
        getLoaderManager()
                .restartLoader(LOADER_ID, null, this)
                .forceLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means a PoiChangedEvent triggers a reload
        // only while the fragment is resumed.
        mBus.register(this);
        // Runs on every resume, so a last step completed elsewhere is noticed when the user
        // returns.
        checkAchievement();
    }

    /**
     * Vibration function
     */
    private void vibrate() {
            // Vibrates for 500 milliseconds, and it needs an attached context for
            // getSystemService.
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
    }

    @Override
    public void onPause() {
        // Failures to unregister are printed instead of thrown, so super.onPause still runs.
        try { mBus.unregister(this); }
        catch (IllegalStateException e) { e.printStackTrace(); }
        catch (IllegalArgumentException e) { e.printStackTrace(); }
        super.onPause();
    }

    /**
     * Check in the local database if the user has finished the hunt and show the achievement once
     */
    protected void checkAchievement() {
        // The achievement module is refreshed before this fragment runs its own check.
        mAchivModule.refreshAchievement();

        // defer postpones the Realm query until subscription, which the delay pushes one second
        // past this call. The chain is bound until DETACH, so a fragment detached before then gets
        // no callback.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // The Realm instance is opened and closed inside the call, so none is held across
                // the delay.
                Realm realm = Realm.getDefaultInstance();
                // For steps completed true, true, false, the query finds one match and yields
                // false. An empty table yields true, since zero incomplete steps are found.
                boolean allCompleted = realm.where(TreasureHuntStep.class)
                        .equalTo("completed", false)
                        .findAll().size() == 0;
                realm.close();
                return Observable.just(allCompleted);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .delaySubscription(1, TimeUnit.SECONDS)
                .compose(this.<Boolean>bindUntilEvent(FragmentEvent.DETACH))
                .onBackpressureLatest()
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // True only when every step is completed and the achievement flag has not
                        // been written yet.
                        return (aBoolean && mKeystore.getString(ACHIV_SHOWED_KEY,"").equals(""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean) {
                            // The flag is saved before the overlay is shown, so later checks map
                            // to false and the achievement appears once.
                            mKeystore.putString(ACHIV_SHOWED_KEY, "true");
                            mOnFragmentInteraction.showOverlayFragment(
                                    new AchievementFragment()
                            );
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors such as a failed Realm query are printed and reported to
                        // Crashlytics instead of reaching the caller.
                        throwable.printStackTrace();
                        Crashlytics.logException(throwable);
                    }
                });
    }


    /**
     * After the loader as completed correct views and notify adapters
     */
    @Override
    public void onLoadFinished(Loader<List<TreasureHuntStep>> loader, List<TreasureHuntStep> data) {
        // The listener of an earlier load is replaced, so each scroll event reaches mProgress once.
        mList.clearOnScrollListeners();
        // Forwards each vertical scroll delta dy to the progress indicator.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mProgress becomes null once onDestroyView unbinds the views, and the call is
                // skipped then.
                if(mProgress!=null) {
                    if (mProgress != null) {
                        mProgress.onScrollDelta(dy);
                    }
                }
            }
        });

        // The first delivery creates the adapter with the host interaction. Later deliveries reuse
        // it, swap in the new list and redraw all rows.
        if(mList.getAdapter()==null) {
            mList.setAdapter(new TreasureHuntAdapter(getActivity(), data, mOnFragmentInteraction));
        }
        else {
            ((TreasureHuntAdapter) mList.getAdapter()).setData(data);
            mList.getAdapter().notifyDataSetChanged();
        }

        // The indicator's scroll and the list's position are both reset to the top so they match
        // after a reload, and invalidate redraws the indicator.
        mProgress.setScroll(0);
        mList.getLayoutManager().scrollToPosition(0);
        mProgress.invalidate();

        // With five steps of which three are completed, the text becomes 3/5 and the image number
        // 3; an empty list gives 0/0 and 0.
        int completedSteps = 0;
        for (TreasureHuntStep step: data) {
            if(step.getCompleted()) { completedSteps++; }
        }

        //set progress number
        mProgress.setProgressText(completedSteps + "/" + data.size());
        mProgress.setImageNumber(completedSteps);
    }

    /**
     * Nothing is released here, and the adapter keeps the last list it was given.
     */
    @Override
    public void onLoaderReset(Loader<List<TreasureHuntStep>> loader) {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mList and mProgress to null, which the scroll listener's null check
        // accounts for.
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public Uri getUri() {
        // Requires the arguments set by newInstrance; a fragment created otherwise has none, and
        // this throws NullPointerException.
        return Uri.parse(getArguments().getString("uri"));
    }

    @Subscribe
    public void onPoiChangedEvent(PoiChangedEvent e) {
        // Same reload as in onStart, so a changed point of interest refreshes the step list and
        // the progress.
        getLoaderManager()
                .restartLoader(LOADER_ID, null, this)
                .forceLoad();
    }


    @Override
    public Set<NotificationType> getEnabledNotifications() {
        // Returns the shared static set itself, not a copy.
        return _notifTypes;
    }
}
