/*
 * Adapts MainModule.provideSettingsModule to the Factory interface, so a SettingsModule can be
 * fetched by calling get on the factory.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.settings.SettingsModule;

/**
 * Builds SettingsModule through MainModule.provideSettingsModule on each get call.
 */
public final class MainModule_ProvideSettingsModuleFactory implements Factory<SettingsModule> {
  private final MainModule module;

  public MainModule_ProvideSettingsModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsModule get() {
    SettingsModule provided = module.provideSettingsModule();
    // Null from the provider is not passed through; get throws NullPointerException, so every
    // returned SettingsModule is non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsModule> create(MainModule module) {
    return new MainModule_ProvideSettingsModuleFactory(module);
  }
}
