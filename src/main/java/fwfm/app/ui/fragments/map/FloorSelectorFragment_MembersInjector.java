/*
 * Dagger members injector for FloorSelectorFragment. It is created from the Fragment supertype's
 * injector and a Bus provider. injectMembers hands the instance to the supertype injector first
 * and only then sets the fragment's bus field.
 */
package fwfm.app.ui.fragments.map;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the bus of FloorSelectorFragment after the injector of its Fragment supertype.
 */
public final class FloorSelectorFragment_MembersInjector implements MembersInjector<FloorSelectorFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public FloorSelectorFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<Bus> mBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(FloorSelectorFragment instance) {
    // Rejects a null target with a NullPointerException, before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get on each injection, so sharing one Bus across fragments is up to the provider's
    // binding.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<FloorSelectorFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<Bus> mBusProvider) {
    return new FloorSelectorFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
