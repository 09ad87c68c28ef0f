/*
 * Bridges MainModule's provideMuseumContentModule to the Factory type; create and the constructor
 * build the factory the same way, and get forwards each request to the module.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.museumContent.MuseumContentModule;

/**
 * Builds MuseumContentModule through MainModule.provideMuseumContentModule on each get call.
 */
public final class MainModule_ProvideMuseumContentModuleFactory implements Factory<MuseumContentModule> {
  private final MainModule module;

  public MainModule_ProvideMuseumContentModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MuseumContentModule get() {
    MuseumContentModule provided = module.provideMuseumContentModule();
    // Whatever the provider returns is passed back unchanged unless it is null, which ends in a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MuseumContentModule> create(MainModule module) {
    return new MainModule_ProvideMuseumContentModuleFactory(module);
  }
}
