/*
 * Fills NewsletterFragment's three injected fields, the newsletter module, the key store and the
 * analytics module, from providers. Before that it runs BaseFragment's injector on the same
 * instance. The constructor and create only store the injectors and providers. Values are obtained
 * from each provider on every injectMembers call.
 */
package fwfm.app.ui.fragments.newsletter;

import dagger.MembersInjector;

import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.newsletter.NewsletterModule;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class NewsletterFragment_MembersInjector implements MembersInjector<NewsletterFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<NewsletterModule> mNewsletterModuleProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<AnalyticsModule> analyticsModuleProvider;

  public NewsletterFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<NewsletterModule> mNewsletterModuleProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {  assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNewsletterModuleProvider != null;
    this.mNewsletterModuleProvider = mNewsletterModuleProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
  }

  @Override
  public void injectMembers(NewsletterFragment instance) {
    // A null instance is rejected up front, so the supertype injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so any BaseFragment state is in place before the subclass
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    // The three fields are assigned directly, so they must stay non-private and in this package
    // for this injector to compile.
    instance.mNewsletterModule = mNewsletterModuleProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.analyticsModule = analyticsModuleProvider.get();
  }

  public static MembersInjector<NewsletterFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<NewsletterModule> mNewsletterModuleProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<AnalyticsModule> analyticsModuleProvider) {
    return new NewsletterFragment_MembersInjector(supertypeInjector, mNewsletterModuleProvider, mKeyStoreProvider, analyticsModuleProvider);
  }
}
