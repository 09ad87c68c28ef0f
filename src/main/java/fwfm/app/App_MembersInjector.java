/*
 * Injects App's localization field for Dagger: injectMembers rejects null, runs the supertype
 * injector, then assigns a module taken from the provider, so each call asks the provider anew.
 */
package fwfm.app;

import android.support.multidex.MultiDexApplication;

import dagger.MembersInjector;

import fwfm.app.modules.localization.LocalizationModule;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {

    private final MembersInjector<MultiDexApplication> supertypeInjector;
    private final Provider<LocalizationModule> mLocalizationModuleProvider;

    public App_MembersInjector(
            MembersInjector<MultiDexApplication> supertypeInjector,
            Provider<LocalizationModule> mLocalizationModuleProvider) {
        // Plain Java assert; these null checks run only when assertions are enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mLocalizationModuleProvider != null;
        this.mLocalizationModuleProvider = mLocalizationModuleProvider;
    }

    @Override
    public void injectMembers(App instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Writes the package-private field directly, so this class has to stay in App's package.
        instance.mLocalizationModule = mLocalizationModuleProvider.get();
    }

    public static MembersInjector<App> create(
            MembersInjector<MultiDexApplication> supertypeInjector,
            Provider<LocalizationModule> mLocalizationModuleProvider) {
        return new App_MembersInjector(supertypeInjector, mLocalizationModuleProvider);
    }
}
