/*
 * Injects a content fragment's dependencies: the base fragment injector runs first, then four
 * fields are set from providers, namely the event bus, a key store, the networking module and the
 * analytics module. The providers are captured once, at construction or through the static
 * factory, and each injection asks all of them again. The assignments happen in declaration order,
 * but none reads another, so only the supertype-first step is an ordering rule. A null target is
 * rejected before anything is injected.
 */
package fwfm.app.ui.fragments.poi.content;

import com.arellomobile.mvp.BaseMvpFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.networking.NetworkingModule;

import javax.inject.Provider;

public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  /**
   * Injector for the base fragment type, which covers the members the base class declares.
   */
  private final MembersInjector<BaseMvpFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<NetworkingModule> mNetworkingModuleProvider;
  private final Provider<AnalyticsModule> analyticsModuleProvider;

  public ContentFragment_MembersInjector(
      MembersInjector<BaseMvpFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<NetworkingModule> mNetworkingModuleProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {
    // Assertions guard construction only when enabled; otherwise a null provider fails later, at
    // get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert mNetworkingModuleProvider != null;
    this.mNetworkingModuleProvider = mNetworkingModuleProvider;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // The explicit check makes a null target fail with a clear message instead of partway through
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment members first, so a fragment is never left with only subclass fields set.
    supertypeInjector.injectMembers(instance);
    // Every get() here may return a new or a shared object depending on the provider's binding.
    instance.mBus = mBusProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.mNetworkingModule = mNetworkingModuleProvider.get();
    instance.analyticsModule = analyticsModuleProvider.get();
  }

  public static MembersInjector<ContentFragment> create(
      MembersInjector<BaseMvpFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<NetworkingModule> mNetworkingModuleProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {
    return new ContentFragment_MembersInjector(
        supertypeInjector,
        mBusProvider,
        mKeyStoreProvider,
        mNetworkingModuleProvider,
        analyticsModuleProvider);
  }
}
