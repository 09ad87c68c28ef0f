/*
 * Supplies PlaceAnalyticsModule instances by delegating to MainModule.getPlaceAnalytics. On each
 * get call it passes in an AnalyticsModule, a NavigationManager and a ForegroundDetectorModule
 * pulled from providers. The constructor stores the module and the three providers; its asserts
 * check for null only when Java assertions are enabled. The factory caches nothing itself, so
 * whether callers share one PlaceAnalyticsModule depends on the module method and any scope
 * wrapped around this factory.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.PlaceAnalyticsModule;
import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.navigationManager.NavigationManager;

import javax.inject.Provider;

public final class MainModule_GetPlaceAnalyticsFactory implements Factory<PlaceAnalyticsModule> {
  private final MainModule module;
  private final Provider<AnalyticsModule> analyticsModuleProvider;
  private final Provider<NavigationManager> navigationManagerProvider;
  private final Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider;

  public MainModule_GetPlaceAnalyticsFactory(
      MainModule module,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider) {
    assert module != null;
    this.module = module;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
    assert foregroundDetectorModuleProvider != null;
    this.foregroundDetectorModuleProvider = foregroundDetectorModuleProvider;
  }

  @Override
  public PlaceAnalyticsModule get() {
    PlaceAnalyticsModule provided = module.getPlaceAnalytics(
        analyticsModuleProvider.get(),
        navigationManagerProvider.get(),
        foregroundDetectorModuleProvider.get());
    // A null result is turned into an exception here, so the failure shows at the providing method
    // and not later at a use site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same arguments.
   */
  public static Factory<PlaceAnalyticsModule> create(
      MainModule module,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider) {
    return new MainModule_GetPlaceAnalyticsFactory(
        module,
        analyticsModuleProvider,
        navigationManagerProvider,
        foregroundDetectorModuleProvider);
  }
}
