/*
 * Wraps MainModule so a SyncModule is obtained through Factory.get, which forwards to
 * provideSyncModule on each call.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.sync.SyncModule;

/**
 * Builds SyncModule through MainModule.provideSyncModule on each get call.
 */
public final class MainModule_ProvideSyncModuleFactory implements Factory<SyncModule> {
  private final MainModule module;

  public MainModule_ProvideSyncModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SyncModule get() {
    SyncModule provided = module.provideSyncModule();
    // A null SyncModule is turned into a NullPointerException here instead of being handed to the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SyncModule> create(MainModule module) {
    return new MainModule_ProvideSyncModuleFactory(module);
  }
}
