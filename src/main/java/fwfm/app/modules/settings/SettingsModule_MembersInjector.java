/*
 * Dagger members injector for SettingsModule that hands it lazy wrappers instead of resolved
 * objects. Each of the three providers is wrapped in DoubleCheckLazy. The key store, localization
 * module and place notifications module are therefore only obtained when SettingsModule first
 * calls get(), and the same instance is returned afterwards. Assertions in the constructor reject
 * null providers when they are enabled.
 */
package fwfm.app.modules.settings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.notifications.PlaceNotificationsModule;

import javax.inject.Provider;

public final class SettingsModule_MembersInjector implements MembersInjector<SettingsModule> {
  private final Provider<SafeKeyStore> mKeyStoreProvider;

  private final Provider<LocalizationModule> mLocalizationModuleProvider;

  private final Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider;

  public SettingsModule_MembersInjector(
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider) {
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert mLocalizationModuleProvider != null;
    this.mLocalizationModuleProvider = mLocalizationModuleProvider;
    assert mPlaceNotificationsModuleProvider != null;
    this.mPlaceNotificationsModuleProvider = mPlaceNotificationsModuleProvider;
  }

  @Override
  public void injectMembers(SettingsModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mKeyStore = DoubleCheckLazy.create(mKeyStoreProvider);
    instance.mLocalizationModule = DoubleCheckLazy.create(mLocalizationModuleProvider);
    instance.mPlaceNotificationsModule = DoubleCheckLazy.create(mPlaceNotificationsModuleProvider);
  }

  /**
   * Static factory that forwards all three providers, in order, to the constructor.
   */
  public static MembersInjector<SettingsModule> create(
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider) {
    return new SettingsModule_MembersInjector(
        mKeyStoreProvider,
        mLocalizationModuleProvider,
        mPlaceNotificationsModuleProvider);
  }
}
