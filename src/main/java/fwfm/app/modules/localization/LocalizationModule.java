/*
 * Chooses and applies the app's display language. getLocale matches the current resource
 * configuration once and caches the result. switchLocale updates the configuration and persists
 * the code under the class name plus _locale. init restores that stored choice at startup, first
 * taking any language kept in account user data.
 */
package fwfm.app.modules.localization;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.settings.SettingsModule;

import java.util.Locale;

import javax.inject.Inject;

public class LocalizationModule {
    @Inject
    SafeKeyStore mKeyStore;

    @Inject
    Bus mBus;

    @Inject
    SettingsModule mSettingsModule;

    private FWFMLocale mCachedLocale = null;
    private final Context mContext;

    public LocalizationModule(Context c) {
        mContext = c;
        ContextHelper.getCoreComponent(c).inject(this);
    }

    /**
     * Returns the first constant whose code equals the argument, so "fr" yields FR while "it"
     * falls back to EN.
     */
    public static FWFMLocale findLocale(@NonNull String locale) {
        for (int i = 0; i < FWFMLocale.values().length; i++) {
            if (FWFMLocale.values()[i].getCode().equals(locale)) {
                return FWFMLocale.values()[i];
            }
        }

        return FWFMLocale.EN;
    }

    public FWFMLocale getLocale() {
        // Filled on the first call and replaced only by switchLocale, so later system language
        // changes are not seen here.
        if (mCachedLocale == null) {
            Locale l = mContext.getResources().getConfiguration().locale;
            for (FWFMLocale locale : FWFMLocale.values()) {
                if (locale.getCode().equals(l.getLanguage())) {
                    mCachedLocale = locale;
                    return locale;
                }
            }
            mCachedLocale = FWFMLocale.EN;
            return FWFMLocale.EN;
        } else {
            return mCachedLocale;
        }
    }


    public void switchLocale(@NonNull FWFMLocale locale, boolean force) {
        Resources res = mContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(locale.getCode());
        // Resources fetched from mContext afterwards resolve strings for the new language.
        res.updateConfiguration(conf, dm);
        // Clears the stored achievement flag when the language changes, not when init reapplies
        // the stored one.
        if (!locale.getCode().equals(mKeyStore.getString(LocalizationModule.class.getName() + "_locale", null))) {
            mKeyStore.putString("achiv_showed", null);
        }
        // Stored after the comparison above, so that check sees the previous code.
        mKeyStore.putString(LocalizationModule.class.getName() + "_locale", locale.getCode());      //not SECURE
        mCachedLocale = locale;
    }

    public void init() {
        try {
            // The stored value must be an enum constant name such as DE, since valueOf throws
            // otherwise. The exception is caught and printed, so startup continues with the
            // previously stored code.
            String acLang = AccountManager.get(mContext).getUserData(SettingsModule.LANG_ACCOUNT,
                    "lang_");
            if (acLang != null) {
                mKeyStore.putString(LocalizationModule.class.getName() + "_locale",
                        FWFMLocale.valueOf(acLang).getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mKeyStore.getString(LocalizationModule.class.getName() + "_locale", null) != null) {
            String s = mKeyStore.getString(LocalizationModule.class.getName() + "_locale", null);

            // The code matches the stored one, so switchLocale only reapplies it and refreshes the
            // cache. An unknown stored code changes nothing.
            for (FWFMLocale f : FWFMLocale.values()) {
                if (f.getCode().equals(s)) {
                    switchLocale(f, false);
                }
            }
        }
    }
}
