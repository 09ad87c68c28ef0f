/*
 * Dagger member injection for BluetoothModule: the injector keeps a Provider of the Otto Bus and
 * copies one get() result into the module's package-private mBus field each time injectMembers
 * runs.
 */
package fwfm.app.modules.bluetooth;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mBus directly, because BluetoothModule has no supertype injector to run first.
 */
public final class BluetoothModule_MembersInjector implements MembersInjector<BluetoothModule> {
  private final Provider<Bus> mBusProvider;

  public BluetoothModule_MembersInjector(Provider<Bus> mBusProvider) {
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BluetoothModule instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BluetoothModule> create(Provider<Bus> mBusProvider) {
    return new BluetoothModule_MembersInjector(mBusProvider);
  }
}
