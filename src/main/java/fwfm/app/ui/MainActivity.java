/*
 * Hosts the app's screens: a main container for screen fragments, an overlay container for
 * tutorials, a navigation drawer and a bottom bar whose active button follows the current screen's
 * category. Navigation requests arrive as Uris through onInteraction, which turns screenflow Uris
 * into fragment transactions and AR Uris into a launch of the AR instructions activity. Place
 * events wait in a queue that processNextEvent drains one at a time on timers and screen changes.
 * The activity is also FNotificationManager's filter and its callback, onNewNotification. onStart
 * and onStop bound bus registration and the polling timers.
 */
package fwfm.app.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpDelegate;
import com.crashlytics.android.Crashlytics;
import com.soltalio.arcomponents.ARInstructionsActivity;
import com.soltalio.arcomponents.ARSceneList;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import fwfm.app.broadcasts.ConnectivityChangeReceiver;
import fwfm.app.context.ContextHelper;
import fwfm.app.events.AppShouldBeUpdatedEvent;
import fwfm.app.events.ExplanationClosedEvent;
import fwfm.app.events.HeadphonesStateChangeEvent;
import fwfm.app.events.LanguageChangedEvent;
import fwfm.app.events.OnPlaceReachedEvent;
import fwfm.app.events.ScreenFlowEvent;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.AppActiveEvent;
import fwfm.app.modules.analytics.ArLaunchedEvent;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.bluetooth.BluetoothModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.notificationManager.FNotificationManager;
import fwfm.app.modules.notificationManager.Notification;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.modules.notifications.NotificationType;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.ui.actions.ArActions;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.BaseFragment.FragmentCategory;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment;
import fwfm.app.ui.fragments.getStarted.StartBtPermissionFragment;
import fwfm.app.ui.fragments.getStarted.StartPermissionFragment;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.map.MapFragment;
import fwfm.app.ui.fragments.navigation.NavigationDrawerFragment;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.ui.fragments.splash.SplashFragment;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarHuntTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMapTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMoreTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarSwipeToChangeSectionTutorialFragment;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;
import fwfm.app.ui.fragments.tutorial.ExplanationMap;
import fwfm.app.ui.fragments.tutorial.ExplanationTreasurehunt;
import fwfm.app.utils.PlayServicesUtils;

import icepick.Icepick;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main activity, starts with the splash fragment.<br>
 * Manages fragment transactions, implements interaction interfaces.<br>
 * Manages notifications via SnackBar.
 *
 */
public class MainActivity extends RxAppCompatActivity implements OnFragmentInteraction, FNotificationManager.NotificationManagerCallback, FNotificationManager.NotificationManagerFilter {

    /**
     * Told of each resume and pause, in step with the activity's foreground state.
     */
    @Inject
    ForegroundDetectorModule foregroundDetectorModule;

    /**
     * Its status gates notifications: while it reports PUT_TO_QUEUE, shouldShowNotification holds
     * them back, and each status change, debounced in onStart, asks the notification manager to
     * retry.
     */
    @Inject
    ContentNotificationTimeoutStopper contentNotificationTimeoutStopper;

    @Inject
    Bus mBus;

    @Inject
    SettingsModule mSettingsModule;

    @Inject
    PlaceNotificationsModule mPlacesNotificationModule;
    private Runnable mPlayerReadyRunnable;

    @Inject
    GetStartedModule getStartedModule;

    @Inject
    SafeKeyStore mKeyStore;

    /**
     * Dismisses every DialogFragment reachable from manager, walking each fragment's child manager
     * recursively. dismissAllowingStateLoss lets it run even after state was saved. A null
     * fragment list returns at once, and null entries in the list are skipped.
     */
    public static void dismissAllDialogs(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null) return;

        for (Fragment fragment : fragments) {
            if (fragment == null)
                continue;

            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment)fragment;
                dialogFragment.dismissAllowingStateLoss();
            }

            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                dismissAllDialogs(childFragmentManager);
            }
        }
    }


    @Bind(R.id.lContainer)
    FrameLayout mLContainer;

    @Bind(R.id.lNavigationDrawer)
    FrameLayout mLNavigationDrawer;

    @Bind(R.id.bGuide)
    ImageButton mBGuide;

    @Bind(R.id.bMap)
    ImageButton mBMap;

    @Bind(R.id.bTreasureHunt)
    ImageButton mBTreasureHunt;

    @Bind(R.id.bMore)
    ImageButton mBMore;

    @Bind(R.id.lBottomBar)
    RelativeLayout mLBottomBar;

    @Bind(R.id.ndDrawer)
    DrawerLayout mNdDrawer;

    @Bind(R.id.root)
    CoordinatorLayout mRoot;

    @Inject
    LocalizationModule mLocalizationModule;

    @Inject
    PoiRepository poiRepository;

    @Inject
    AuthorizationModule mAuthorizationModule;

    @Inject
    BluetoothModule mBluetoothModule;
    /**
     * Unbound in onDestroy only when it is non-null.
     */
    private ServiceConnection mServiceConnection;

    @Inject
    AchivModule mAchivModule;

    @Inject
    FNotificationManager notificationManager;

    @Bind(R.id.lTutorialLayout)
    FrameLayout tutorialLayout;

    /**
     * True from creation until the first onResume, then follows onResume (false) and onPause
     * (true).
     */
    boolean mPaused = true;

    boolean popBackStackOnSaveInstanceState = false;

    /**
     * Category that was shown before the navigation drawer was opened
     */
    private FragmentCategory mCategoryBeforeDrawer;

    LinkedList<OnPlaceReachedEvent> mSnacks = new LinkedList<>();

    /**
     * Place events waiting to be shown. processNextEvent and onActivityResult take one at a time.
     * onReachedEvent and processNextEvent append an event back at the tail when it cannot be shown
     * yet. The poll in processNextEvent runs under the activity's monitor, which onReachedEvent
     * also holds.
     */
    private Queue<OnPlaceReachedEvent> mOnPlaceReachedEvents = new LinkedBlockingDeque<>();

    /**
     * Category whose bottom-bar button shows as active; null while the bar is hidden.
     * switchCategoryView keeps it in step with the bar, and onSaveInstanceState stores its
     * ordinal.
     */
    private BaseFragment.FragmentCategory mCurrentCategory = null;

    private ConnectivityChangeReceiver connectivityChangeReceiver;

    /**
     * True from show() until the snackbar's onDismissed. While it is set, onReachedEvent sends
     * place events back to the queue, so only one snackbar shows at a time.
     */
    private boolean mIsSnackbarShown = false;

    /**
     * Section to select in GuideFragment once that fragment is in the container. A snackbar's open
     * action sets it. The check that runs a second after a back-stack change or onStart consumes
     * it and resets it to null.
     */
    private Long mSwitchToSectionId = null;

    /**
     * Set by onDialogShowed and cleared by onDialogClosed; while true, every notification is
     * answered with PUT_TO_QUEUE.
     */
    private boolean isDialogOpened = false;

    /**
     * Last snackbar shown, by either notification path; getSnackbar returns it.
     */
    private Snackbar mSnackbar;

    private Handler mMainHandler;

    @Inject
    QuestionQueueModule mQuestionQueueModule;

    @Inject
    AnalyticsModule analyticsModule;

    /**
     * Set by a first back press on the root screen and reset by a handler 2 seconds later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @SuppressWarnings("unchecked")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Injection comes first: every @Inject field used below is null until this call.
        ContextHelper.getCoreComponent(this).inject(this);

        // The delegate is created lazily here and given the saved state before super.onCreate
        // runs.
        getMvpDelegate().onCreate(savedInstanceState);
        mLocalizationModule.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding needs the inflated layout, so it must follow setContentView; the field lookups
        // would fail before it.
        ButterKnife.bind(this);

        // Only on a fresh start: after recreation the fragment manager restores the back stack,
        // and adding the splash again would put a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lContainer, SplashFragment.newInstance(SplashFragment.createUri())).addToBackStack(SplashFragment.class.getName()).commit();
        }


        // Unlike the splash, the drawer fragment is replaced on every creation, including after
        // recreation, and is not put on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.lNavigationDrawer, new NavigationDrawerFragment()).commit();

        mAchivModule.refreshAchievement();
        requestPermission();

        // The activity is both the manager's callback (onNewNotification) and its filter
        // (shouldPutNotificationToQueue, shouldShowNotification).
        notificationManager.setCallback(this);
        notificationManager.setFilter(this);


        mNdDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }


            // Opening the drawer remembers the current category and records MORE, which
            // switchCategoryView stores without changing any button icon.
            @Override
            public void onDrawerOpened(View drawerView) {
                mCategoryBeforeDrawer = mCurrentCategory;
                switchCategoryView(FragmentCategory.MORE);
                mNdDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }


            // Closing restores the remembered category and locks the drawer closed, so it cannot
            // be swiped open; onMoreClick opens it by code. onInteraction clears the remembered
            // category, so a drawer closed by navigation passes null here, which hides a visible
            // bottom bar until the new screen's category is applied.
            @Override
            public void onDrawerClosed(View drawerView) {
                switchCategoryView(mCategoryBeforeDrawer);
                mNdDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs after every back-stack change. It recolors the system bars with the new screen's
        // accent color, schedules the pending section switch and updates the bottom bar. It then
        // nudges the place-event queue, the notification manager and pending analytics.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lContainer);
                if(fragment instanceof BaseFragment) {
                    BaseFragment f = (BaseFragment) fragment;
                    if(f.getAccentColor() != null) {
                        setBarsColor(f.getAccentColor());
                    }
                }

                // Waits one second after the change before looking for a GuideFragment. It is
                // bound to PAUSE, so if the activity pauses first nothing runs and
                // mSwitchToSectionId stays set for the check in onStart or the next change.
                Observable.just(true).delaySubscription(1,TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lContainer);
                        if (fragment instanceof GuideFragment && mSwitchToSectionId != null) {
                            GuideFragment fr = (GuideFragment) fragment;
                            fr.setSection(mSwitchToSectionId);
                            mSwitchToSectionId = null;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Crashlytics.logException(throwable);
                    }
                });

                if (fragment instanceof BaseFragment) {
                    BaseFragment f = (BaseFragment) fragment;
                    // Called even with a null category, which hides the bottom bar for screens
                    // that have none.
                    switchCategoryView(f.getFragmentCategory());

                    if (f.getFragmentCategory() != null)
                        switch (f.getFragmentCategory()) {
                            case MORE:
                                // A screen in the MORE category opens the drawer from the end
                                // edge.
                                mNdDrawer.openDrawer(Gravity.END);
                                break;
                            case GUIDE:
                                break;
                            default:
                                break;
                        }

                }

                processNextEvent();
                checkBottomBar();

                notificationManager.tryToShowNotification(true);

                analyticsModule.firePendingAudioEvent();
            }

        });

        // distinctUntilChanged shows the alert only when the state turns off, not on every
        // repeated false; the subscription lasts until destroy.
        mBluetoothModule.getBluetoothEnabledSubject()
                .distinctUntilChanged()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(getString(R.string.alert_bluetooth_headers))
                                    .setMessage(R.string.alert_enable_bluetooth)
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The positive button opens the system Bluetooth
                                            // settings screen directly by component name, in a new
                                            // task.
                                            Intent intent = new Intent("android.intent.action.MAIN", null);
                                            intent.addCategory("android.intent.category.LAUNCHER");
                                            ComponentName cn = new ComponentName("com.android.settings",
                                                    "com.android.settings.bluetooth.BluetoothSettings");
                                            intent.setComponent(cn);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MainActivity.this.startActivity(intent);
                                        }
                                    })
                                    .create().show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Crashlytics.logException(throwable);
                    }
                });


        // Registered for connectivity broadcasts for the life of this activity instance; onDestroy
        // unregisters it.
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangeReceiver, intentFilter);

        // Each achievement signal opens AchievementFragment. The subscription lasts as long as
        // this activity instance, so signals after a return from the background are observed too.
        mAchivModule.getShowAchievement()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onInteraction(AchievementFragment.createUri());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void requestPermission() {
        if (!RxPermissions.getInstance(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
            return;
    }

    /**
     * Each resume fires an AppActiveEvent and tells the notification manager and foreground
     * detector that the activity is in front; onPause reverses the last two.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getMvpDelegate().onAttach();

        // Check Google Play Services
        PlayServicesUtils.checkGooglePlaySevices(this);

        notificationManager.onActivityResumed();

        mLocalizationModule.init();
        mPaused = false;
        analyticsModule.fireEvent(new AppActiveEvent());

        foregroundDetectorModule.onResume();

    }

    /**
     * Registers for bus events and starts the timers that live until stop; onStop unregisters, so
     * each register here has a matching unregister.
     */
    @Override
    protected void onStart() {
        super.onStart();

        getMvpDelegate().onAttach();

        mLocalizationModule.init();

        Timber.v("MainActivity starts");
        mBus.register(this);

        // Same delayed section switch as the back-stack listener, for a return to the app where no
        // back-stack change happens.
        Observable.just(true).delaySubscription(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lContainer);
                if (fragment instanceof GuideFragment && mSwitchToSectionId != null) {
                    GuideFragment fr = (GuideFragment) fragment;
                    fr.setSection(mSwitchToSectionId);
                    mSwitchToSectionId = null;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Crashlytics.logException(throwable);
            }
        });

        // Polls the place-event queue every 3 seconds, starting after 1 second, until stop, so a
        // pause and resume without a stop keeps it going. processNextEvent adds a further 500 ms
        // delay before each poll.
        Observable.interval(1, 3, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        processNextEvent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Reapplies the current screen's category to the bar on each start.
        checkBottomBar();

        // debounce keeps only the last status of a burst: statuses at 0.0 s and 0.5 s give one
        // retry at 1.5 s.
        contentNotificationTimeoutStopper.getShowNotificationStatus()
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ContentNotificationTimeoutStopper.State>() {
                    @Override
                    public void call(ContentNotificationTimeoutStopper.State state) {
                        Timber.d("STOPPER + " + state + " A");
                        notificationManager.tryToShowNotification(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Asks the notification manager once a second, until stop, whether a queued notification
        // can now be shown (it shows none while paused).
        Observable.interval(1,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        notificationManager.tryToShowNotification();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * False when there is no active network or it is not connected. The active network is queried
     * twice, so a change between the calls can affect the result.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public boolean pingGoogle() throws InterruptedException, IOException
    {
        return false;
    }

    @Override
    protected void onStop() {
        Timber.v("MainActivity stops");
        super.onStop();
        getMvpDelegate().onDetach();
        mBus.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        notificationManager.onActivityPaused();

        foregroundDetectorModule.onPause();

        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
        }
        // Removes the receiver registered in onCreate.
        unregisterReceiver(connectivityChangeReceiver);
        super.onDestroy();

        // The delegate is destroyed only when the activity is finishing, not when it is destroyed
        // for recreation.
        if (isFinishing()) {
            getMvpDelegate().onDestroy();
        }
    }

    private MvpDelegate<? extends MainActivity> mMvpDelegate;

    /**
     * Created on first call, which is in onCreate, and reused for the activity's life.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so inflated text views pick up its configured
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Extras are read from any result, whatever the request code; a settings event from the AR
        // scene opens the preferences screen.
        if (data != null && data.getExtras() != null) {


            Bundle b = data.getExtras();
            String event = b.getString(getString(R.string.AR_SCENE_EVENT));
            if (event != null && event.equals(getString(R.string.AR_SCENE_EVENT_SETTINGS))) {
                onInteraction(PreferencesFragment.createUri());
            }


        }
        // Then takes one queued place event and handles it at once, without processNextEvent's
        // delay; an empty queue gives null, which onReachedEvent logs and drops.
        onReachedEvent(mOnPlaceReachedEvents.poll());

    }

    /**
     * Dispatches a navigation Uri by scheme: screenflow Uris become fragment transactions in the
     * main container, and AR Uris start the AR instructions activity. Both paths then close the
     * drawer and post a DISCONNECTED headphones event, and the method returns true in every case.
     */
    @Override
    public boolean onInteraction(@NonNull Uri uri) {
        Timber.v("On interaction " + uri.toString());
        // Navigation drops the category remembered for the drawer, so the drawer's close callback
        // does not switch back to the old one.
        mCategoryBeforeDrawer = null;



        // The Uri must have a scheme: a Uri without one throws here.
        if (uri.getScheme().equals(ScreenflowActions.SCHEME)) {
            // Any value of bk, even "false", pops the current entry first, so the current screen
            // is removed before the new one is shown.
            if (uri.getQueryParameter("bk") != null) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            ScreenflowActions.valueOf(uri.getAuthority()).showFragment(getSupportFragmentManager(), ScreenflowActions.valueOf(uri.getAuthority()).getFragment(uri), R.id.lContainer);
        }

        if (uri.getScheme().equals(ArActions.SCHEME)) {
            // With a poiId, the POI is marked read at once and an ArLaunchedEvent is fired one
            // second later on Rx's computation scheduler; that timer's errors are ignored. A
            // non-numeric poiId makes Long.valueOf throw.
            String queryParameter = uri.getQueryParameter("poiId");
            if (queryParameter != null) {
                poiRepository.markAsReaded(Long.valueOf(queryParameter));
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        analyticsModule.fireEvent(new ArLaunchedEvent(Long.valueOf(queryParameter)));
                    }
                });
            }
            Intent gotoUnityIntent = new Intent(MainActivity.this, ARInstructionsActivity.class);
            // Every slash is removed from the path, e.g. "/abc/" becomes "abc", before it is
            // resolved to a scene id.
            String id = uri.getPath().replace("/", "");
            gotoUnityIntent.putExtra("scene", ARSceneList.SceneID.fromString(id).toString());
            // The result comes back to onActivityResult, which does not check the request code.
            startActivityForResult(gotoUnityIntent, 123);
            // Here the pop happens after the AR activity is started, unlike on the screenflow
            // path.
            if (uri.getQueryParameter("bk") != null) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        mNdDrawer.closeDrawers();

        mBus.post(new HeadphonesStateChangeEvent(HeadphonesStateChangeEvent.State.DISCONNECTED));
        return true;
    }

    @Override
    public void showDialog(android.app.DialogFragment dialogFragment) {
        // Uses the framework fragment manager, since the argument is a framework DialogFragment,
        // not a support one.
        dialogFragment.show(getFragmentManager(), "dialog_tag");
    }


    @Override
    public void onFragmentVisible(@Nullable BaseFragment fragment) {
        // Every visible fragment nudges the place-event queue.
        if (fragment != null) Timber.v("On fragment visible " + fragment.getUri());
        processNextEvent();
    }

    /**
     * Replaces the overlay container's content on the calling thread, with touches blocked from
     * just before the transaction until 300 ms after it. commitAllowingStateLoss keeps it from
     * throwing after state was saved; if it still throws, a plain commit is tried and a toast
     * shown.
     */
    public void showOverlayFragmentSync(Fragment fragment) {
        disableTouches();

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.lTutorialLayout, fragment).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lTutorialLayout, fragment).commit();
            Toast.makeText(this, "Transaction fails", Toast.LENGTH_LONG).show();
        }

        // Re-enables touches 300 ms later on the main thread; the error callback does nothing.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        enableTouches();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void showOverlayFragment(final Fragment fragment) {
        // Main-thread callers take the synchronous path. Other callers post a commitNow to the
        // main thread, which skips the touch block and is dropped if a PAUSE event arrives before
        // it runs.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            showOverlayFragmentSync(fragment);
            return;
        } else {
            Observable.just(true).compose(bindUntilEvent(ActivityEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.lTutorialLayout, fragment).commitNow();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Crashlytics.logException(throwable);
                }
            });
        }

        // Only reached off the main thread, since the main-thread branch returns above.
        try {
            Timber.v("Show overlay " + fragment.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Applies the container fragment's category to the bottom bar; unlike the back-stack listener,
     * a null category leaves the bar as it is.
     */
    private void checkBottomBar() {
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.lContainer);
        if (fr instanceof BaseFragment) {
            final BaseFragment fragment = (BaseFragment) fr;

            if (fragment.getFragmentCategory() != null) {
                switchCategoryView(fragment.getFragmentCategory());
            }
        }
    }

    @Override
    public void playHowItWorks() {
        // The static flag is set before the tutorial overlay is shown.
        ExplanationContent.SHOW_ON_NEXT = true;
        showOverlayFragment(new BottomBarGuideTutorialFragment());
    }

    @Override
    public void clearBackstack() {
        FragmentManager manager = getSupportFragmentManager();
        // Pops back to and including the first entry, emptying the stack. popBackStack is
        // asynchronous, so the stack is cleared only on the fragment manager's next pass. An empty
        // stack is left alone.
        if (manager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
            manager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onDialogShowed() {
        isDialogOpened = true;
    }

    @Override
    public void onDialogClosed() {
        isDialogOpened = false;

        // Closing a dialog lifts the hold that isDialogOpened put on notifications, so queued ones
        // are retried at once.
        notificationManager.tryToShowNotification(true);

    }

    @Override
    public void onExplanationClosed(boolean tourEnded) {

        // The get-started overlay is shown once, and only when the explanation was closed with
        // tourEnded true. It is marked as checked right away so it is not shown again.
        if(getStartedModule.shouldShowGetStartedScreen() && tourEnded) {
            showOverlayFragmentSync(new GetStartedFragment());
            getStartedModule.setChecked(true);
            mPlacesNotificationModule.refresh();
        }
    }




    /**
     * Changes bottom menu view on category change
     *
     * @param category Selected category
     */

    private void switchCategoryView(@Nullable FragmentCategory category) {
        // A null category with the bar already hidden only clears the state; with the bar visible
        // it hides the bar. Any other category makes the bar visible, and a category equal to the
        // current one changes nothing more.
        if (category == null && mLBottomBar.getVisibility() != View.VISIBLE) {
            mCurrentCategory = null;
            return;
        } else if (category == null) {
            mLBottomBar.setVisibility(View.GONE);
            mCurrentCategory = null;
        } else {
            if (mLBottomBar.getVisibility() != View.VISIBLE) mLBottomBar.setVisibility(View.VISIBLE);

            if (mCurrentCategory == null || !mCurrentCategory.equals(category))
                if (category.equals(FragmentCategory.MORE)) {
                    mCurrentCategory = category;
                    return;
                } else {

                    // Example: from GUIDE to MAP, the guide button gets its inactive icon and
                    // becomes clickable, the map button gets its active icon and stops being
                    // clickable, and MAP is stored. The active button is not clickable, so tapping
                    // the shown section does nothing.
                    if (mCurrentCategory != null) {
                        switch (mCurrentCategory) {
                            case GUIDE:
                                mBGuide.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_guide_inactive));
                                mBGuide.setClickable(true);
                                break;
                            case MAP:
                                mBMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_map_inactive));
                                mBMap.setClickable(true);
                                break;
                            case TREASURE_HUNT:
                                mBTreasureHunt.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_treasure_hunt_inactive));
                                mBTreasureHunt.setClickable(true);
                                break;
                        }
                    }

                    switch (category) {
                        case GUIDE:
                            mBGuide.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_guide_active));
                            mBGuide.setClickable(false);
                            break;
                        case MAP:
                            mBMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_map_active));
                            mBMap.setClickable(false);
                            break;
                        case TREASURE_HUNT:
                            mBTreasureHunt.setImageDrawable(getResources().getDrawable(R.drawable.icon_bar_treasure_hunt_active));
                            mBTreasureHunt.setClickable(false);
                            break;
                    }
                    mCurrentCategory = category;

                }


        }
    }

    private void changeImageWithAnimation(final ImageButton b, final Drawable changeTo) {

        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_out_scale);
        b.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation fadeOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in_scale);
                b.setImageDrawable(changeTo);
                b.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }



    @Override
    public void onBackPressed() {


        // With one entry or none (the root screen) and no overlay open, back needs a double tap
        // within 2 seconds to exit.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1 && getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout) == null) {
            // A second press within 2 seconds finishes, then runs the default handling. Example:
            // presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast twice.
            if (doubleBackToExitPressedOnce) {
                finish();
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.tap_back_again_to_exit), Toast.LENGTH_SHORT).show();

                // new Handler() uses the main looper here, since back presses arrive on the main
                // thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }

        } else {
            // With an overlay open, back removes the overlay; otherwise the default back handling
            // pops the stack. An IllegalStateException from either, such as a commit after state
            // was saved, is logged instead of crashing.
            try {
                if (getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout) != null) {
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout)).commit();

                } else
                    super.onBackPressed();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    }


    /**
     * Navigates, then marks GUIDE active; onMapClick does the two steps in the opposite order, and
     * both leave the tapped button active.
     */
    @OnClick(R.id.bGuide)
    void onGuideClick() {
        onInteraction(GuideFragment.createUri());
        switchCategoryView(FragmentCategory.GUIDE);
    }

    @OnClick(R.id.bMap)
    void onMapClick() {
        switchCategoryView(FragmentCategory.MAP);
        onInteraction(MapFragment.createUri(2l, -1l, -1, -1, true));
    }

    @OnClick(R.id.bTreasureHunt)
    void onTreasureClick() {
        onInteraction(TreasureHuntFragment.createUri());
        switchCategoryView(FragmentCategory.TREASURE_HUNT);
    }


    @OnClick(R.id.bMore)
    void onMoreClick() {
        // Opening the drawer fires onDrawerOpened, which switches the bar to MORE.
        mNdDrawer.openDrawer(mLNavigationDrawer);
    }

    @Subscribe
    public void onScreenFlowEvent(ScreenFlowEvent uri) {

    }

    private void setBarsColor(int sColor) {
        // System bar colors exist only from Lollipop (API 21); older devices keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(sColor);
            getWindow().setStatusBarColor(sColor);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenter state is saved and the delegate detached before the activity's own state.
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();

        if (popBackStackOnSaveInstanceState) {
        }

        // read back in onRestoreInstanceState
        if (mCurrentCategory != null) {
            // Stored by ordinal, so onRestoreInstanceState maps it back through
            // FragmentCategory.values(); reordering the enum changes which category an old ordinal
            // means.
            outState.putInt(CURRENT_CATEGORY_STATE, mCurrentCategory.ordinal());
        }
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public static final String CURRENT_CATEGORY_STATE = "currentCategoryState";

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // -1 means no category was saved; in that case neither Icepick state nor the bar is
        // restored here.
        if (savedInstanceState.getInt(CURRENT_CATEGORY_STATE, -1) != -1) {
            Icepick.restoreInstanceState(this, savedInstanceState);
            // checkBottomBar then lets the restored container fragment's own category override the
            // saved one when it has one.
            switchCategoryView(FragmentCategory.values()[savedInstanceState.getInt(CURRENT_CATEGORY_STATE)]);
            checkBottomBar();


        }
    }

    private boolean onBackPressed(FragmentManager fm) {
        if (fm != null) {
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null && fragList.size() > 0) {
                for (Fragment frag : fragList) {
                    if (frag == null)
                        continue;

                    if (frag.isVisible() && onBackPressed(frag.getChildFragmentManager()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles a place event: puts it back to the queue, ignores it or shows it.
     * @param event place event taken from the queue
     */

    private synchronized boolean onReachedEvent(OnPlaceReachedEvent event) {
        // Checks run in this order: null event, open snackbar, fragment that queues this type,
        // user settings, empty container, fragment's enabled types. Only an event that passes all
        // of them is shown. Every path returns false. Runs under the activity's monitor, the same
        // one processNextEvent takes.
        if (event == null) {
            Timber.wtf("NOTIF: Event == null");
            return false;
        }

        final NotificationType type = NotificationType.valueOf(event.getUri());

        // An unrecognized Uri is only logged; the checks below still run with a null type.
        if (type == null) {
            Timber.wtf("NOTIF: Unknown uri");
        }

        // The event goes to the tail, so other queued events are tried first on the next poll.
        if (mIsSnackbarShown) {
            mOnPlaceReachedEvents.add(event);
            Timber.d("NOTIF: put notif back to queue, snackbar active");
            return false;
        }

        // An empty container (f null) is left to the null check below. A fragment in the
        // container that is not a BaseFragment would throw a ClassCastException, which
        // processNextEvent catches by putting the event back.
        final BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.lContainer);

        // The fragment may defer a type; the event is re-queued and retried on a later poll.
        if(f != null && f.shouldQueueNotification(type)) {
            mOnPlaceReachedEvents.add(event);
            Timber.d("NOTIF: put notif back to queue: " + event.getUri());
            return false;
        }

        // Events turned off in settings, or not enabled by the fragment below, are dropped, not
        // re-queued.
        if (shouldIgnoreNotification(type)) {
            Timber.d("NOTIF: ignore notif, settings configuration");
            return false;
        }

        if (f == null) {
            Timber.d("NOTIF: ignore notif, unknown fragment");
            return false;
        }

        if (!f.getEnabledNotifications().contains(type)) {
            return false;
        }

        // QUESTION navigates straight to its Uri; AR and POI both show a snackbar.
        switch (type) {
            case QUESTION:
                Timber.d("NOTIF: fire th notif: " + event.getUri());
                onInteraction(event.getUri());
                break;
            case AR:
                Timber.d("NOTIF: fire AR notif: " + event.getUri());
                firePoiNotification(event);
                break;
            case POI:
                Timber.d("NOTIF: fire poi notif: " + event.getUri());
                firePoiNotification(event);
                break;

            default:
                Timber.d("NOTIF: can't process registered notif: " + event.getUri());
                Timber.d("NOTIF: " + f);

        }
        return false;
    }


    /**
     * Shows the event as an indefinite snackbar of up to six lines, whose action opens the place.
     * The flag is set right after show() as well as in onShown, which runs only once the snackbar
     * appears, so events polled in between are held back.
     */
    private void firePoiNotification(OnPlaceReachedEvent event) {
        mSnackbar = Snackbar.make(mRoot, event.getText(), Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(R.string.notification_open_action, new OpenNearbyPoiAction(event));
        mSnackbar.setActionTextColor(Color.WHITE);
        ((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(6);
        mSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.notification_background));
        mSnackbar.setCallback(new Snackbar.Callback() {


            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                mIsSnackbarShown = false;
                // Nudges the queue twice; each processNextEvent waits 500 ms itself, so the next
                // events are tried about 0.5 s and 1.5 s after dismissal.
                processNextEvent();
                // Add delay 1 seconds before process next event in queue
                Observable.just(true).delay(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        processNextEvent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                mIsSnackbarShown = true;
            }
        });
        mSnackbar.show();
        vibrate();
        mIsSnackbarShown = true;
    }

    private boolean shouldIgnoreNotification(NotificationType type) {
        // && binds tighter than ||, so each line pairs one setting with one type: a type is
        // ignored only when its own setting is off. Other types are never ignored here.
        if (!isThNotificationsEnabled() && type.equals(NotificationType.QUESTION) ||
                !isNotificationEnabled() && type.equals(NotificationType.POI) ||
                !isArNotificationsEnbaled() && type.equals(NotificationType.AR)) return true;

        return false;
    }

    /**
     * toBlocking().first() blocks the calling thread until the settings observable emits, and
     * throws if it completes without a value.
     */
    private Boolean isArNotificationsEnbaled() {
        return mSettingsModule.getArNotificationEnabledSubject().toBlocking().first();
    }

    private Boolean isNotificationEnabled() {
        return mSettingsModule.getPoiNotificationEnabledSubject().toBlocking().first();
    }

    private Boolean isThNotificationsEnabled() {
        return mSettingsModule.getThNotificationEnabledSubject().toBlocking().first();
    }

    /**
     * @param f current visible fragment
     * @return true if visible fragment is neither the treasure hunt list nor a question
     */

    private boolean ifNotTreasureHunt(BaseFragment f) {
        return f != null && (f.getUri() == null || f.getUri() != null && !f.getUri().getAuthority().equals(ScreenflowActions.TREASURE_HUNT_LIST.toString()) && !f.getUri().getAuthority().equals(ScreenflowActions.QUESTION.toString()));
    }

    /**
     * Process next event from queue
     */
    private void processNextEvent() {

        // Handles at most one event per call, 500 ms later on the main thread, under the
        // activity's monitor; the subscription is bound to PAUSE. If handling throws, the event
        // goes back to the tail instead of being lost.
        rx.Observable.just(true).delaySubscription(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                synchronized (MainActivity.this) {
                    if (!mOnPlaceReachedEvents.isEmpty()) {
                        final OnPlaceReachedEvent event = mOnPlaceReachedEvents.poll();
                        try {
                            onReachedEvent(event);
                        } catch (Exception e) {
                            if (event != null) mOnPlaceReachedEvents.add(event);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Crashlytics.logException(throwable);
            }
        });
    }

    private void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms; the VIBRATE permission is required.
        v.vibrate(500);
    }


    @Subscribe
    public void processLangChange(LanguageChangedEvent event) {
        // Clears the stored secret, then finishes and restarts this activity, so it is created
        // anew with the new language and starts from the splash again.
        mAuthorizationModule.setSecret(null, null);
        Intent i = new Intent(this, MainActivity.class);
        finish();
        startActivity(i);
    }




    @Deprecated
    public void explanationClosed(ExplanationClosedEvent explanationClosedEvent) {
        if(getStartedModule.shouldShowGetStartedScreen() && explanationClosedEvent.isSwipe()) {
            showOverlayFragment(new GetStartedFragment());
            getStartedModule.setChecked(true);
        }
    }





    public void runOnPlayerServiceReady(Runnable r) {
        this.mPlayerReadyRunnable = r;
    }




    /**
     * Opens the place of a snackbar notification
     */
    private class OpenNearbyPoiAction implements View.OnClickListener {
        private final OnPlaceReachedEvent event;

        private OpenNearbyPoiAction(OnPlaceReachedEvent event) {
            this.event = event;
        }

        /**
         * On a POI details screen the target Uri gets bk=false. onInteraction checks only that bk
         * is present, so the details screen is popped before the new one is shown rather than
         * stacking another one.
         */
        @Override
        public void onClick(View v) {
            BaseFragment fNow = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.lContainer);
            Uri uri;
            if (fNow != null &&
                    fNow.getUri() != null &&
                    fNow.getUri().getAuthority().equals(ScreenflowActions.POI_DETAILS.toString())) {

                if (fNow.getUri().getAuthority().equals(ScreenflowActions.POI_DETAILS.toString())) {
                    uri = event.getUri().buildUpon().appendQueryParameter("bk", "false").build();
                } else {
                    uri = event.getUri();
                }
            } else {
                uri = event.getUri();
            }

            // Remembers the section so the delayed check after the back-stack change selects it in
            // GuideFragment.
            mSwitchToSectionId = event.getSectionId();
            onInteraction(uri);
        }
    }


    public Snackbar getSnackbar() {
        return this.mSnackbar;
    }


    @Override
    public void onNewNotification(@NonNull Notification notification) {
        // QUESTION notifications navigate directly and tell the manager they are closed one second
        // later, unless a PAUSE comes first; all other types become a snackbar.
        if(notification.getType().equals("QUESTION")) {

            onInteraction(Uri.parse(notification.getAction()));
            Observable.just(true).delaySubscription(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    notificationManager.onNotificationClosed();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } else {
            showSnackbarNotification(notification);
        }
    }


    /**
     * Shows the notification as an indefinite snackbar and reports its life to the manager:
     * onShown calls onNotificationShowed and dismissal calls onNotificationClosed.
     * mIsSnackbarShown is shared with the place-event path, so place events are held too while
     * this snackbar is up.
     */
    private void showSnackbarNotification(@NonNull final Notification notification) {
        mSnackbar = Snackbar.make(mRoot, notification.getExplanation(), Snackbar.LENGTH_INDEFINITE);
        final Uri action = Uri.parse(notification.getAction());
        mSnackbar.setAction(getString(R.string.notification_open_action), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fNow = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.lContainer);
                Uri uri;
                if (fNow != null &&
                        fNow.getUri() != null &&
                        fNow.getUri().getAuthority().equals(ScreenflowActions.POI_DETAILS.toString())) {

                    if (fNow.getUri().getAuthority().equals(ScreenflowActions.POI_DETAILS.toString())) {
                        uri = action.buildUpon().appendQueryParameter("bk", "false").build();
                    } else {
                        uri = action;
                    }
                } else {
                    uri = action;
                }

                // A null or non-numeric section id makes parseLong throw, and then the navigation
                // below does not happen.
                mSwitchToSectionId = Long.parseLong(notification.getSectionId());
                onInteraction(uri);

                notificationManager.onNotificationClosed();
            }
        });
        mSnackbar.setActionTextColor(Color.WHITE);
        ((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(6);
        mSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.notification_background));
        mSnackbar.setCallback(new Snackbar.Callback() {


            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                mIsSnackbarShown = false;
                notificationManager.onNotificationClosed();

            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                mIsSnackbarShown = true;
                notificationManager.onNotificationShowed();
            }
        });
        mSnackbar.show();
        vibrate();
        mIsSnackbarShown = true;
    }


    /**
     * True if a tutorial or explanation overlay is visible
     */

    protected boolean isExplanationShowed() {
        // Only a visible overlay of one of the listed types counts; any other fragment in the
        // overlay container does not hold notifications back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout);
        return fragment != null &&
                fragment.isVisible() && (
                (fragment instanceof BottomBarGuideTutorialFragment) ||
                        (fragment instanceof BottomBarHuntTutorialFragment) ||
                        (fragment instanceof BottomBarMapTutorialFragment) ||
                        (fragment instanceof BottomBarMoreTutorialFragment) ||
                        (fragment instanceof BottomBarSwipeToChangeSectionTutorialFragment) ||
                        (fragment instanceof ExplanationContent) ||
                        (fragment instanceof ExplanationMap) ||
                        (fragment instanceof ExplanationTreasurehunt) ||
                        (fragment instanceof GetStartedFragment) ||
                        (fragment instanceof StartPermissionFragment) ||
                        (fragment instanceof StartBtPermissionFragment)
        );
    }

    protected boolean isTreasurehuntShowed() {
        // Checks the main container only, so an overlay on top does not change the answer.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lContainer);
        return fragment != null && (fragment instanceof TreasureHuntFragment);
    }

    protected boolean isQuestionShowed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lContainer);
        return fragment != null && (fragment instanceof QuestionFragment);
    }


    /**
     * Keeps a notification queued while a dialog is open, while the stopper reports PUT_TO_QUEUE,
     * while an explanation overlay is visible, or when a question arrives with a question on
     * screen. Otherwise it reuses the queue policy: ADD_TO_QUEUE there means SHOW, anything else
     * IGNORE. Example: a POI notification while the treasure hunt is shown gets IGNORE.
     */
    @Override
    public FNotificationManager.NotificationManagerFilter.ShowNotificationResponce shouldShowNotification(@NonNull Notification notification) {
        Timber.d("sholdShowNitof Show1");

        if(isDialogOpened) return FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.PUT_TO_QUEUE;
        else if(contentNotificationTimeoutStopper.getShowNotificationStatus().getValue().equals(ContentNotificationTimeoutStopper.State.PUT_TO_QUEUE)) return  FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.PUT_TO_QUEUE;
        else if(isExplanationShowed()) return FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.PUT_TO_QUEUE;
        else if(notification.getType().equals("QUESTION") && isQuestionShowed()) return FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.PUT_TO_QUEUE;
        else {
            Timber.d("sholdShowNitof Show");
            return shouldPutNotificationToQueue(notification).equals(FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.ADD_TO_QUEUE) ? FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.SHOW : FNotificationManager.NotificationManagerFilter.ShowNotificationResponce.IGNORE;
        }
    }

    /**
     * Decides whether a notification may wait. Types turned off in settings are ignored. On the
     * treasure hunt or question screen only QUESTION and AR are kept; elsewhere QUESTION is
     * ignored and every other type kept. Example: AR on the map is kept, QUESTION on the map is
     * ignored.
     */
    @Override
    public FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce shouldPutNotificationToQueue(@NonNull Notification notification) {

        if(shouldIgnoreNotification(NotificationType.valueOf(notification.getType()))) return FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.IGNORE;

        if(isTreasurehuntShowed() || isQuestionShowed() ) {
            if(notification.getType().equals("QUESTION") || notification.getType().equals("AR") ) return FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.ADD_TO_QUEUE;
            else {
                return FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.IGNORE;
            }
        }

        if(notification.getType().equals("QUESTION") && !isTreasurehuntShowed()) return FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.IGNORE;

        return FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce.ADD_TO_QUEUE;

    }


    /**
     * Cleared by showOverlayFragmentSync and set again 300 ms later.
     */
    private boolean isTouchesEnable = true;

    private void enableTouches() {
        isTouchesEnable = true;
    }

    private void disableTouches() {
        isTouchesEnable = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touches are disabled, every event is reported as consumed without reaching any
        // view.
        return !isTouchesEnable || super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onShouldUpdateEvent(AppShouldBeUpdatedEvent event) {
        // Opens the update screen on top; this activity is not finished and stays beneath it.
        Intent intent = new Intent(this, ShouldUpdateActivity.class);
        startActivity(intent);
    }
}
