/*
 * Adapts MainModule's authorization provider method to the Factory interface, so a caller holding
 * only the factory can obtain an AuthorizationModule by calling get.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.auth.AuthorizationModule;

/**
 * Builds AuthorizationModule through MainModule.provideAuthorizationModule on each get call.
 */
public final class MainModule_ProvideAuthorizationModuleFactory implements Factory<AuthorizationModule> {
  private final MainModule module;

  public MainModule_ProvideAuthorizationModuleFactory(MainModule module) {
    // The assert runs only when the JVM enables assertions; otherwise a null module is stored and
    // the first get fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthorizationModule get() {
    AuthorizationModule provided = module.provideAuthorizationModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthorizationModule> create(MainModule module) {
    return new MainModule_ProvideAuthorizationModuleFactory(module);
  }
}
