/*
 * Wraps MainModule so that each get call asks provideBluetoothModule for a BluetoothModule, and
 * create builds the wrapper from a module instance.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.bluetooth.BluetoothModule;

/**
 * Builds BluetoothModule through MainModule.provideBluetoothModule on each get call.
 */
public final class MainModule_ProvideBluetoothModuleFactory implements Factory<BluetoothModule> {
  private final MainModule module;

  public MainModule_ProvideBluetoothModuleFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BluetoothModule get() {
    BluetoothModule provided = module.provideBluetoothModule();
    // A null from the provider becomes a NullPointerException here, so get never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BluetoothModule> create(MainModule module) {
    return new MainModule_ProvideBluetoothModuleFactory(module);
  }
}
