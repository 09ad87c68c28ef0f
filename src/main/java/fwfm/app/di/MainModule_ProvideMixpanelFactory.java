/*
 * Lets callers obtain a MixpanelAPI from MainModule through the Factory interface, calling
 * provideMixpanel anew on every get.
 */
package fwfm.app.di;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;

/**
 * Builds MixpanelAPI through MainModule.provideMixpanel on each get call.
 */
public final class MainModule_ProvideMixpanelFactory implements Factory<MixpanelAPI> {
  private final MainModule module;

  public MainModule_ProvideMixpanelFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MixpanelAPI get() {
    MixpanelAPI provided = module.provideMixpanel();
    // A null MixpanelAPI is turned into a NullPointerException with a fixed message, so the
    // failure surfaces at lookup time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MixpanelAPI> create(MainModule module) {
    return new MainModule_ProvideMixpanelFactory(module);
  }
}
