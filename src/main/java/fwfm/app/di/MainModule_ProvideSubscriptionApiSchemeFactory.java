/*
 * Gives out the SubscriptionApiScheme produced by MainModule.provideSubscriptionApiScheme; each
 * get call asks the module again and refuses a null answer.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.networking.api.SubscriptionApiScheme;

/**
 * Builds SubscriptionApiScheme through MainModule.provideSubscriptionApiScheme on each get call.
 */
public final class MainModule_ProvideSubscriptionApiSchemeFactory implements Factory<SubscriptionApiScheme> {
  private final MainModule module;

  public MainModule_ProvideSubscriptionApiSchemeFactory(MainModule module) {
    // This check depends on assertions being switched on; with them off, a null module is stored
    // and get later throws NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscriptionApiScheme get() {
    SubscriptionApiScheme provided = module.provideSubscriptionApiScheme();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubscriptionApiScheme> create(MainModule module) {
    return new MainModule_ProvideSubscriptionApiSchemeFactory(module);
  }
}
