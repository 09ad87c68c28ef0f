/*
 * Fills the injected fields of a MainActivity instance with values taken from Dagger providers.
 * The constructor stores one Provider per field, plus an injector for the RxAppCompatActivity
 * superclass. The static create factory builds the same object. injectMembers first runs the
 * superclass injector, then calls get() on each provider and assigns the result to the matching
 * field. Providers are asked again on every injectMembers call, so whether two activity instances
 * share an object depends on how each provider is scoped.
 */
package fwfm.app.ui;

import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.bluetooth.BluetoothModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.notificationManager.FNotificationManager;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.settings.SettingsModule;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  /**
   * Injects the fields declared by RxAppCompatActivity; injectMembers runs it before any
   * MainActivity field is set.
   */
  private final MembersInjector<RxAppCompatActivity> supertypeInjector;
  /**
   * One provider per injected MainActivity field, kept in the same order as the assignments in
   * injectMembers; get() is deferred until injection time rather than resolved here.
   */
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<AchivModule> mAchivModuleProvider;
  private final Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider;
  private final Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider;
  private final Provider<QuestionQueueModule> mQuestionQueueModuleProvider;
  private final Provider<BluetoothModule> mBluetoothModuleProvider;
  private final Provider<LocalizationModule> mLocalizationModuleProvider;
  private final Provider<AuthorizationModule> mAuthorizationModuleProvider;
  private final Provider<SettingsModule> mSettingsModuleProvider;
  private final Provider<FNotificationManager> notificationManagerProvider;
  private final Provider<ContentNotificationTimeoutStopper> contentNotificationTimeoutStopperProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<AnalyticsModule> analyticsModuleProvider;
  private final Provider<GetStartedModule> getStartedModuleProvider;

  /**
   * The parameter order must match both create and the field list. The assert lines only run when
   * JVM assertions are enabled; otherwise a null provider is accepted here and surfaces later as a
   * NullPointerException inside injectMembers.
   */
  public MainActivity_MembersInjector(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<Bus> mBusProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider,
      Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider,
      Provider<QuestionQueueModule> mQuestionQueueModuleProvider,
      Provider<BluetoothModule> mBluetoothModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<FNotificationManager> notificationManagerProvider,
      Provider<ContentNotificationTimeoutStopper> contentNotificationTimeoutStopperProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<GetStartedModule> getStartedModuleProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
    assert mPlacesNotificationModuleProvider != null;
    this.mPlacesNotificationModuleProvider = mPlacesNotificationModuleProvider;
    assert foregroundDetectorModuleProvider != null;
    this.foregroundDetectorModuleProvider = foregroundDetectorModuleProvider;
    assert mQuestionQueueModuleProvider != null;
    this.mQuestionQueueModuleProvider = mQuestionQueueModuleProvider;
    assert mBluetoothModuleProvider != null;
    this.mBluetoothModuleProvider = mBluetoothModuleProvider;
    assert mLocalizationModuleProvider != null;
    this.mLocalizationModuleProvider = mLocalizationModuleProvider;
    assert mAuthorizationModuleProvider != null;
    this.mAuthorizationModuleProvider = mAuthorizationModuleProvider;
    assert mSettingsModuleProvider != null;
    this.mSettingsModuleProvider = mSettingsModuleProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert contentNotificationTimeoutStopperProvider != null;
    this.contentNotificationTimeoutStopperProvider = contentNotificationTimeoutStopperProvider;
    assert poiRepositoryProvider != null;
    this.poiRepositoryProvider = poiRepositoryProvider;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
    assert getStartedModuleProvider != null;
    this.getStartedModuleProvider = getStartedModuleProvider;
  }

  /**
   * Sets every injected field on the given activity, starting with its superclass state and then
   * each MainActivity field in declaration order.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null explicitly, with a descriptive message, before the superclass injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first so that, by the time the subclass fields are assigned, the
    // inherited part of the activity is already populated.
    supertypeInjector.injectMembers(instance);
    // These are direct field writes from another class, so the MainActivity fields must be
    // non-private and visible within this package; making one private breaks compilation here.
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
    instance.mPlacesNotificationModule = mPlacesNotificationModuleProvider.get();
    instance.foregroundDetectorModule = foregroundDetectorModuleProvider.get();
    instance.mQuestionQueueModule = mQuestionQueueModuleProvider.get();
    instance.mBluetoothModule = mBluetoothModuleProvider.get();
    instance.mLocalizationModule = mLocalizationModuleProvider.get();
    instance.mAuthorizationModule = mAuthorizationModuleProvider.get();
    instance.mSettingsModule = mSettingsModuleProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.contentNotificationTimeoutStopper = contentNotificationTimeoutStopperProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.analyticsModule = analyticsModuleProvider.get();
    instance.getStartedModule = getStartedModuleProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor and returns the
   * injector through the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<Bus> mBusProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<PlaceNotificationsModule> mPlacesNotificationModuleProvider,
      Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider,
      Provider<QuestionQueueModule> mQuestionQueueModuleProvider,
      Provider<BluetoothModule> mBluetoothModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<SettingsModule> mSettingsModuleProvider,
      Provider<FNotificationManager> notificationManagerProvider,
      Provider<ContentNotificationTimeoutStopper> contentNotificationTimeoutStopperProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<AnalyticsModule> analyticsModuleProvider,
      Provider<GetStartedModule> getStartedModuleProvider) {
    // Arguments are passed positionally. Every provider has a distinct generic type, so
    // accidentally swapping two of them fails to compile rather than injecting the wrong object.
    return new MainActivity_MembersInjector(supertypeInjector, mKeyStoreProvider, mBusProvider, mAchivModuleProvider, mPlacesNotificationModuleProvider, foregroundDetectorModuleProvider, mQuestionQueueModuleProvider, mBluetoothModuleProvider, mLocalizationModuleProvider, mAuthorizationModuleProvider, mSettingsModuleProvider, notificationManagerProvider, contentNotificationTimeoutStopperProvider, poiRepositoryProvider, analyticsModuleProvider, getStartedModuleProvider);
  }
}
