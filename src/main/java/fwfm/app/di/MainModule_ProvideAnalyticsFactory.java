/*
 * Lets the graph obtain AnalyticsModule through MainModule.provideAnalytics. get holds no instance
 * between calls and refuses null.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.analytics.AnalyticsModule;

/**
 * Builds AnalyticsModule through MainModule.provideAnalytics on each get call.
 */
public final class MainModule_ProvideAnalyticsFactory implements Factory<AnalyticsModule> {
  private final MainModule module;

  public MainModule_ProvideAnalyticsFactory(MainModule module) {
    // Evaluated only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsModule get() {
    AnalyticsModule provided = module.provideAnalytics();
    // Stops a null result before it reaches PlaceAnalyticsModule or any other consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsModule> create(MainModule module) {
    return new MainModule_ProvideAnalyticsFactory(module);
  }
}
