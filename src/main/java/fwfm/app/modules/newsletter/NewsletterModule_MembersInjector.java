/*
 * Dagger member injector that sets NewsletterModule's mApiScheme field from a provider of
 * SubscriptionApiScheme. The constructor only keeps the provider, and injectMembers rejects a null
 * target with a NullPointerException.
 */
package fwfm.app.modules.newsletter;

import dagger.MembersInjector;

import fwfm.app.networking.api.SubscriptionApiScheme;

import javax.inject.Provider;

public final class NewsletterModule_MembersInjector implements MembersInjector<NewsletterModule> {
  private final Provider<SubscriptionApiScheme> mApiSchemeProvider;

  public NewsletterModule_MembersInjector(Provider<SubscriptionApiScheme> mApiSchemeProvider) {  
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
  }

  @Override
  public void injectMembers(NewsletterModule instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is drawn from the provider on each injection, so sharing between modules follows the
    // provider's scoping.
    instance.mApiScheme = mApiSchemeProvider.get();
  }

  public static MembersInjector<NewsletterModule> create(Provider<SubscriptionApiScheme> mApiSchemeProvider) {  
      return new NewsletterModule_MembersInjector(mApiSchemeProvider);
  }
}
