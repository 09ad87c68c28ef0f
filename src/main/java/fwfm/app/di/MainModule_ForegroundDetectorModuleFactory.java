/*
 * Wraps one MainModule so the graph can call its foregroundDetectorModule method. get stores
 * nothing, so each call builds a new ForegroundDetectorModule and rejects a null result.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;

/**
 * Builds ForegroundDetectorModule through MainModule.foregroundDetectorModule on each get call.
 */
public final class MainModule_ForegroundDetectorModuleFactory implements Factory<ForegroundDetectorModule> {
  private final MainModule module;

  public MainModule_ForegroundDetectorModuleFactory(MainModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ForegroundDetectorModule get() {
    ForegroundDetectorModule provided = module.foregroundDetectorModule();
    // Fails at the first get, not later when the detector is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForegroundDetectorModule> create(MainModule module) {
    return new MainModule_ForegroundDetectorModuleFactory(module);
  }
}
