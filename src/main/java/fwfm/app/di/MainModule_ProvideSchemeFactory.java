/*
 * Makes the ApiScheme from MainModule.provideScheme available through Factory.get, with the module
 * captured at construction.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.networking.api.ApiScheme;

/**
 * Builds ApiScheme through MainModule.provideScheme on each get call.
 */
public final class MainModule_ProvideSchemeFactory implements Factory<ApiScheme> {
  private final MainModule module;

  public MainModule_ProvideSchemeFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiScheme get() {
    ApiScheme provided = module.provideScheme();
    // get fails fast with a NullPointerException when provideScheme yields null, so callers of get
    // never see a null ApiScheme.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiScheme> create(MainModule module) {
    return new MainModule_ProvideSchemeFactory(module);
  }
}
