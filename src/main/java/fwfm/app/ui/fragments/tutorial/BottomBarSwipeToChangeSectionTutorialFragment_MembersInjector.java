/*
 * Injects BottomBarSwipeToChangeSectionTutorialFragment, built through create from the supertype's
 * injector and a bus provider. Each injectMembers call first fills the TutorialOverlayFragment
 * members and then sets mBus from the provider.
 */
package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the bus of BottomBarSwipeToChangeSectionTutorialFragment after the supertype's members.
 */
public final class BottomBarSwipeToChangeSectionTutorialFragment_MembersInjector implements MembersInjector<BottomBarSwipeToChangeSectionTutorialFragment> {
  private final MembersInjector<TutorialOverlayFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public BottomBarSwipeToChangeSectionTutorialFragment_MembersInjector(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    // Effective only with assertions enabled; without them a null argument is kept and fails at
    // the first injection instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BottomBarSwipeToChangeSectionTutorialFragment instance) {
    // A null target is rejected before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: inherited members are set before this class's field.
    supertypeInjector.injectMembers(instance);
    // Called per injection, so whether fragments share one bus depends on the provider's scope.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BottomBarSwipeToChangeSectionTutorialFragment> create(
      MembersInjector<TutorialOverlayFragment> supertypeInjector,
      Provider<Bus> mBusProvider) {
    return new BottomBarSwipeToChangeSectionTutorialFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
