/*
 * Supplies SectionRepository by delegating each get call to MainModule.provideSectionRepository
 * and rejecting a null result; create is a static shortcut for the constructor.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.repo.SectionRepository;

/**
 * Builds SectionRepository through MainModule.provideSectionRepository on each get call.
 */
public final class MainModule_ProvideSectionRepositoryFactory implements Factory<SectionRepository> {
  private final MainModule module;

  public MainModule_ProvideSectionRepositoryFactory(MainModule module) {
    // Enforced only when assertions are enabled; otherwise a null module causes a
    // NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SectionRepository get() {
    SectionRepository provided = module.provideSectionRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SectionRepository> create(MainModule module) {
    return new MainModule_ProvideSectionRepositoryFactory(module);
  }
}
