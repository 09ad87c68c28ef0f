/*
 * Injects BottomBarMoreTutorialFragment, built through create from the supertype's injector and a
 * bus provider. Each injectMembers call fills the TutorialOverlayFragment members first and then
 * mBus.
 */
package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the bus of BottomBarMoreTutorialFragment after the supertype's members.
 */
public final class BottomBarMoreTutorialFragment_MembersInjector implements MembersInjector<BottomBarMoreTutorialFragment> {
  private final MembersInjector<TutorialOverlayFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public BottomBarMoreTutorialFragment_MembersInjector(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    // Assertions guard the arguments only when enabled at runtime; otherwise null passes here and
    // fails on injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BottomBarMoreTutorialFragment instance) {
    // Rejects a null target before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    // A fresh get on every call; sharing depends on the provider's scope.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BottomBarMoreTutorialFragment> create(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    return new BottomBarMoreTutorialFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
