/*
 * Gives the graph a Factory over MainModule.provicdFloorModule. get keeps no result, so each call
 * is a new FloorModule.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.floor.FloorModule;

/**
 * Builds FloorModule through MainModule.provicdFloorModule on each get call.
 */
public final class MainModule_ProvicdFloorModuleFactory implements Factory<FloorModule> {
  private final MainModule module;

  public MainModule_ProvicdFloorModuleFactory(MainModule module) {
    // Takes effect only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FloorModule get() {
    FloorModule provided = module.provicdFloorModule();
    // Turns a null result into an immediate exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FloorModule> create(MainModule module) {
    return new MainModule_ProvicdFloorModuleFactory(module);
  }
}
