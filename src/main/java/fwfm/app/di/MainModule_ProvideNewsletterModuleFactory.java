/*
 * Provides NewsletterModule through the Factory interface by calling
 * MainModule.provideNewsletterModule each time get runs; the module reference is fixed at
 * construction.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.newsletter.NewsletterModule;

/**
 * Builds NewsletterModule through MainModule.provideNewsletterModule on each get call.
 */
public final class MainModule_ProvideNewsletterModuleFactory implements Factory<NewsletterModule> {
  private final MainModule module;

  public MainModule_ProvideNewsletterModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NewsletterModule get() {
    NewsletterModule provided = module.provideNewsletterModule();
    // Null output from the provider is an error here, reported as a NullPointerException rather
    // than passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsletterModule> create(MainModule module) {
    return new MainModule_ProvideNewsletterModuleFactory(module);
  }
}
