/*
 * Turns MainModule.provideReporter into a Factory of ErrorReporter, calling the provider on every
 * get.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.log.ErrorReporter;

/**
 * Builds ErrorReporter through MainModule.provideReporter on each get call.
 */
public final class MainModule_ProvideReporterFactory implements Factory<ErrorReporter> {
  private final MainModule module;

  public MainModule_ProvideReporterFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorReporter get() {
    ErrorReporter provided = module.provideReporter();
    // A null reporter raises NullPointerException with a fixed message; any non-null value is
    // returned unchanged.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the same factory as the public constructor, typed as the Factory interface.
   */
  public static Factory<ErrorReporter> create(MainModule module) {
    return new MainModule_ProvideReporterFactory(module);
  }
}
