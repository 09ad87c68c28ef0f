/*
 * Dagger members injector for ExplanationMap. The constructor keeps the supertype injector and a
 * bus provider, and create builds it from the same pair. injectMembers first runs the supertype
 * injection, then sets mBus from the provider.
 */
package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the bus of ExplanationMap after the supertype's members.
 */
public final class ExplanationMap_MembersInjector implements MembersInjector<ExplanationMap> {
  private final MembersInjector<TutorialOverlayFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public ExplanationMap_MembersInjector(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    // These asserts only check when assertions are enabled; otherwise a null argument is stored as
    // it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(ExplanationMap instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether calls share one bus is up to its binding.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<ExplanationMap> create(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    return new ExplanationMap_MembersInjector(supertypeInjector, mBusProvider);
  }
}
