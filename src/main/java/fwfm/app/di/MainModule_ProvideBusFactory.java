/*
 * Exposes MainModule.provideBus as a Factory, keeping the module reference and delegating to it on
 * every get call.
 */
package fwfm.app.di;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

/**
 * Builds Bus through MainModule.provideBus on each get call.
 */
public final class MainModule_ProvideBusFactory implements Factory<Bus> {
  private final MainModule module;

  public MainModule_ProvideBusFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideBus();
    // Rejects a null Bus with a NullPointerException instead of returning it to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(MainModule module) {
    return new MainModule_ProvideBusFactory(module);
  }
}
