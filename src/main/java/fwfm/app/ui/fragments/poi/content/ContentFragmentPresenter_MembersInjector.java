/*
 * Fills the injectable fields of a content presenter in a fixed order: the supertype injector
 * handles the base presenter first, then an analytics module and an event bus are taken from their
 * providers and assigned straight to the instance's fields. The providers are held in final fields
 * and asked again on every injection, so one injector can serve many presenter instances.
 */
package fwfm.app.ui.fragments.poi.content;

import com.arellomobile.mvp.MvpPresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.analytics.AnalyticsModule;

import javax.inject.Provider;

public final class ContentFragmentPresenter_MembersInjector implements MembersInjector<ContentFragmentPresenter> {
  private final MembersInjector<MvpPresenter<ContentFragmentView>> supertypeInjector;
  private final Provider<AnalyticsModule> analyticsModuleProvider;
  private final Provider<Bus> busProvider;

  public ContentFragmentPresenter_MembersInjector(
      MembersInjector<MvpPresenter<ContentFragmentView>> supertypeInjector,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<Bus> busProvider) {
    // These null checks run only when JVM assertions are enabled; with them off, a null provider
    // is stored and fails with a NullPointerException at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ContentFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields, so both sets are in place
    // once the call returns.
    supertypeInjector.injectMembers(instance);
    // get() is called anew for each instance; whether presenters share one module depends on how
    // the provider is bound.
    instance.analyticsModule = analyticsModuleProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Static factory that does exactly what the constructor does, with the same three non-null
   * providers.
   */
  public static MembersInjector<ContentFragmentPresenter> create(
      MembersInjector<MvpPresenter<ContentFragmentView>> supertypeInjector,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<Bus> busProvider) {
    return new ContentFragmentPresenter_MembersInjector(
        supertypeInjector, analyticsModuleProvider, busProvider);
  }
}
