/*
 * Injects BottomBarMapTutorialFragment, built through create from the supertype's injector and a
 * bus provider. Each injectMembers call fills the TutorialOverlayFragment members first and then
 * this class's mBus.
 */
package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the bus of BottomBarMapTutorialFragment after the supertype's members.
 */
public final class BottomBarMapTutorialFragment_MembersInjector implements MembersInjector<BottomBarMapTutorialFragment> {
  private final MembersInjector<TutorialOverlayFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public BottomBarMapTutorialFragment_MembersInjector(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    // Only checked when assertions are enabled; otherwise a null argument shows up at the first
    // injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BottomBarMapTutorialFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before mBus, keeping the order from supertype to subtype.
    supertypeInjector.injectMembers(instance);
    // get runs per injection; whether the bus is shared depends on how the provider is scoped.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BottomBarMapTutorialFragment> create(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    return new BottomBarMapTutorialFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
