/*
 * Sets up process-wide services when the Android application starts and serves them to the rest of
 * the app. onCreate runs in a fixed order: leak detection and crash reporting, the static instance
 * and main-thread Handler, and the Dagger component and Mortar root scope come first. After them
 * come a Timber tree that buffers log lines in memory and forwards them to Crashlytics, then
 * fonts, time zones, the Picasso singleton, the default Realm configuration, a shared executor,
 * field injection and the two broadcast receivers. getSystemService answers a language lookup from
 * the injected localization module and otherwise prefers services held in the Mortar scope over
 * the platform's. createCoreComponent can be called again to rebuild the component with
 * replacement modules set beforehand.
 */
package fwfm.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.common.collect.EvictingQueue;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import fwfm.app.broadcasts.BluetoothBroadcastReceiver;
import fwfm.app.broadcasts.HeadphonesBroadcastReceiver;
import fwfm.app.context.ContextHelper;
import fwfm.app.context.ResourceManager;
import fwfm.app.context.ResourceManagerImpl;
import fwfm.app.di.CoreComponent;
import fwfm.app.di.DaggerCoreComponent;
import fwfm.app.di.LocationDIModule;
import fwfm.app.di.MainModule;
import fwfm.app.di.NotificationManagerDIModule;
import fwfm.app.exceptions.UserFeedbackException;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.utils.GPCache;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mortar.MortarScope;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    private static App mInstance;
    /**
     * Shared Glide listener that only logs load failures; returning false from both callbacks
     * leaves Glide's normal handling, such as showing an error drawable or the loaded image, in
     * place.
     */
    public static RequestListener imageLoadErrorLogger = new RequestListener() {
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            Timber.e("Cant load image " + e.toString());
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };
    private GPCache mCahce;
    private MainModule mMainModule;
    private CoreComponent mCoreComponent;
    private MortarScope mMortarScope;
    private BluetoothBroadcastReceiver mBluetoothBroadcastReceiver;
    private HeadphonesBroadcastReceiver mHeadphonesBroadcastReceiver;
    private ResourceManager mResourceManager;

    /**
     * Holds at most 50,000 log lines; adding the 50,001st evicts the oldest. The queue itself is
     * not synchronized, which is why writes lock on it.
     */
    private Queue<String> buf = EvictingQueue.create(50000);
    private ThreadPoolExecutor mExecutor;

    @Inject
    LocalizationModule mLocalizationModule;

    public static App getInstance() {
        return mInstance;
    }

    private LocationDIModule mLocationDIModule = null;
    private NotificationManagerDIModule mNotificationManagerDIModule = null;
    private Handler mMainHandler;

    public Handler getMainHandler() {
        return mMainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LeakCanary.install(this);
        // No Timber tree is planted yet, so this line reaches neither the buffer nor Crashlytics.
        Timber.d("START_APP");
        Fabric.with(this, new Crashlytics());
        mInstance = this;
        // Created here because onCreate runs on the main thread, so work posted to this Handler
        // runs on the main looper.
        mMainHandler = new Handler();

        // Builds the Dagger component and Mortar scope early so getSystemService can serve them to
        // code that runs later in onCreate.
        initResources();

        Crashlytics.setLong("TIME",System.currentTimeMillis());

        final DateFormat dtf = new SimpleDateFormat("HH:mm:ss.SSS");

        // Keeps recent log lines in memory and forwards them to Crashlytics
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                String prior = "";
                // Priorities outside the six Log levels keep an empty prefix.
                switch (priority) {
                    case Log.WARN:
                        prior = "W:"; break;
                    case Log.VERBOSE:
                        prior = "V:"; break;
                    case Log.DEBUG:
                        prior = "D:"; break;
                    case Log.ERROR:
                        prior = "E:"; break;
                    case Log.INFO:
                        prior = "I:"; break;
                    case Log.ASSERT:
                        prior = "WTF:"; break;
                }
                // Example entry: "14:03:07.215: D:App: message". Threads log at once: the buffer's
                // lock guards it and the shared formatter.
                synchronized (buf) {
                    buf.add(dtf.format(Calendar.getInstance().getTime()) + ": "+prior+tag + ": "+ message);
                }

                // The throwable's message is appended after a space, so a call without a throwable
                // still sends the message with a trailing space.
                Crashlytics.log(priority, tag, message+" "+(t != null ? t.getMessage():""));
                // instanceof is false for null, so only a non-null UserFeedbackException is also
                // reported as a non-fatal exception, with its message stored under a key.
                if(t instanceof UserFeedbackException){
                    Crashlytics.setString("User feedback", t.getMessage());
                    Crashlytics.logException(t);
                }
            }
        });

        Timber.d("App: 5.2 (513)");
        Timber.d("Brand: " + Build.BRAND);
        Timber.d("Device: " + Build.DEVICE);
        Timber.d("Model: " + Build.MODEL);
        Timber.d("Product: " + Build.PRODUCT);
        Timber.d("Serial: " + Build.SERIAL);

        initGimbal();
        initFonts();
        JodaTimeAndroid.init(this);

        Picasso.Builder builder = new Picasso.Builder(this);
        // With an unbounded queue the pool never grows past its one core thread, so image loads
        // run one at a time; the 15-second idle timeout applies only to threads beyond the core
        // size.
        builder.executor(new ThreadPoolExecutor(1, 2, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>()));
        // 15 * 1024 * 1024 = 15,728,640 bytes kept in memory for decoded images.
        builder.memoryCache(new LruCache(15 * 1024 * 1024));
        Picasso.setSingletonInstance(builder.build());

        Realm.init(this);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);

        // Starts with one thread and adds up to two more only once 1,000 tasks are waiting; with 3
        // threads busy and the queue full, a further submit is rejected with
        // RejectedExecutionException. Threads beyond the first end after one idle minute.
        mExecutor = new ThreadPoolExecutor(1, 3, 1, TimeUnit.MINUTES,  new ArrayBlockingQueue<Runnable>(1000));


        // Fills mLocalizationModule, which is null until here; this must come before its init()
        // below and before any language lookup in getSystemService.
        ContextHelper.getCoreComponent(this).inject(this);

        mHeadphonesBroadcastReceiver = new HeadphonesBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Neither receiver is unregistered anywhere here, so both stay registered for the life of
        // the process.
        registerReceiver(mHeadphonesBroadcastReceiver, filter);

        IntentFilter bFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mBluetoothBroadcastReceiver = new BluetoothBroadcastReceiver();

        mLocalizationModule.init();
        registerReceiver(mBluetoothBroadcastReceiver, bFilter);
    }

    private void initResources() {
        mResourceManager = new ResourceManagerImpl();
        createCoreComponent();
    }

    /**
     * Reuses the MainModule once made, but builds a new LocationDIModule or
     * NotificationManagerDIModule on each call unless one was set through its setter. It replaces
     * both the component and the root scope, so references taken from the old scope keep pointing
     * at the old component.
     */
    public void createCoreComponent() {
        if (mMainModule == null)
            mMainModule =
                    new MainModule(this);

        mCoreComponent =
                DaggerCoreComponent.builder()
                        .mainModule(mMainModule)
                        .locationDIModule(mLocationDIModule != null ? mLocationDIModule : new LocationDIModule(this))
                        .notificationManagerDIModule(mNotificationManagerDIModule != null ? mNotificationManagerDIModule : new NotificationManagerDIModule())
                        .build();

        mMortarScope = MortarScope.buildRootScope()
                .withService(ResourceManager.SERVICE_NAME, mResourceManager)
                .withService(CoreComponent.SERVICE_NAME, mCoreComponent)
                .build(App.class.getName());
    }

    /**
     * Takes effect only on the next createCoreComponent call.
     */
    public void setLocationDIModule(LocationDIModule locationDIModule) {
        mLocationDIModule = locationDIModule;
    }

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roman.ttf")
                .setFontAttrId(labwerk.fwfm.fwfm.R.attr.fontPath)
                .build()
        );
    }

    private void initGimbal() {
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any class in them is loaded.
        MultiDex.install(this);
    }

    @Override
    public Object getSystemService(String name) {
        // The language key is checked first and needs the injected module, so asking for it before
        // injection fails. Other names go to the platform while the scope is not yet built, as
        // during attachBaseContext. After that, Mortar services shadow platform services of the
        // same name.
        if (name.equals("UserLanguageHolder"))
            return mLocalizationModule.getLocale().getCode().toLowerCase();
        else
        if (mMortarScope == null)
            return super.getSystemService(name);
        else
            return mMortarScope.hasService(name) ? mMortarScope.getService(name) : super.getSystemService(name);
    }

    public GPCache getCahce() {
        return mCahce;
    }

    public ThreadPoolExecutor getExecutor() {
        return mExecutor;
    }

    public Queue<String> getBuf() {
        // Returns the live queue, not a copy; readers must lock on it, as the tree does while
        // writing.
        return buf;
    }

    public void setmNotificationManagerDIModule(NotificationManagerDIModule mNotificationManagerDIModule) {
        // Like setLocationDIModule, takes effect only on the next createCoreComponent call.
        this.mNotificationManagerDIModule = mNotificationManagerDIModule;
    }
}
