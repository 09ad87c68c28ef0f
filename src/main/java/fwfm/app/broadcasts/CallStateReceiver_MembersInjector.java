/*
 * Fills a CallStateReceiver's injected members. It is built from a BroadcastReceiver injector and
 * a Bus provider, and injectMembers runs the inherited members first, then sets mBus to whatever
 * the provider returns at that moment.
 */
package fwfm.app.broadcasts;

import android.content.BroadcastReceiver;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the receiver's injected field after the superclass members.
 */
public final class CallStateReceiver_MembersInjector
    implements MembersInjector<CallStateReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public CallStateReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Bus> mBusProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(CallStateReceiver instance) {
    // A null receiver is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A plain field write works because mBus is package-private and this class sits in the same
    // package.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<CallStateReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Bus> mBusProvider) {
    return new CallStateReceiver_MembersInjector(supertypeInjector, mBusProvider);
  }
}
