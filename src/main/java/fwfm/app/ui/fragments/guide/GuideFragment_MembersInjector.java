/*
 * Fills the injectable fields of a GuideFragment. The base-fragment members are filled first
 * through the supertype injector. Then the key store, event bus, place notifications module and
 * get-started module are each taken from their own Provider. The five collaborators are passed in
 * once, through create or the constructor, and kept for the injector's lifetime. Each
 * injectMembers call asks every provider again, so whether a fragment gets a fresh or a shared
 * instance depends on that provider.
 */
package fwfm.app.ui.fragments.guide;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class GuideFragment_MembersInjector implements
    MembersInjector<GuideFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider;
  private final Provider<GetStartedModule> getStartedModuleProvider;

  public GuideFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<Bus> mBusProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider,
      Provider<GetStartedModule> getStartedModuleProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider is only
    // noticed when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
    assert mPlaceNotificationsModuleProvider != null;
    this.mPlaceNotificationsModuleProvider = mPlaceNotificationsModuleProvider;  
    assert getStartedModuleProvider != null;
    this.getStartedModuleProvider = getStartedModuleProvider;
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment fields are filled before the GuideFragment's own fields, so the subclass
    // assignments always come last.
    supertypeInjector.injectMembers(instance);
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mPlaceNotificationsModule = mPlaceNotificationsModuleProvider.get();
    instance.getStartedModule = getStartedModuleProvider.get();
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as
   * MembersInjector<GuideFragment>.
   */
  public static MembersInjector<GuideFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<Bus> mBusProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider,
      Provider<GetStartedModule> getStartedModuleProvider) {  
    return new GuideFragment_MembersInjector(supertypeInjector, mKeyStoreProvider, mBusProvider, mPlaceNotificationsModuleProvider, getStartedModuleProvider);
  }
}
