/*
 * Yields a ContentNotificationTimeoutStopper through the Factory interface by forwarding each get
 * to MainModule.provideStopper, with the module reference fixed in the constructor.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;

/**
 * Builds ContentNotificationTimeoutStopper through MainModule.provideStopper on each get call.
 */
public final class MainModule_ProvideStopperFactory implements Factory<ContentNotificationTimeoutStopper> {
  private final MainModule module;

  public MainModule_ProvideStopperFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentNotificationTimeoutStopper get() {
    ContentNotificationTimeoutStopper provided = module.provideStopper();
    // Throws NullPointerException when provideStopper returns null, so a missing stopper fails at
    // lookup rather than when it is first used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentNotificationTimeoutStopper> create(MainModule module) {
    return new MainModule_ProvideStopperFactory(module);
  }
}
