/*
 * Fills MapFragment's three injected fields, Bus, NavigationManager and SafeKeyStore, from their
 * providers. It does so after the BaseFragment injector has handled the inherited fields. The
 * fields are package-private, which lets this class in the same package assign them directly.
 */
package fwfm.app.ui.fragments.map;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<NavigationManager> mPlacesModuleProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;

  public MapFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<SafeKeyStore> mKeyStoreProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // only noticed later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mPlacesModuleProvider != null;
    this.mPlacesModuleProvider = mPlacesModuleProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first, then each provider's get() is called once per injection;
    // whether that returns a new or a shared object depends on how the provider is scoped.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.mPlacesModule = mPlacesModuleProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor with these four arguments.
   */
  public static MembersInjector<MapFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<SafeKeyStore> mKeyStoreProvider) {
    return new MapFragment_MembersInjector(
        supertypeInjector, mBusProvider, mPlacesModuleProvider, mKeyStoreProvider);
  }
}
