/*
 * Hands out FNotificationManager through the Factory interface by calling
 * NotificationManagerDIModule.provideManager on each get.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.notificationManager.FNotificationManager;

/**
 * Builds FNotificationManager through NotificationManagerDIModule.provideManager on each get call.
 */
public final class NotificationManagerDIModule_ProvideManagerFactory implements Factory<FNotificationManager> {
  private final NotificationManagerDIModule module;

  public NotificationManagerDIModule_ProvideManagerFactory(NotificationManagerDIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FNotificationManager get() {
    // The shown provideManager builds a new FNotificationManager per call, so repeated get calls
    // on this factory return distinct instances unless the module passed in overrides that method.
    FNotificationManager provided = module.provideManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FNotificationManager> create(NotificationManagerDIModule module) {
    return new NotificationManagerDIModule_ProvideManagerFactory(module);
  }
}
