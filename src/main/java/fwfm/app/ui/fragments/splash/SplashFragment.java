/*
 * Shows the splash layout and runs SplashScreenLoader through this fragment's LoaderManager.
 * onCreate injects from the activity's core component, onCreateView starts or reconnects to the
 * loader, and onLoadFinished either posts navigation to the guide or shows a retry dialog that
 * restarts the same loader. The screen's Uri is stored as a string argument by newInstance and
 * parsed back by getUri, so both must use the "uri" key.
 */
package fwfm.app.ui.fragments.splash;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.guide.GuideFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * The first screen: shows the logo while SplashScreenLoader authorizes and syncs. On success the
 * whole back stack, this screen included, is cleared and the guide opens; on failure a dialog
 * offers to try again.
 */
public class SplashFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<SplashScreenLoader.Result> {

    /**
     * One id for both initLoader and restartLoader, so a retry replaces this fragment's loader
     * instead of adding a second one.
     */
    private static final int LOADER_ID = 0x5A1;

    /**
     * Filled in onCreate, so these fields are null before it runs.
     */
    @Inject SafeKeyStore mKeyStore;
    @Inject PlaceNotificationsModule mPlacesNotificationModule;
    @Inject NavigationManager mPlacesModule;
    @Inject SettingsModule mSettingsModule;
    @Inject AuthorizationModule mAuthorizationModule;
    @Inject ApiScheme mApiScheme;
    @Inject SyncModule mSyncModule;
    @Inject AchivModule mAchivModule;
    @Inject Bus mBus;

    /**
     * The address has only a scheme and the SPLASH action as authority, with no path or query.
     */
    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.SPLASH.toString())
                .build();
    }

    /**
     * uri must not be null, since toString is called on it; the string form lets it be kept in the
     * fragment's arguments.
     */
    public static SplashFragment newInstance(Uri uri) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is done on attach; injection waits for onCreate.
     */
    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextHelper.getCoreComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.splash_fragment_layout, container, false);
        // After a configuration change initLoader returns the existing loader, whose cached Result
        // is delivered again instead of rerunning the preparation.
        getLoaderManager().initLoader(LOADER_ID, null, this);
        return rootView;
    }

    @Override
    public Loader<SplashScreenLoader.Result> onCreateLoader(int id, Bundle args) {
        return new SplashScreenLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<SplashScreenLoader.Result> loader, SplashScreenLoader.Result data) {
        // isSuccess is true only when authorize, sync and refreshAchievement all finished without
        // throwing.
        if (data.isSuccess()) {
            // Fragment transactions are not allowed inside onLoadFinished, so the navigation
            // follows on the next main loop turn.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The posted task can run after the fragment was removed, when getActivity may
                    // be null and a transaction would fail.
                    if (!isAdded()) return;
                    // The host activity must implement OnFragmentInteraction, or this cast throws
                    // ClassCastException.
                    OnFragmentInteraction listener = (OnFragmentInteraction) getActivity();
                    listener.clearBackstack();
                    listener.onInteraction(GuideFragment.createUri());
                }
            });
        } else {
            // Not cancellable, so Retry is the only way out of this dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.splash_error_title)
                    .setMessage(R.string.splash_error_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // restartLoader drops the cached failed Result and runs a new
                            // SplashScreenLoader from onCreateLoader, repeating the whole
                            // preparation.
                            getLoaderManager().restartLoader(LOADER_ID, null, SplashFragment.this);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onLoaderReset(Loader<SplashScreenLoader.Result> loader) {
    }

    @Override
    public Uri getUri() {
        // Only instances made by newInstance carry this argument; for any other instance
        // getArguments returns null and this throws.
        return Uri.parse(getArguments().getString("uri"));
    }
}
