/*
 * Fills the four @Inject fields of PlaceNotificationsModule from Dagger providers. The constructor
 * or create stores the providers. injectMembers then calls each provider's get() and assigns the
 * result directly to the field, so those fields must not be private.
 */
package fwfm.app.modules.notifications;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notificationManager.FNotificationManager;

import javax.inject.Provider;

public final class PlaceNotificationsModule_MembersInjector implements MembersInjector<PlaceNotificationsModule> {
  private final Provider<NavigationManager> mPlacesModuleProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<FNotificationManager> notificationManagerProvider;

  public PlaceNotificationsModule_MembersInjector(
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<FNotificationManager> notificationManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later inside injectMembers.
    assert mPlacesModuleProvider != null;
    this.mPlacesModuleProvider = mPlacesModuleProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public void injectMembers(PlaceNotificationsModule instance) {  
    // A null target is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new or a shared instance depends on how each provider is scoped.
    instance.mPlacesModule = mPlacesModuleProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static MembersInjector<PlaceNotificationsModule> create(
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<FNotificationManager> notificationManagerProvider) {  
    return new PlaceNotificationsModule_MembersInjector(
        mPlacesModuleProvider,
        mBusProvider,
        mKeyStoreProvider,
        notificationManagerProvider);
  }
}
