/*
 * Fills the injectable fields of a SplashFragment. A caller builds the injector through create or
 * the constructor with a BaseFragment injector and nine providers. injectMembers then runs the
 * BaseFragment injector first and afterwards assigns each subclass field from its matching
 * provider. Every injectMembers call invokes each provider's get() once, so whether two fragments
 * share an instance depends only on the provider passed in.
 */
package fwfm.app.ui.fragments.splash;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Handles the fields declared on BaseFragment so that this class only deals with those
   * SplashFragment adds.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider;
  /**
   * Supplies a NavigationManager, which injectMembers stores in the fragment's mPlacesModule
   * field.
   */
  private final Provider<NavigationManager> mPlacesModuleProvider;
  private final Provider<SettingsModule> mSettingsModuleProvider;
  private final Provider<AuthorizationModule> mAuthorizationModuleProvider;
  private final Provider<ApiScheme> mApiSchemeProvider;
  private final Provider<SyncModule> mSyncModuleProvider;
  private final Provider<AchivModule> mAchivModuleProvider;
  private final Provider<Bus> mBusProvider;

  public SplashFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider,
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SyncModule> mSyncModuleProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<Bus> mBusProvider) {
    // The asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // silently and fails with a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert mPlacesNotificationModuleProvider != null;
    this.mPlacesNotificationModuleProvider = mPlacesNotificationModuleProvider;
    assert mPlacesModuleProvider != null;
    this.mPlacesModuleProvider = mPlacesModuleProvider;
    assert mSettingsModuleProvider != null;
    this.mSettingsModuleProvider = mSettingsModuleProvider;
    assert mAuthorizationModuleProvider != null;
    this.mAuthorizationModuleProvider = mAuthorizationModuleProvider;
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
    assert mSyncModuleProvider != null;
    this.mSyncModuleProvider = mSyncModuleProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null instance is rejected before any provider is queried, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before the subclass fields, so BaseFragment's members are in place
    // first. If this delegation were dropped, those inherited fields would stay null.
    supertypeInjector.injectMembers(instance);
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.mPlacesNotificationModule = mPlacesNotificationModuleProvider.get();
    instance.mPlacesModule = mPlacesModuleProvider.get();
    instance.mSettingsModule = mSettingsModuleProvider.get();
    instance.mAuthorizationModule = mAuthorizationModuleProvider.get();
    instance.mApiScheme = mApiSchemeProvider.get();
    instance.mSyncModule = mSyncModuleProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * A static factory that passes its arguments straight to the constructor in the same order, so
   * it carries the same non-null preconditions.
   */
  public static MembersInjector<SplashFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider,
      Provider<NavigationManager> mPlacesModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SyncModule> mSyncModuleProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<Bus> mBusProvider) {  
      return new SplashFragment_MembersInjector(
      supertypeInjector, 
      mKeyStoreProvider,
      mPlacesNotificationModuleProvider,
      mPlacesModuleProvider,
      mSettingsModuleProvider,
      mAuthorizationModuleProvider,
      mApiSchemeProvider,
      mSyncModuleProvider,
      mAchivModuleProvider,
      mBusProvider);
  }
}
