/*
 * Adapts LocationDIModule.navigationManager into a Factory the graph can hold. get keeps no
 * instance, so two calls build two NavigationManagers, each with its own BeaconScanner and
 * EnterExitFilter.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.navigationManager.NavigationManager;

/**
 * Builds NavigationManager through LocationDIModule.navigationManager on each get call.
 */
public final class LocationDIModule_NavigationManagerFactory implements Factory<NavigationManager> {
  private final LocationDIModule module;

  public LocationDIModule_NavigationManagerFactory(LocationDIModule module) {
    // Enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NavigationManager get() {
    NavigationManager provided = module.navigationManager();
    // A null result is rejected here rather than where the manager is later used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationManager> create(LocationDIModule module) {
    return new LocationDIModule_NavigationManagerFactory(module);
  }
}
