/*
 * Fills the two injected module fields of NavigationDrawerFragment from providers. It runs
 * BaseFragment's injector on the same instance first. create and the constructor only store the
 * injectors and providers. Each injectMembers call asks every provider again, so whether fragments
 * share module instances depends on each provider's scoping.
 */
package fwfm.app.ui.fragments.navigation;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SettingsModule> mSettingsModuleProvider;
  private final Provider<AchivModule> mAchivModuleProvider;

  public NavigationDrawerFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<AchivModule> mAchivModuleProvider) {  assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSettingsModuleProvider != null;
    this.mSettingsModuleProvider = mSettingsModuleProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so BaseFragment's fields are filled before this subclass's
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.mSettingsModule = mSettingsModuleProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
  }

  public static MembersInjector<NavigationDrawerFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<AchivModule> mAchivModuleProvider) {
    return new NavigationDrawerFragment_MembersInjector(supertypeInjector, mSettingsModuleProvider, mAchivModuleProvider);
  }
}
