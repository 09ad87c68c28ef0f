/*
 * Exposes MainModule.getStartedModule as a Factory. Each get builds a new GetStartedModule on the
 * App, and null is refused.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.getStarted.GetStartedModule;

/**
 * Builds GetStartedModule through MainModule.getStartedModule on each get call.
 */
public final class MainModule_GetStartedModuleFactory implements Factory<GetStartedModule> {
  private final MainModule module;

  public MainModule_GetStartedModuleFactory(MainModule module) {
    // This assert is skipped when assertions are disabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public GetStartedModule get() {
    GetStartedModule provided = module.getStartedModule();
    // Catches a null result at once rather than downstream.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetStartedModule> create(MainModule module) {
    return new MainModule_GetStartedModuleFactory(module);
  }
}
