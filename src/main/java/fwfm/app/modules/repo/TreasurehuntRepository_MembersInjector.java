/*
 * Dagger members injector that gives a TreasurehuntRepository its API scheme from a stored
 * provider, which the constructor checks for null only under enabled assertions.
 */
package fwfm.app.modules.repo;

import dagger.MembersInjector;

import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class TreasurehuntRepository_MembersInjector
    implements MembersInjector<TreasurehuntRepository> {
  private final Provider<ApiScheme> mApiSchemeProvider;

  public TreasurehuntRepository_MembersInjector(Provider<ApiScheme> mApiSchemeProvider) {
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
  }

  @Override
  public void injectMembers(TreasurehuntRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiScheme = mApiSchemeProvider.get();
  }

  /**
   * Static factory; delegates to the constructor with the same provider.
   */
  public static MembersInjector<TreasurehuntRepository> create(
      Provider<ApiScheme> mApiSchemeProvider) {
    return new TreasurehuntRepository_MembersInjector(mApiSchemeProvider);
  }
}
