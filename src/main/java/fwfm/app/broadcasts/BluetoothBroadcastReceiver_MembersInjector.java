/*
 * Fills the bus and navigation-manager fields of a BluetoothBroadcastReceiver from providers. It
 * first runs the injector for the BroadcastReceiver supertype. The static create method and the
 * constructor take the same three collaborators. Each provider's get is called once per
 * injectMembers call, so whether a receiver gets a fresh or a shared instance depends on the
 * provider.
 */
package fwfm.app.broadcasts;

import android.content.BroadcastReceiver;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.navigationManager.NavigationManager;

import javax.inject.Provider;

public final class BluetoothBroadcastReceiver_MembersInjector
    implements MembersInjector<BluetoothBroadcastReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<NavigationManager> navigationManagerProvider;

  public BluetoothBroadcastReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(BluetoothBroadcastReceiver instance) {
    // A null target is rejected with an explicit exception before any injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.navigationManager = navigationManagerProvider.get();
  }

  public static MembersInjector<BluetoothBroadcastReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new BluetoothBroadcastReceiver_MembersInjector(
        supertypeInjector, mBusProvider, navigationManagerProvider);
  }
}
