/*
 * Wraps MainModule so that a PlaceNotificationsModule can be requested through Factory.get, which
 * calls providePlaceNotificationsModule each time and never returns null.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.notifications.PlaceNotificationsModule;

/**
 * Builds PlaceNotificationsModule through MainModule.providePlaceNotificationsModule on each get call.
 */
public final class MainModule_ProvidePlaceNotificationsModuleFactory implements Factory<PlaceNotificationsModule> {
  private final MainModule module;

  public MainModule_ProvidePlaceNotificationsModuleFactory(MainModule module) {
    // With assertions off this line does nothing, and a null module shows up only as a
    // NullPointerException when get calls through it.
    assert module != null;
    this.module = module;
  }

  @Override
  public PlaceNotificationsModule get() {
    PlaceNotificationsModule provided = module.providePlaceNotificationsModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PlaceNotificationsModule> create(MainModule module) {
    return new MainModule_ProvidePlaceNotificationsModuleFactory(module);
  }
}
