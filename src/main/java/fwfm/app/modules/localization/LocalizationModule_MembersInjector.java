/*
 * Fills the three injected fields of a LocalizationModule: SafeKeyStore, event Bus and
 * SettingsModule. create wraps the providers, and injectMembers assigns mKeyStore, mBus and
 * mSettingsModule in that order. A provider that throws partway therefore leaves the later fields
 * unset.
 */
package fwfm.app.modules.localization;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.settings.SettingsModule;

import javax.inject.Provider;

public final class LocalizationModule_MembersInjector implements MembersInjector<LocalizationModule> {
    private final Provider<SafeKeyStore> mKeyStoreProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<SettingsModule> mSettingsModuleProvider;

    public LocalizationModule_MembersInjector(Provider<SafeKeyStore> mKeyStoreProvider, Provider<Bus> mBusProvider, Provider<SettingsModule> mSettingsModuleProvider) {
        // Each assert runs only when Java assertions are enabled. Without them a null provider is
        // stored and fails only when injectMembers calls it.
        assert mKeyStoreProvider != null;
        this.mKeyStoreProvider = mKeyStoreProvider;
        assert mBusProvider != null;
        this.mBusProvider = mBusProvider;
        assert mSettingsModuleProvider != null;
        this.mSettingsModuleProvider = mSettingsModuleProvider;
    }

    @Override
    public void injectMembers(LocalizationModule instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mKeyStore = mKeyStoreProvider.get();
        instance.mBus = mBusProvider.get();
        instance.mSettingsModule = mSettingsModuleProvider.get();
    }

    public static MembersInjector<LocalizationModule> create(Provider<SafeKeyStore> mKeyStoreProvider, Provider<Bus> mBusProvider, Provider<SettingsModule> mSettingsModuleProvider) {
        return new LocalizationModule_MembersInjector(mKeyStoreProvider, mBusProvider, mSettingsModuleProvider);
    }
}
