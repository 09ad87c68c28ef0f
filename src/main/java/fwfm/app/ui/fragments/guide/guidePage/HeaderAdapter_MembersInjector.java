/*
 * Dagger members injector for HeaderAdapter. It is built through create from an injector for the
 * RecyclerView.Adapter supertype and a Bus provider. injectMembers runs the supertype injector
 * first and then fills the adapter's bus field.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.support.v7.widget.RecyclerView;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the Bus on a HeaderAdapter after the RecyclerView.Adapter supertype's members.
 */
public final class HeaderAdapter_MembersInjector implements MembersInjector<HeaderAdapter> {
  private final MembersInjector<RecyclerView.Adapter> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public HeaderAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter> supertypeInjector, Provider<Bus> mBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(HeaderAdapter instance) {
    // A null instance fails at once with a NullPointerException, before either injector is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so whether adapters share one Bus depends on how the
    // provider is bound.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<HeaderAdapter> create(
      MembersInjector<RecyclerView.Adapter> supertypeInjector, Provider<Bus> mBusProvider) {
    return new HeaderAdapter_MembersInjector(supertypeInjector, mBusProvider);
  }
}
