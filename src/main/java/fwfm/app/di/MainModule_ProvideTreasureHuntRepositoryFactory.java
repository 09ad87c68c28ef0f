/*
 * Exposes MainModule.provideTreasureHuntRepository as a Factory; get delegates to the module on
 * each call.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.repo.TreasurehuntRepository;

/**
 * Builds TreasurehuntRepository through MainModule.provideTreasureHuntRepository on each get call.
 */
public final class MainModule_ProvideTreasureHuntRepositoryFactory implements Factory<TreasurehuntRepository> {
  private final MainModule module;

  public MainModule_ProvideTreasureHuntRepositoryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TreasurehuntRepository get() {
    TreasurehuntRepository provided = module.provideTreasureHuntRepository();
    // Enforces a non-null result: get returns the repository or throws NullPointerException with a
    // fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the public constructor, but returns the Factory interface type.
   */
  public static Factory<TreasurehuntRepository> create(MainModule module) {
    return new MainModule_ProvideTreasureHuntRepositoryFactory(module);
  }
}
