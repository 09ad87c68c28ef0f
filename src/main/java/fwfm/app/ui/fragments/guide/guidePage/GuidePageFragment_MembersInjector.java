/*
 * Fills the injectable fields of a GuidePageFragment. The base-fragment members come first through
 * the supertype injector, then the event bus and the place notifications module from their
 * Providers. The providers are stored once at construction, and each is queried again on every
 * injectMembers call.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class GuidePageFragment_MembersInjector implements
    MembersInjector<GuidePageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider;

  public GuidePageFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Bus> mBusProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider) {  
    // These checks only run with assertions enabled. A null provider otherwise fails later, when
    // injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
    assert mPlaceNotificationsModuleProvider != null;
    this.mPlaceNotificationsModuleProvider = mPlaceNotificationsModuleProvider;
  }

  @Override
  public void injectMembers(GuidePageFragment instance) {
    // A null fragment throws before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are filled first, then the fragment's own bus and notifications module.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.mPlaceNotificationsModule = mPlaceNotificationsModuleProvider.get();
  }

  public static MembersInjector<GuidePageFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Bus> mBusProvider,
      Provider<PlaceNotificationsModule> mPlaceNotificationsModuleProvider) {  
    return new GuidePageFragment_MembersInjector(supertypeInjector, mBusProvider, mPlaceNotificationsModuleProvider);
  }
}
