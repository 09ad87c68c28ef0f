/*
 * Sets the Bus and PoiRepository fields of a ContentGroupFragmet after the supertype injector has
 * filled the BaseFragment members. Its providers are fixed at construction, and each is asked for
 * a value on every injectMembers call.
 */
package fwfm.app.ui.fragments.poi;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class ContentGroupFragmet_MembersInjector
    implements MembersInjector<ContentGroupFragmet> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;

  public ContentGroupFragmet_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert poiRepositoryProvider != null;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  @Override
  public void injectMembers(ContentGroupFragmet instance) {
    // A null target fails fast here, before the supertype injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment members are set first, then mBus and then poiRepository.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
  }

  public static MembersInjector<ContentGroupFragmet> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    return new ContentGroupFragmet_MembersInjector(
        supertypeInjector, mBusProvider, poiRepositoryProvider);
  }
}
