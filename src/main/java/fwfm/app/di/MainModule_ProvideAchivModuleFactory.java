/*
 * Factory over MainModule.provideAchivModule. Each get makes a new AchivModule, and a null one is
 * refused.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.achiv.AchivModule;

/**
 * Builds AchivModule through MainModule.provideAchivModule on each get call.
 */
public final class MainModule_ProvideAchivModuleFactory implements Factory<AchivModule> {
  private final MainModule module;

  public MainModule_ProvideAchivModuleFactory(MainModule module) {
    // Skipped unless Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AchivModule get() {
    AchivModule provided = module.provideAchivModule();
    // A null result fails here, before any caller sees it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AchivModule> create(MainModule module) {
    return new MainModule_ProvideAchivModuleFactory(module);
  }
}
