/*
 * Holds three persisted on/off notification toggles as RxJava BehaviorSubjects and performs full
 * app resets. The constructor must run injection first, because it reads the lazily injected key
 * store to seed each subject, then subscribes writers that store every emitted value back under a
 * key store key. Both resetApp overloads turn all toggles back on, stop place monitoring, clean
 * the key store, switch locale and finally call doRestart. doRestart schedules a relaunch, then
 * runs pm clear for the package.
 */
package fwfm.app.modules.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import dagger.Lazy;

import fwfm.app.App;
import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.FWFMLocale;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.notifications.PlaceNotificationsModule;

import java.util.Locale;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;

public class SettingsModule {
    @Inject
    Lazy<SafeKeyStore> mKeyStore;
    @Inject
    Lazy<LocalizationModule> mLocalizationModule;
    @Inject
    Lazy<PlaceNotificationsModule> mPlaceNotificationsModule;

    private final Context mContext;
    BehaviorSubject<Boolean> mPoiNotificationEnabled;
    BehaviorSubject<Boolean> mArNotificationEnabled;
    BehaviorSubject<Boolean> mThNotificationEnabled;

    /**
     * Account used as a language store through AccountManager. It is built in a static
     * initializer, so App.getInstance() must already return the application when this class is
     * first loaded.
     */
    public static final Account LANG_ACCOUNT = new Account("Visitor Guide", App.getInstance().getPackageName() + ".APP_PROFILE__");

    public SettingsModule(Context c) {
        mContext = c;
        // Injection has to come first: the lines below call mKeyStore.get(), and that field is
        // null until the component fills it.
        ContextHelper.getCoreComponent(c).inject(this);

        // Each subject starts with the stored string parsed as a boolean, defaulting to true when
        // the key is absent. Any stored value other than a case-insensitive "true" parses as
        // false.
        mPoiNotificationEnabled = BehaviorSubject.create(Boolean.parseBoolean(mKeyStore.get().getString("ar_notification_enabled", Boolean.TRUE.toString())));
        mArNotificationEnabled = BehaviorSubject.create(Boolean.parseBoolean(mKeyStore.get().getString("th_notification_enabled", Boolean.TRUE.toString())));
        mThNotificationEnabled = BehaviorSubject.create(Boolean.parseBoolean(mKeyStore.get().getString("poi_notification_enabled", Boolean.TRUE.toString())));

        // BehaviorSubject replays its current value on subscribe, so each writer immediately
        // stores the seeded value once, then persists every later onNext. Errors go to Crashlytics
        // instead of being thrown.
        mPoiNotificationEnabled.onBackpressureLatest().subscribe(
                aBoolean -> mKeyStore.get().putString("ar_notification_enabled", aBoolean.toString()),
                Crashlytics::logException
        );

        mArNotificationEnabled.onBackpressureLatest().subscribe(
                aBoolean -> mKeyStore.get().putString("th_notification_enabled", aBoolean.toString()),
                Crashlytics::logException
        );

        mThNotificationEnabled.onBackpressureLatest().subscribe(
                aBoolean -> mKeyStore.get().putString("poi_notification_enabled", aBoolean.toString()),
                Crashlytics::logException
        );
    }

    public BehaviorSubject<Boolean> getPoiNotificationEnabledSubject() {
        return mPoiNotificationEnabled;
    }

    public BehaviorSubject<Boolean> getArNotificationEnabledSubject() {
        return mArNotificationEnabled;
    }

    public BehaviorSubject<Boolean> getThNotificationEnabledSubject() {
        return mThNotificationEnabled;
    }

    public void resetApp(boolean resetLang)
    {
        //reset local data
        SharedPreferences prefr = mContext.getSharedPreferences("GIMBAL_PLACE_REPO", Context.MODE_PRIVATE);
        prefr.edit().clear().apply();

        //reset local data
        mContext.getSharedPreferences("VisitRepository.gimbalBeacons", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();

        //change locale
        FWFMLocale lang;
        // With resetLang true, the locale comes from the device language, e.g. a German device
        // gives findLocale("de"), and the account's lang_ data is cleared. Otherwise the locale
        // saved under this module's key store key is reused; it has to be read here, before the
        // key store is cleaned below.
        if(resetLang) {
            lang = LocalizationModule.findLocale(Locale.getDefault().getLanguage().toLowerCase());
            AccountManager.get(mContext).setUserData(LANG_ACCOUNT, "lang_", null);
        } else {
            lang = LocalizationModule.findLocale(mKeyStore.get().getString(LocalizationModule.class.getName() + "_locale", null));
        }

        // Each onNext also writes through the subscribers set up in the constructor, so these
        // writes reach the key store before clean() runs below.
        mPoiNotificationEnabled.onNext(true);
        mArNotificationEnabled.onNext(true);
        mThNotificationEnabled.onNext(true);

        mPlaceNotificationsModule.get().stopMonitoring();
        mKeyStore.get().clean();
        mLocalizationModule.get().switchLocale(lang, true);

        // Restart comes last, so every reset step above has already been issued.
        doRestart(mContext);
    }

    /**
     * Same reset as above, but with an explicit locale that is also saved in the account. A null
     * locale throws NullPointerException at toString().
     */
    public void resetApp(FWFMLocale locale)
    {
        Bundle extra = new Bundle(1);

        extra.putString("lang__", locale.toString());
        // addAccountExplicitly does nothing and returns false when the account already exists, so
        // setUserData on the next line is what updates the language for an existing account.
        AccountManager.get(mContext).addAccountExplicitly(LANG_ACCOUNT, "PASS", extra);
        AccountManager.get(mContext).setUserData(LANG_ACCOUNT, "lang_", locale.toString());

        mPoiNotificationEnabled.onNext(true);
        mArNotificationEnabled.onNext(true);
        mThNotificationEnabled.onNext(true);

        mPlaceNotificationsModule.get().stopMonitoring();
        mKeyStore.get().clean();
        mLocalizationModule.get().switchLocale(locale, true);

        doRestart(mContext);
    }

    /**
     * Relaunches the app by scheduling its launch intent five seconds from now through
     * AlarmManager, then clears preferences. A null context, package manager or launch intent is
     * logged and skipped, and any exception is caught and logged rather than thrown.
     */
    public static void doRestart(Context c){
        try{
            if (c != null) {
                PackageManager pm = c.getPackageManager();
                if (pm != null) {
                    Intent mStartActivity = pm.getLaunchIntentForPackage(c.getPackageName());
                    if (mStartActivity != null) {
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        int mPendingIntentId = 2321036;
                        // FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same
                        // request code and intent before creating this one, so repeated restarts
                        // leave only the newest alarm.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(c, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                        // RTC uses wall-clock time and does not wake the device; the alarm is due
                        // 5 * 1000 ms after now.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + (5 * 1000), mPendingIntent);
                        clearPreferences();
                    } else {
                        Log.e("TAG", "Was not able to restart application, mStartActivity null");
                    }
                } else {
                    Log.e("TAG", "Was not able to restart application, PM null");
                }
            } else {
                Log.e("TAG", "Was not able to restart application, Context null");
            }
        }catch (Exception ex){
            Log.e("TAG", "Was not able to restart application");
        }
    }

    /**
     * Runs the shell command pm clear with this app's package name; any failure is only printed,
     * never propagated.
     */
    private static void clearPreferences() {
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("pm clear " + App.getInstance().getPackageName());
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
