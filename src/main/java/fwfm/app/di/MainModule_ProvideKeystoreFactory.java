/*
 * Supplies SafeKeyStore to callers by holding a MainModule and calling its provideKeystore method
 * whenever get is invoked.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.keystore.SafeKeyStore;

/**
 * Builds SafeKeyStore through MainModule.provideKeystore on each get call.
 */
public final class MainModule_ProvideKeystoreFactory implements Factory<SafeKeyStore> {
  private final MainModule module;

  public MainModule_ProvideKeystoreFactory(MainModule module) {
    // Checked only with assertions enabled; without them, the first get call throws
    // NullPointerException on the null module.
    assert module != null;
    this.module = module;
  }

  @Override
  public SafeKeyStore get() {
    SafeKeyStore provided = module.provideKeystore();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SafeKeyStore> create(MainModule module) {
    return new MainModule_ProvideKeystoreFactory(module);
  }
}
