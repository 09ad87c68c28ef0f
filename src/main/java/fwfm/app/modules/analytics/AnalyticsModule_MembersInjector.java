/*
 * Fills AnalyticsModule's injected fields from four providers. Three of the fields receive
 * DoubleCheckLazy wrappers, so each of those dependencies is fetched from its provider on the
 * first get and then reused. LocalizationModule is fetched at once. The constructor stores the
 * providers, and its asserts check for null only when assertions are enabled.
 */
package fwfm.app.modules.analytics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;

import javax.inject.Provider;

public final class AnalyticsModule_MembersInjector implements MembersInjector<AnalyticsModule> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<SafeKeyStore> keystoreProvider;
  private final Provider<PlaceAnalyticsModule> placeAnalyticsModuleProvider;
  private final Provider<LocalizationModule> localizationModuleProvider;

  public AnalyticsModule_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<SafeKeyStore> keystoreProvider,
      Provider<PlaceAnalyticsModule> placeAnalyticsModuleProvider,
      Provider<LocalizationModule> localizationModuleProvider) {
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert keystoreProvider != null;
    this.keystoreProvider = keystoreProvider;
    assert placeAnalyticsModuleProvider != null;
    this.placeAnalyticsModuleProvider = placeAnalyticsModuleProvider;
    assert localizationModuleProvider != null;
    this.localizationModuleProvider = localizationModuleProvider;
  }

  @Override
  public void injectMembers(AnalyticsModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mixpanelAPI = DoubleCheckLazy.create(mixpanelAPIProvider);
    instance.keystore = DoubleCheckLazy.create(keystoreProvider);
    // PlaceAnalyticsModule's own factory asks for an AnalyticsModule, so deferring it keeps it out
    // of the injection step. It is first built when startAnalytics is reached on the main thread.
    instance.placeAnalyticsModule = DoubleCheckLazy.create(placeAnalyticsModuleProvider);
    // Not lazy: the field holds a concrete instance right after injection, so fireEvent can call
    // getLocale directly.
    instance.localizationModule = localizationModuleProvider.get();
  }

  public static MembersInjector<AnalyticsModule> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<SafeKeyStore> keystoreProvider,
      Provider<PlaceAnalyticsModule> placeAnalyticsModuleProvider,
      Provider<LocalizationModule> localizationModuleProvider) {
    return new AnalyticsModule_MembersInjector(
        mixpanelAPIProvider, keystoreProvider, placeAnalyticsModuleProvider, localizationModuleProvider);
  }
}
