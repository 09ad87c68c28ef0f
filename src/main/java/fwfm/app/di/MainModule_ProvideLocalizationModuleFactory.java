/*
 * Turns MainModule.provideLocalizationModule into a Factory: the constructor stores the module,
 * get delegates to it, and the static create method is an alternative to calling the constructor.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.localization.LocalizationModule;

/**
 * Builds LocalizationModule through MainModule.provideLocalizationModule on each get call.
 */
public final class MainModule_ProvideLocalizationModuleFactory implements Factory<LocalizationModule> {
  private final MainModule module;

  public MainModule_ProvideLocalizationModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalizationModule get() {
    LocalizationModule provided = module.provideLocalizationModule();
    // Guards against a null result, so get either returns a non-null module or throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalizationModule> create(MainModule module) {
    return new MainModule_ProvideLocalizationModuleFactory(module);
  }
}
