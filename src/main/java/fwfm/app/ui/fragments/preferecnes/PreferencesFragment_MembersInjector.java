/*
 * Injects the preferences fragment: the base fragment injector runs first, then the localization
 * module, the settings module and the error reporter are taken from their providers and written
 * into the fragment's fields. Construction stores the four providers, and the static factory
 * simply wraps that constructor. Each injection calls every provider again, so separate fragments
 * may get different instances depending on binding scope.
 */
package fwfm.app.ui.fragments.preferecnes;

import dagger.MembersInjector;

import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.log.ErrorReporter;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<LocalizationModule> mLocalizationModuleProvider;
  private final Provider<SettingsModule> mSettingsModuleProvider;
  private final Provider<ErrorReporter> mErrorReporterProvider;

  public PreferencesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<ErrorReporter> mErrorReporterProvider) {
    // These checks are active only with assertions enabled; otherwise a null provider is kept and
    // fails at get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLocalizationModuleProvider != null;
    this.mLocalizationModuleProvider = mLocalizationModuleProvider;
    assert mSettingsModuleProvider != null;
    this.mSettingsModuleProvider = mSettingsModuleProvider;
    assert mErrorReporterProvider != null;
    this.mErrorReporterProvider = mErrorReporterProvider;
  }

  @Override
  public void injectMembers(PreferencesFragment instance) {
    // A null fragment is refused up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members first; the fragment's onCreateView triggers this whole sequence through the
    // core component.
    supertypeInjector.injectMembers(instance);
    instance.mLocalizationModule = mLocalizationModuleProvider.get();
    instance.mSettingsModule = mSettingsModuleProvider.get();
    instance.mErrorReporter = mErrorReporterProvider.get();
  }

  /**
   * Same result as the constructor, with the providers passed in the same order.
   */
  public static MembersInjector<PreferencesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<ErrorReporter> mErrorReporterProvider) {
    return new PreferencesFragment_MembersInjector(
        supertypeInjector,
        mLocalizationModuleProvider,
        mSettingsModuleProvider,
        mErrorReporterProvider);
  }
}
