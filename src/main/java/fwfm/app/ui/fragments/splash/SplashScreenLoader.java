package fwfm.app.ui.fragments.splash;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Prepares the app off the main thread: the key exchange with the back end, the content sync into
 * the store, and the achievement state. The result is cached, so a restart of the screen does not
 * run it again; restarting the loader does.
 */
public class SplashScreenLoader extends AsyncTaskLoader<SplashScreenLoader.Result> {

    @Inject AuthorizationModule mAuthorizationModule;
    @Inject ApiScheme mApiScheme;
    @Inject SyncModule mSyncModule;
    @Inject AchivModule mAchivModule;

    /**
     * Stays null until the first result is delivered. After that it keeps both successes and
     * failures.
     */
    private Result mResult;

    public SplashScreenLoader(Context context) {
        super(context);
        ContextHelper.getCoreComponent(context).inject(this);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A cached result is handed back at once without loading again.
        if (mResult != null) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public Result loadInBackground() {
        // Any exception stops the remaining steps and becomes a failed Result. It is not thrown on
        // the loader thread.
        try {
            // Gets a secret when none is stored (or the stored one is refused), so the requests
            // below are signed.
            mAuthorizationModule.authorize();
            mSyncModule.sync(false);
            mAchivModule.refreshAchievement();
            return new Result(null);
        } catch (Exception e) {
            Timber.e(e, "Splash: preparing the app failed");
            return new Result(e);
        }
    }

    @Override
    public void deliverResult(Result data) {
        // Cached so that onStartLoading can deliver it again after the screen restarts.
        mResult = data;
        super.deliverResult(data);
    }

    /**
     * Success, or the failure that stopped the preparation.
     */
    public static class Result {
        /**
         * Null on success.
         */
        private final Exception mError;

        public Result(Exception error) {
            mError = error;
        }

        public boolean isSuccess() {
            return mError == null;
        }
    }
}
