/*
 * Sets the Bus, ContentNotificationTimeoutStopper and AnalyticsModule fields of a
 * PoiDetailsFragment after the supertype injector has filled the BaseFragment members. Injection
 * must happen before the fragment uses these fields: the stopper in onCreate and onStop, the bus
 * in onCreateView and onDestroyView, and analytics in its scroll handler.
 */
package fwfm.app.ui.fragments.poi;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class PoiDetailsFragment_MembersInjector
    implements MembersInjector<PoiDetailsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<ContentNotificationTimeoutStopper> timeoutStopperProvider;
  private final Provider<AnalyticsModule> analyticsModuleProvider;

  public PoiDetailsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<ContentNotificationTimeoutStopper> timeoutStopperProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {
    // These asserts run only with assertions enabled; without them a null provider is stored
    // silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert timeoutStopperProvider != null;
    this.timeoutStopperProvider = timeoutStopperProvider;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
  }

  @Override
  public void injectMembers(PoiDetailsFragment instance) {
    // A null target throws before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members come first, then the bus, the stopper and analytics; get() is called on every
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.timeoutStopper = timeoutStopperProvider.get();
    instance.analyticsModule = analyticsModuleProvider.get();
  }

  /**
   * This factory is equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<PoiDetailsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<ContentNotificationTimeoutStopper> timeoutStopperProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {
    return new PoiDetailsFragment_MembersInjector(
        supertypeInjector, mBusProvider, timeoutStopperProvider, analyticsModuleProvider);
  }
}
