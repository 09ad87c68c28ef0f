/*
 * Sets an AchivModule's ApiScheme and SafeKeyStore fields from two providers. Unlike injectors
 * with a supertype step, it writes only these two fields. It fetches each value from its provider
 * on every injectMembers call. A null target throws NullPointerException before either provider is
 * used, and the constructor's asserts check for null providers only when assertions are enabled.
 */
package fwfm.app.modules.achiv;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class AchivModule_MembersInjector implements MembersInjector<AchivModule> {
  private final Provider<ApiScheme> mApiSchemeProvider;
  private final Provider<SafeKeyStore> keyStoreProvider;

  public AchivModule_MembersInjector(
      Provider<ApiScheme> mApiSchemeProvider, Provider<SafeKeyStore> keyStoreProvider) {
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
    assert keyStoreProvider != null;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public void injectMembers(AchivModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiScheme = mApiSchemeProvider.get();
    instance.keyStore = keyStoreProvider.get();
  }

  public static MembersInjector<AchivModule> create(
      Provider<ApiScheme> mApiSchemeProvider, Provider<SafeKeyStore> keyStoreProvider) {
    return new AchivModule_MembersInjector(mApiSchemeProvider, keyStoreProvider);
  }
}
