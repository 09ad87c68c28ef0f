/*
 * Dagger members injector that sets a SectionRepository's API field from a stored provider; the
 * constructor's null check runs only when Java assertions are enabled.
 */
package fwfm.app.modules.repo;

import dagger.MembersInjector;

import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class SectionRepository_MembersInjector implements MembersInjector<SectionRepository> {
  private final Provider<ApiScheme> mApiProvider;

  public SectionRepository_MembersInjector(Provider<ApiScheme> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public void injectMembers(SectionRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static MembersInjector<SectionRepository> create(Provider<ApiScheme> mApiProvider) {
    return new SectionRepository_MembersInjector(mApiProvider);
  }
}
