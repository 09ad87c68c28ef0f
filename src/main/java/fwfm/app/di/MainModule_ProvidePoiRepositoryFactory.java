/*
 * Exposes MainModule.providePoiRepository as a Factory of PoiRepository; get delegates to the
 * module, and create constructs the factory for a given module.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.repo.PoiRepository;

/**
 * Builds PoiRepository through MainModule.providePoiRepository on each get call.
 */
public final class MainModule_ProvidePoiRepositoryFactory implements Factory<PoiRepository> {
  private final MainModule module;

  public MainModule_ProvidePoiRepositoryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PoiRepository get() {
    PoiRepository provided = module.providePoiRepository();
    // Stops a null repository at lookup with a NullPointerException, so the result of get can be
    // used without a null check.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PoiRepository> create(MainModule module) {
    return new MainModule_ProvidePoiRepositoryFactory(module);
  }
}
