/*
 * Dagger member injector that sets MuseumContentModule's mApiScheme field from a provider. create
 * and the constructor only keep the provider; a value is drawn each time injectMembers runs.
 */
package fwfm.app.modules.museumContent;

import dagger.MembersInjector;

import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class MuseumContentModule_MembersInjector implements MembersInjector<MuseumContentModule> {
  private final Provider<ApiScheme> mApiSchemeProvider;

  public MuseumContentModule_MembersInjector(Provider<ApiScheme> mApiSchemeProvider) {  
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
  }

  @Override
  public void injectMembers(MuseumContentModule instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether modules share one ApiScheme
    // depends on the provider's scoping.
    instance.mApiScheme = mApiSchemeProvider.get();
  }

  public static MembersInjector<MuseumContentModule> create(Provider<ApiScheme> mApiSchemeProvider) {  
      return new MuseumContentModule_MembersInjector(mApiSchemeProvider);
  }
}
