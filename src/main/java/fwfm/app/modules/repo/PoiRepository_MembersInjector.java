/*
 * Dagger members injector that fills the three injected fields of a PoiRepository from providers
 * it keeps since construction. The constructor rejects null providers, but only when Java
 * assertions are enabled, and injectMembers calls get() on each provider once per call.
 */
package fwfm.app.modules.repo;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class PoiRepository_MembersInjector implements MembersInjector<PoiRepository> {
  private final Provider<ApiScheme> mApiProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<SafeKeyStore> keyStoreProvider;

  public PoiRepository_MembersInjector(
      Provider<ApiScheme> mApiProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> keyStoreProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert keyStoreProvider != null;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public void injectMembers(PoiRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
    instance.keyStore = keyStoreProvider.get();
  }

  /**
   * Static factory that simply delegates to the constructor.
   */
  public static MembersInjector<PoiRepository> create(
      Provider<ApiScheme> mApiProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> keyStoreProvider) {
    return new PoiRepository_MembersInjector(mApiProvider, mBusProvider, keyStoreProvider);
  }
}
