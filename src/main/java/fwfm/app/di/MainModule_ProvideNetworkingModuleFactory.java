/*
 * Holds one MainModule and answers every get with the NetworkingModule that its
 * provideNetworkingModule method returns, failing instead of returning null.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.networking.NetworkingModule;

/**
 * Builds NetworkingModule through MainModule.provideNetworkingModule on each get call.
 */
public final class MainModule_ProvideNetworkingModuleFactory implements Factory<NetworkingModule> {
  private final MainModule module;

  public MainModule_ProvideNetworkingModuleFactory(MainModule module) {
    // This null check on the module depends on Java assertions being enabled at run time and is
    // skipped when they are off.
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkingModule get() {
    NetworkingModule provided = module.provideNetworkingModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkingModule> create(MainModule module) {
    return new MainModule_ProvideNetworkingModuleFactory(module);
  }
}
