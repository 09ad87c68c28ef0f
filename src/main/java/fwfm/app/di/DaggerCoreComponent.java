/*
 * Wires the app's object graph from three configuration modules held by the Builder. The
 * constructor turns those modules into providers, then builds one members injector per injectable
 * class, and each inject method hands its argument to the matching injector, which sets that
 * object's fields from the providers. Most providers are wrapped in ScopedProvider, so the first
 * get() creates the object and every later injection through the same component receives that
 * instance; the AuthorizationModule provider is left unwrapped and asks its factory again on every
 * get(). Building the component only assembles factories and injectors, and no module object
 * exists until some inject call first asks for it. Fields must be assigned in dependency order,
 * because each injector and dependent factory keeps the provider references that exist when it is
 * created.
 */
package fwfm.app.di;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import fwfm.app.App;
import fwfm.app.App_MembersInjector;
import fwfm.app.broadcasts.BluetoothBroadcastReceiver;
import fwfm.app.broadcasts.BluetoothBroadcastReceiver_MembersInjector;
import fwfm.app.broadcasts.CallStateReceiver;
import fwfm.app.broadcasts.CallStateReceiver_MembersInjector;
import fwfm.app.broadcasts.HeadphonesBroadcastReceiver;
import fwfm.app.broadcasts.HeadphonesBroadcastReceiver_MembersInjector;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.achiv.AchivModule_MembersInjector;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.AnalyticsModule_MembersInjector;
import fwfm.app.modules.analytics.PlaceAnalyticsModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.auth.AuthorizationModule_MembersInjector;
import fwfm.app.modules.bluetooth.BluetoothModule;
import fwfm.app.modules.bluetooth.BluetoothModule_MembersInjector;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule_MembersInjector;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.floor.FloorModule_MembersInjector;
import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.getStarted.GetStartedModule_MembersInjector;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.localization.LocalizationModule_MembersInjector;
import fwfm.app.modules.log.ErrorReporter;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.modules.museumContent.MuseumContentModule_MembersInjector;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.networking.NetworkingModule;
import fwfm.app.modules.newsletter.NewsletterModule;
import fwfm.app.modules.newsletter.NewsletterModule_MembersInjector;
import fwfm.app.modules.notificationManager.FNotificationManager;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.notifications.PlaceNotificationsModule_MembersInjector;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.PoiRepository_MembersInjector;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.modules.repo.SectionRepository_MembersInjector;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.modules.repo.TreasurehuntRepository_MembersInjector;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.modules.settings.SettingsModule_MembersInjector;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.modules.sync.SyncModule_MembersInjector;
import fwfm.app.networking.Client;
import fwfm.app.networking.Client_MembersInjector;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.api.SubscriptionApiScheme;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.MainActivity_MembersInjector;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment_MembersInjector;
import fwfm.app.ui.fragments.getStarted.StartBtPermissionFragment;
import fwfm.app.ui.fragments.getStarted.StartBtPermissionFragment_MembersInjector;
import fwfm.app.ui.fragments.getStarted.StartPermissionFragment;
import fwfm.app.ui.fragments.getStarted.StartPermissionFragment_MembersInjector;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.guide.GuideFragment_MembersInjector;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment_MembersInjector;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageLoader;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageLoader_MembersInjector;
import fwfm.app.ui.fragments.guide.guidePage.HeaderAdapter;
import fwfm.app.ui.fragments.guide.guidePage.HeaderAdapter_MembersInjector;
import fwfm.app.ui.fragments.map.FloorSelectorFragment;
import fwfm.app.ui.fragments.map.FloorSelectorFragment$FloorsLoader_MembersInjector;
import fwfm.app.ui.fragments.map.FloorSelectorFragment_MembersInjector;
import fwfm.app.ui.fragments.map.MapFragment;
import fwfm.app.ui.fragments.map.MapFragment_MembersInjector;
import fwfm.app.ui.fragments.map.MapLoader;
import fwfm.app.ui.fragments.map.MapLoader_MembersInjector;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoContentLoader;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoContentLoader_MembersInjector;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoListLoader;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoListLoader_MembersInjector;
import fwfm.app.ui.fragments.navigation.NavigationDrawerFragment;
import fwfm.app.ui.fragments.navigation.NavigationDrawerFragment_MembersInjector;
import fwfm.app.ui.fragments.newsletter.NewsletterFragment;
import fwfm.app.ui.fragments.newsletter.NewsletterFragment_MembersInjector;
import fwfm.app.ui.fragments.openContentDialog.OpenContentDialogFragment;
import fwfm.app.ui.fragments.openContentDialog.OpenContentDialogFragment_MembersInjector;
import fwfm.app.ui.fragments.poi.ContentGroupFragmet;
import fwfm.app.ui.fragments.poi.ContentGroupFragmet_MembersInjector;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment_MembersInjector;
import fwfm.app.ui.fragments.poi.content.ContentFragment;
import fwfm.app.ui.fragments.poi.content.ContentFragmentPresenter;
import fwfm.app.ui.fragments.poi.content.ContentFragmentPresenter_MembersInjector;
import fwfm.app.ui.fragments.poi.content.ContentFragment_MembersInjector;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment_MembersInjector;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.ui.fragments.question.QuestionFragment_MembersInjector;
import fwfm.app.ui.fragments.splash.SplashFragment;
import fwfm.app.ui.fragments.splash.SplashFragment_MembersInjector;
import fwfm.app.ui.fragments.splash.SplashScreenLoader;
import fwfm.app.ui.fragments.splash.SplashScreenLoader_MembersInjector;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment_MembersInjector;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntLoader;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntLoader_MembersInjector;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment_MembersInjector;
import fwfm.app.ui.fragments.tutorial.BottomBarHuntTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarHuntTutorialFragment_MembersInjector;
import fwfm.app.ui.fragments.tutorial.BottomBarMapTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMapTutorialFragment_MembersInjector;
import fwfm.app.ui.fragments.tutorial.BottomBarMoreTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMoreTutorialFragment_MembersInjector;
import fwfm.app.ui.fragments.tutorial.BottomBarSwipeToChangeSectionTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarSwipeToChangeSectionTutorialFragment_MembersInjector;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;
import fwfm.app.ui.fragments.tutorial.ExplanationContent_MembersInjector;
import fwfm.app.ui.fragments.tutorial.ExplanationMap;
import fwfm.app.ui.fragments.tutorial.ExplanationMap_MembersInjector;
import fwfm.app.ui.fragments.tutorial.ExplanationTreasurehunt;
import fwfm.app.ui.fragments.tutorial.ExplanationTreasurehunt_MembersInjector;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), since the constructor is private; each built component
 * owns its own set of ScopedProviders, so what it caches is cached per component, not across
 * components.
 */
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * Cached binding: the first get() runs the MainModule factory and every later get() returns that
   * same keystore. More than a dozen injectors below hold this one field's value, so they all
   * receive one shared instance.
   */
  private Provider<SafeKeyStore> provideKeystoreProvider;
  /**
   * The event bus is cached like the keystore, so a broadcast receiver or tutorial screen injected
   * long after MainActivity still receives the very Bus object MainActivity was given.
   */
  private Provider<Bus> provideBusProvider;
  private Provider<AchivModule> provideAchivModuleProvider;
  private Provider<PlaceNotificationsModule> providePlaceNotificationsModuleProvider;
  private Provider<ForegroundDetectorModule> foregroundDetectorModuleProvider;
  private Provider<QuestionQueueModule> provideQuestionQueueModuleProvider;
  private Provider<BluetoothModule> provideBluetoothModuleProvider;
  private Provider<LocalizationModule> provideLocalizationModuleProvider;
  /**
   * Unlike its neighbours this provider is not cached, so each get() goes back to MainModule's
   * method; MainActivity, SplashScreenLoader, Client and SplashFragment therefore each receive
   * whatever that method returns at their own injection time.
   */
  private Provider<AuthorizationModule> provideAuthorizationModuleProvider;
  private Provider<SettingsModule> provideSettingsModuleProvider;
  private Provider<FNotificationManager> provideManagerProvider;
  private Provider<ContentNotificationTimeoutStopper> provideStopperProvider;
  private Provider<PoiRepository> providePoiRepositoryProvider;
  private Provider<AnalyticsModule> provideAnalyticsProvider;
  private Provider<GetStartedModule> getStartedModuleProvider;
  /**
   * Members injectors create nothing themselves: each one sets the fields of an object passed to
   * an inject method, pulling values from the providers it was built with at the moment
   * injectMembers runs.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<ApiScheme> provideSchemeProvider;
  private MembersInjector<AuthorizationModule> authorizationModuleMembersInjector;
  private Provider<SyncModule> provideSyncModuleProvider;
  private MembersInjector<SplashScreenLoader> splashScreenLoaderMembersInjector;
  private MembersInjector<Client> clientMembersInjector;
  private MembersInjector<HeaderAdapter> headerAdapterMembersInjector;
  private MembersInjector<SectionRepository> sectionRepositoryMembersInjector;
  private MembersInjector<PoiRepository> poiRepositoryMembersInjector;
  private MembersInjector<GuidePageFragment> guidePageFragmentMembersInjector;
  private Provider<NetworkingModule> provideNetworkingModuleProvider;
  private MembersInjector<ContentFragment> contentFragmentMembersInjector;
  private MembersInjector<ContentGroupFragmet> contentGroupFragmetMembersInjector;
  private MembersInjector<PoiDetailsFragment> poiDetailsFragmentMembersInjector;
  private MembersInjector<GuideFragment> guideFragmentMembersInjector;
  /**
   * Several classes, such as TreasurehuntRepository, PoiRepository and SectionRepository, appear
   * both as a provider and as an injector. The provider's factory is built from mainModule alone,
   * so the component never runs the injector on those instances itself; their fields get filled
   * only when something passes the object to the matching inject method.
   */
  private MembersInjector<TreasurehuntRepository> treasurehuntRepositoryMembersInjector;
  private Provider<TreasurehuntRepository> provideTreasureHuntRepositoryProvider;
  private MembersInjector<TreasureHuntLoader> treasureHuntLoaderMembersInjector;
  private MembersInjector<App> appMembersInjector;
  private MembersInjector<AchivModule> achivModuleMembersInjector;
  private MembersInjector<QuestionFragment> questionFragmentMembersInjector;
  private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;
  private MembersInjector<TreasureHuntFragment> treasureHuntFragmentMembersInjector;
  /**
   * This binding comes from locationDIModule rather than mainModule, which is why build() refuses
   * to proceed when that module was never set.
   */
  private Provider<NavigationManager> navigationManagerProvider;
  private MembersInjector<PlaceNotificationsModule> placeNotificationsModuleMembersInjector;
  private Provider<SubscriptionApiScheme> provideSubscriptionApiSchemeProvider;
  private MembersInjector<NewsletterModule> newsletterModuleMembersInjector;
  private Provider<NewsletterModule> provideNewsletterModuleProvider;
  private MembersInjector<NewsletterFragment> newsletterFragmentMembersInjector;
  private MembersInjector<MuseumContentModule> museumContentModuleMembersInjector;
  private Provider<MuseumContentModule> provideMuseumContentModuleProvider;
  private MembersInjector<MuseumInfoContentLoader> museumInfoContentLoaderMembersInjector;
  private MembersInjector<MuseumInfoListLoader> museumInfoListLoaderMembersInjector;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private MembersInjector<QuestionQueueModule> questionQueueModuleMembersInjector;
  private Provider<SectionRepository> provideSectionRepositoryProvider;
  private MembersInjector<GuidePageLoader> guidePageLoaderMembersInjector;
  private MembersInjector<HeadphonesBroadcastReceiver> headphonesBroadcastReceiverMembersInjector;
  private MembersInjector<BluetoothBroadcastReceiver> bluetoothBroadcastReceiverMembersInjector;
  private MembersInjector<BluetoothModule> bluetoothModuleMembersInjector;
  private MembersInjector<LocalizationModule> localizationModuleMembersInjector;
  private Provider<ErrorReporter> provideReporterProvider;
  private MembersInjector<PreferencesFragment> preferencesFragmentMembersInjector;
  private MembersInjector<SettingsModule> settingsModuleMembersInjector;
  private MembersInjector<FloorModule> floorModuleMembersInjector;
  /**
   * Feeds MapLoader, FloorsLoader and SyncModule; the field keeps its name as written and must be
   * referred to by it.
   */
  private Provider<FloorModule> provicdFloorModuleProvider;
  private MembersInjector<MapLoader> mapLoaderMembersInjector;
  private MembersInjector<MapFragment> mapFragmentMembersInjector;
  private MembersInjector<FloorSelectorFragment> floorSelectorFragmentMembersInjector;
  private MembersInjector<FloorSelectorFragment.FloorsLoader> floorsLoaderMembersInjector;
  private MembersInjector<SyncModule> syncModuleMembersInjector;
  private MembersInjector<CallStateReceiver> callStateReceiverMembersInjector;
  private MembersInjector<ExplanationTreasurehunt> explanationTreasurehuntMembersInjector;
  private MembersInjector<BottomBarGuideTutorialFragment> bottomBarGuideTutorialFragmentMembersInjector;
  private MembersInjector<BottomBarHuntTutorialFragment> bottomBarHuntTutorialFragmentMembersInjector;
  private MembersInjector<BottomBarMapTutorialFragment> bottomBarMapTutorialFragmentMembersInjector;
  private MembersInjector<BottomBarMoreTutorialFragment> bottomBarMoreTutorialFragmentMembersInjector;
  private MembersInjector<BottomBarSwipeToChangeSectionTutorialFragment> bottomBarSwipeToChangeSectionTutorialFragmentMembersInjector;
  private MembersInjector<ExplanationContent> explanationContentMembersInjector;
  private MembersInjector<ExplanationMap> explanationMapMembersInjector;
  private MembersInjector<OpenContentDialogFragment> openContentDialogFragmentMembersInjector;
  private Provider<MixpanelAPI> provideMixpanelProvider;
  /**
   * The only provider here whose factory receives other providers besides its module, so it has to
   * be created after the analytics, navigation manager and foreground detector providers are
   * assigned.
   */
  private Provider<PlaceAnalyticsModule> getPlaceAnalyticsProvider;
  private MembersInjector<AnalyticsModule> analyticsModuleMembersInjector;
  private MembersInjector<StartPermissionFragment> startPermissionFragmentMembersInjector;
  private MembersInjector<GetStartedModule> getStartedModuleMembersInjector;
  private MembersInjector<StartBtPermissionFragment> startBtPermissionFragmentMembersInjector;
  private MembersInjector<GetStartedFragment> getStartedFragmentMembersInjector;
  private MembersInjector<ContentFragmentPresenter> contentFragmentPresenterMembersInjector;

  /**
   * The two setup halves must run in this order: initialize1 reads providers that only initialize
   * assigns, such as provideBusProvider, provideAnalyticsProvider and navigationManagerProvider.
   * Swapping the calls would hand those injectors null references, which would only fail once an
   * inject method runs.
   */
  private DaggerCoreComponent(Builder builder) {  
    // Java assertions only run when enabled, so this check is inert by default; the only caller is
    // Builder.build(), which passes itself.
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Callers must set at least mainModule and locationDIModule on the returned Builder before
   * calling build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * First half of the wiring. Each provider line precedes every injector that names it; for
   * example provideSchemeProvider is set on the line before authorizationModuleMembersInjector.
   * Reversing such a pair would pass a null field into the injector, and the injector would keep
   * that null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
  
    // ScopedProvider.create only wraps the factory; the keystore is made on the first get(), not
    // here.
    this.provideKeystoreProvider = ScopedProvider.create(MainModule_ProvideKeystoreFactory.create(builder.mainModule));
    this.provideBusProvider = ScopedProvider.create(MainModule_ProvideBusFactory.create(builder.mainModule));
    this.provideAchivModuleProvider = ScopedProvider.create(MainModule_ProvideAchivModuleFactory.create(builder.mainModule));
    this.providePlaceNotificationsModuleProvider = ScopedProvider.create(MainModule_ProvidePlaceNotificationsModuleFactory.create(builder.mainModule));
    this.foregroundDetectorModuleProvider = ScopedProvider.create(MainModule_ForegroundDetectorModuleFactory.create(builder.mainModule));
    this.provideQuestionQueueModuleProvider = ScopedProvider.create(MainModule_ProvideQuestionQueueModuleFactory.create(builder.mainModule));
    this.provideBluetoothModuleProvider = ScopedProvider.create(MainModule_ProvideBluetoothModuleFactory.create(builder.mainModule));
    this.provideLocalizationModuleProvider = ScopedProvider.create(MainModule_ProvideLocalizationModuleFactory.create(builder.mainModule));
    // Worked case: if MainActivity is injected and later SplashFragment, this factory runs twice,
    // once per injection, while the keystore factory above runs only for the first of the two.
    this.provideAuthorizationModuleProvider = MainModule_ProvideAuthorizationModuleFactory.create(builder.mainModule);
    this.provideSettingsModuleProvider = ScopedProvider.create(MainModule_ProvideSettingsModuleFactory.create(builder.mainModule));
    // The one binding taken from notificationManagerDIModule; that module may be left unset on the
    // Builder because build() substitutes a default instance before this line runs.
    this.provideManagerProvider = ScopedProvider.create(NotificationManagerDIModule_ProvideManagerFactory.create(builder.notificationManagerDIModule));
    this.provideStopperProvider = ScopedProvider.create(MainModule_ProvideStopperFactory.create(builder.mainModule));
    this.providePoiRepositoryProvider = ScopedProvider.create(MainModule_ProvidePoiRepositoryFactory.create(builder.mainModule));
    this.provideAnalyticsProvider = ScopedProvider.create(MainModule_ProvideAnalyticsFactory.create(builder.mainModule));
    this.getStartedModuleProvider = ScopedProvider.create(MainModule_GetStartedModuleFactory.create(builder.mainModule));
    // MembersInjectors.noOp() stands in for the superclass injector, so only MainActivity's own
    // fields are set. Fifteen providers follow it, among them the unscoped authorization provider
    // and the locally cached Bus, keystore and repository providers.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), provideKeystoreProvider, provideBusProvider, provideAchivModuleProvider, providePlaceNotificationsModuleProvider, foregroundDetectorModuleProvider, provideQuestionQueueModuleProvider, provideBluetoothModuleProvider, provideLocalizationModuleProvider, provideAuthorizationModuleProvider, provideSettingsModuleProvider, provideManagerProvider, provideStopperProvider, providePoiRepositoryProvider, provideAnalyticsProvider, getStartedModuleProvider);
    // Assigned just before AuthorizationModule's injector on the next line, which captures it; the
    // scheme then serves many repository and module injectors further down.
    this.provideSchemeProvider = ScopedProvider.create(MainModule_ProvideSchemeFactory.create(builder.mainModule));
    // Injectors for non-UI classes such as this one take no supertype injector, only the providers
    // for their own fields.
    this.authorizationModuleMembersInjector = AuthorizationModule_MembersInjector.create(provideKeystoreProvider, provideSchemeProvider);
    this.provideSyncModuleProvider = ScopedProvider.create(MainModule_ProvideSyncModuleFactory.create(builder.mainModule));
    // SplashScreenLoader and SplashFragment further down use the same scheme, sync and achievement
    // providers, so the loader and the fragment share one ApiScheme and one SyncModule, but each
    // gets its own call to the unscoped authorization provider.
    this.splashScreenLoaderMembersInjector = SplashScreenLoader_MembersInjector.create(MembersInjectors.noOp(), provideAuthorizationModuleProvider, provideSchemeProvider, provideSyncModuleProvider, provideAchivModuleProvider);
    // Client takes authorization, localization and bus providers; its authorization value is again
    // fetched from the factory when inject(Client) runs.
    this.clientMembersInjector = Client_MembersInjector.create(provideAuthorizationModuleProvider, provideLocalizationModuleProvider, provideBusProvider);
    this.headerAdapterMembersInjector = HeaderAdapter_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.sectionRepositoryMembersInjector = SectionRepository_MembersInjector.create(provideSchemeProvider);
    this.poiRepositoryMembersInjector = PoiRepository_MembersInjector.create(provideSchemeProvider, provideBusProvider, provideKeystoreProvider);
    this.guidePageFragmentMembersInjector = GuidePageFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, providePlaceNotificationsModuleProvider);
    // Assigned right before ContentFragment's injector, the only injector in this component that
    // uses it.
    this.provideNetworkingModuleProvider = ScopedProvider.create(MainModule_ProvideNetworkingModuleFactory.create(builder.mainModule));
    this.contentFragmentMembersInjector = ContentFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, provideKeystoreProvider, provideNetworkingModuleProvider, provideAnalyticsProvider);
    this.contentGroupFragmetMembersInjector = ContentGroupFragmet_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, providePoiRepositoryProvider);
    this.poiDetailsFragmentMembersInjector = PoiDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, provideStopperProvider, provideAnalyticsProvider);
    this.guideFragmentMembersInjector = GuideFragment_MembersInjector.create(MembersInjectors.noOp(), provideKeystoreProvider, provideBusProvider, providePlaceNotificationsModuleProvider, getStartedModuleProvider);
    this.treasurehuntRepositoryMembersInjector = TreasurehuntRepository_MembersInjector.create(provideSchemeProvider);
    // First used by TreasureHuntLoader's injector on the next line; the SyncModule,
    // OpenContentDialogFragment and start-flow injectors reuse this same provider later.
    this.provideTreasureHuntRepositoryProvider = ScopedProvider.create(MainModule_ProvideTreasureHuntRepositoryFactory.create(builder.mainModule));
    this.treasureHuntLoaderMembersInjector = TreasureHuntLoader_MembersInjector.create(MembersInjectors.noOp(), provideTreasureHuntRepositoryProvider, provideBusProvider);
    this.appMembersInjector = App_MembersInjector.create(MembersInjectors.noOp(), provideLocalizationModuleProvider);
    this.achivModuleMembersInjector = AchivModule_MembersInjector.create(provideSchemeProvider, provideKeystoreProvider);
    this.questionFragmentMembersInjector = QuestionFragment_MembersInjector.create(MembersInjectors.noOp(), provideKeystoreProvider, provideAchivModuleProvider);
    this.navigationDrawerFragmentMembersInjector = NavigationDrawerFragment_MembersInjector.create(MembersInjectors.noOp(), provideSettingsModuleProvider, provideAchivModuleProvider);
    this.treasureHuntFragmentMembersInjector = TreasureHuntFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, provideKeystoreProvider, provideAchivModuleProvider, provideQuestionQueueModuleProvider);
    // Must precede placeNotificationsModuleMembersInjector and every later user, such as
    // SplashFragment, the Bluetooth receiver, MapFragment, SyncModule and the PlaceAnalyticsModule
    // factory in initialize1.
    this.navigationManagerProvider = ScopedProvider.create(LocationDIModule_NavigationManagerFactory.create(builder.locationDIModule));
    this.placeNotificationsModuleMembersInjector = PlaceNotificationsModule_MembersInjector.create(navigationManagerProvider, provideBusProvider, provideKeystoreProvider, provideManagerProvider);
    // NewsletterModule's injector needs this subscription scheme, not the general ApiScheme, so it
    // is assigned on the line before that injector.
    this.provideSubscriptionApiSchemeProvider = ScopedProvider.create(MainModule_ProvideSubscriptionApiSchemeFactory.create(builder.mainModule));
    this.newsletterModuleMembersInjector = NewsletterModule_MembersInjector.create(provideSubscriptionApiSchemeProvider);
    // The NewsletterModule instance handed to NewsletterFragment comes from this cached factory;
    // its own fields are set only through inject(NewsletterModule).
    this.provideNewsletterModuleProvider = ScopedProvider.create(MainModule_ProvideNewsletterModuleFactory.create(builder.mainModule));
    this.newsletterFragmentMembersInjector = NewsletterFragment_MembersInjector.create(MembersInjectors.noOp(), provideNewsletterModuleProvider, provideKeystoreProvider, provideAnalyticsProvider);
    this.museumContentModuleMembersInjector = MuseumContentModule_MembersInjector.create(provideSchemeProvider);
    this.provideMuseumContentModuleProvider = ScopedProvider.create(MainModule_ProvideMuseumContentModuleFactory.create(builder.mainModule));
    this.museumInfoContentLoaderMembersInjector = MuseumInfoContentLoader_MembersInjector.create(MembersInjectors.noOp(), provideMuseumContentModuleProvider);
    this.museumInfoListLoaderMembersInjector = MuseumInfoListLoader_MembersInjector.create(MembersInjectors.noOp(), provideMuseumContentModuleProvider);
    // SplashFragment takes nine providers, mixing the locationDIModule navigation manager, the
    // unscoped authorization provider and cached ones such as sync, settings and the bus.
    this.splashFragmentMembersInjector = SplashFragment_MembersInjector.create(MembersInjectors.noOp(), provideKeystoreProvider, providePlaceNotificationsModuleProvider, navigationManagerProvider, provideSettingsModuleProvider, provideAuthorizationModuleProvider, provideSchemeProvider, provideSyncModuleProvider, provideAchivModuleProvider, provideBusProvider);
    this.questionQueueModuleMembersInjector = QuestionQueueModule_MembersInjector.create(provideBusProvider);
    // Assigned before GuidePageLoader's injector, which needs both section and POI repositories
    // plus the bus.
    this.provideSectionRepositoryProvider = ScopedProvider.create(MainModule_ProvideSectionRepositoryFactory.create(builder.mainModule));
    this.guidePageLoaderMembersInjector = GuidePageLoader_MembersInjector.create(MembersInjectors.noOp(), provideSectionRepositoryProvider, providePoiRepositoryProvider, provideBusProvider);
    this.headphonesBroadcastReceiverMembersInjector = HeadphonesBroadcastReceiver_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bluetoothBroadcastReceiverMembersInjector = BluetoothBroadcastReceiver_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, navigationManagerProvider);
    this.bluetoothModuleMembersInjector = BluetoothModule_MembersInjector.create(provideBusProvider);
    this.localizationModuleMembersInjector = LocalizationModule_MembersInjector.create(provideKeystoreProvider, provideBusProvider, provideSettingsModuleProvider);
    // Used only by PreferencesFragment's injector on the next line.
    this.provideReporterProvider = ScopedProvider.create(MainModule_ProvideReporterFactory.create(builder.mainModule));
    this.preferencesFragmentMembersInjector = PreferencesFragment_MembersInjector.create(MembersInjectors.noOp(), provideLocalizationModuleProvider, provideSettingsModuleProvider, provideReporterProvider);
    this.settingsModuleMembersInjector = SettingsModule_MembersInjector.create(provideKeystoreProvider, provideLocalizationModuleProvider, providePlaceNotificationsModuleProvider);
    this.floorModuleMembersInjector = FloorModule_MembersInjector.create(provideSchemeProvider);
    // Must exist before MapLoader, FloorsLoader and SyncModule injectors, which all capture it.
    this.provicdFloorModuleProvider = ScopedProvider.create(MainModule_ProvicdFloorModuleFactory.create(builder.mainModule));
    this.mapLoaderMembersInjector = MapLoader_MembersInjector.create(MembersInjectors.noOp(), provicdFloorModuleProvider, provideLocalizationModuleProvider);
    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider, navigationManagerProvider, provideKeystoreProvider);
    this.floorSelectorFragmentMembersInjector = FloorSelectorFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    // Injector for the nested FloorsLoader class; the $ in the injector's name marks the nested
    // class, while the field's type uses the dotted form.
    this.floorsLoaderMembersInjector = FloorSelectorFragment$FloorsLoader_MembersInjector.create(MembersInjectors.noOp(), provicdFloorModuleProvider);
    // SyncModule takes ten providers, covering every repository, achievements, museum content,
    // floors, scheme, keystore and navigation manager, so it can only be built once all of them
    // are assigned.
    this.syncModuleMembersInjector = SyncModule_MembersInjector.create(provideSectionRepositoryProvider, providePoiRepositoryProvider, provideTreasureHuntRepositoryProvider, provideAchivModuleProvider, provideMuseumContentModuleProvider, provicdFloorModuleProvider, provideBusProvider, provideSchemeProvider, provideKeystoreProvider, navigationManagerProvider);
    // From here to the end of this method each receiver or tutorial screen receives only the
    // shared Bus.
    this.callStateReceiverMembersInjector = CallStateReceiver_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.explanationTreasurehuntMembersInjector = ExplanationTreasurehunt_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bottomBarGuideTutorialFragmentMembersInjector = BottomBarGuideTutorialFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bottomBarHuntTutorialFragmentMembersInjector = BottomBarHuntTutorialFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bottomBarMapTutorialFragmentMembersInjector = BottomBarMapTutorialFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bottomBarMoreTutorialFragmentMembersInjector = BottomBarMoreTutorialFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.bottomBarSwipeToChangeSectionTutorialFragmentMembersInjector = BottomBarSwipeToChangeSectionTutorialFragment_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
  }

  /**
   * Second half of the wiring; it reads fields set in initialize, such as provideBusProvider,
   * providePoiRepositoryProvider and navigationManagerProvider, so it is valid only after
   * initialize has run.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {  
  
    this.explanationContentMembersInjector = ExplanationContent_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    this.explanationMapMembersInjector = ExplanationMap_MembersInjector.create(MembersInjectors.noOp(), provideBusProvider);
    // Receives the same cached POI and treasure hunt repositories that the guide and start-flow
    // classes use.
    this.openContentDialogFragmentMembersInjector = OpenContentDialogFragment_MembersInjector.create(MembersInjectors.noOp(), providePoiRepositoryProvider, provideTreasureHuntRepositoryProvider);
    // Used only by AnalyticsModule's injector two lines below.
    this.provideMixpanelProvider = ScopedProvider.create(MainModule_ProvideMixpanelFactory.create(builder.mainModule));
    // The factory gets mainModule plus three cached providers, so the PlaceAnalyticsModule built
    // on first get() works with the same AnalyticsModule, navigation manager and foreground
    // detector instances that other injectors hand out.
    this.getPlaceAnalyticsProvider = ScopedProvider.create(MainModule_GetPlaceAnalyticsFactory.create(builder.mainModule, provideAnalyticsProvider, navigationManagerProvider, foregroundDetectorModuleProvider));
    // Captures getPlaceAnalyticsProvider, whose factory in turn holds provideAnalyticsProvider, so
    // this line must come after the line above; nothing is created yet, only references are
    // stored.
    this.analyticsModuleMembersInjector = AnalyticsModule_MembersInjector.create(provideMixpanelProvider, provideKeystoreProvider, getPlaceAnalyticsProvider, provideLocalizationModuleProvider);
    // StartPermissionFragment and StartBtPermissionFragment below are built from the identical
    // four providers, so both screens see the same repositories, navigation manager and place
    // notifications module.
    this.startPermissionFragmentMembersInjector = StartPermissionFragment_MembersInjector.create(MembersInjectors.noOp(), providePoiRepositoryProvider, provideTreasureHuntRepositoryProvider, navigationManagerProvider, providePlaceNotificationsModuleProvider);
    this.getStartedModuleMembersInjector = GetStartedModule_MembersInjector.create(providePoiRepositoryProvider, provideKeystoreProvider);
    this.startBtPermissionFragmentMembersInjector = StartBtPermissionFragment_MembersInjector.create(MembersInjectors.noOp(), providePoiRepositoryProvider, provideTreasureHuntRepositoryProvider, navigationManagerProvider, providePlaceNotificationsModuleProvider);
    // GetStartedFragment receives the cached GetStartedModule; that module's own fields come from
    // a separate injector that only inject(GetStartedModule) applies.
    this.getStartedFragmentMembersInjector = GetStartedFragment_MembersInjector.create(MembersInjectors.noOp(), getStartedModuleProvider, navigationManagerProvider, providePlaceNotificationsModuleProvider, providePoiRepositoryProvider, provideTreasureHuntRepositoryProvider);
    // Last assignment; after this every injector field is non-null, assuming both halves ran in
    // order.
    this.contentFragmentPresenterMembersInjector = ContentFragmentPresenter_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsProvider, provideBusProvider);
  }

  /**
   * Each inject overload forwards to the injector built for its parameter type; Java picks the
   * overload by the argument's declared type at compile time.
   */
  @Override
  public void inject(MainActivity mainActivity) {  
    // Values are pulled from providers at call time, so injecting the same activity twice sets its
    // fields again, with the same cached objects and a fresh authorization factory call.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(final AuthorizationModule authorizationModule) {  
    authorizationModuleMembersInjector.injectMembers(authorizationModule);
  }

  @Override
  public void inject(SplashScreenLoader splashScreenLoader) {  
    // The authorization value set here comes from a new call to the unscoped factory, separate
    // from the one MainActivity received.
    splashScreenLoaderMembersInjector.injectMembers(splashScreenLoader);
  }

  @Override
  public void inject(Client client) {  
    clientMembersInjector.injectMembers(client);
  }

  @Override
  public void inject(HeaderAdapter headerAdapter) {  
    headerAdapterMembersInjector.injectMembers(headerAdapter);
  }

  @Override
  public void inject(SectionRepository sectionRepository) {  
    sectionRepositoryMembersInjector.injectMembers(sectionRepository);
  }

  @Override
  public void inject(PoiRepository poiRepository) {  
    // Fills a PoiRepository passed in by the caller; the repository cached by
    // providePoiRepositoryProvider is not passed here by this component itself.
    poiRepositoryMembersInjector.injectMembers(poiRepository);
  }

  @Override
  public void inject(GuidePageFragment guidePageFragment) {  
    guidePageFragmentMembersInjector.injectMembers(guidePageFragment);
  }

  @Override
  public void inject(ContentFragment contentFragment) {  
    contentFragmentMembersInjector.injectMembers(contentFragment);
  }

  @Override
  public void inject(ContentGroupFragmet contentGroupFragmet) {  
    contentGroupFragmetMembersInjector.injectMembers(contentGroupFragmet);
  }

  @Override
  public void inject(PoiDetailsFragment poiDetailsFragment) {  
    poiDetailsFragmentMembersInjector.injectMembers(poiDetailsFragment);
  }

  @Override
  public void inject(GuideFragment guideFragment) {  
    guideFragmentMembersInjector.injectMembers(guideFragment);
  }

  @Override
  public void inject(TreasurehuntRepository treasureHuntRepository) {  
    // Only the ApiScheme is set on the repository; the instance handed to loaders and fragments
    // comes from provideTreasureHuntRepositoryProvider.
    treasurehuntRepositoryMembersInjector.injectMembers(treasureHuntRepository);
  }

  @Override
  public void inject(TreasureHuntLoader treasureHuntLoader) {  
    treasureHuntLoaderMembersInjector.injectMembers(treasureHuntLoader);
  }

  @Override
  public void inject(App app) {  
    // The application object receives only the cached LocalizationModule, which is then the same
    // one MainActivity and Client receive.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(AchivModule achivModule) {  
    achivModuleMembersInjector.injectMembers(achivModule);
  }

  @Override
  public void inject(QuestionFragment questionFragment) {  
    questionFragmentMembersInjector.injectMembers(questionFragment);
  }

  @Override
  public void inject(NavigationDrawerFragment navigationDrawerFragment) {  
    navigationDrawerFragmentMembersInjector.injectMembers(navigationDrawerFragment);
  }

  @Override
  public void inject(TreasureHuntFragment pTreasureHuntFragment) {  
    treasureHuntFragmentMembersInjector.injectMembers(pTreasureHuntFragment);
  }

  @Override
  public void inject(PlaceNotificationsModule placeNotificationsModule) {  
    // The notification manager injected here comes from notificationManagerDIModule, which may be
    // the default instance build() created.
    placeNotificationsModuleMembersInjector.injectMembers(placeNotificationsModule);
  }

  @Override
  public void inject(NewsletterModule newsletterModule) {  
    newsletterModuleMembersInjector.injectMembers(newsletterModule);
  }

  @Override
  public void inject(NewsletterFragment newsletterFragment) {  
    newsletterFragmentMembersInjector.injectMembers(newsletterFragment);
  }

  @Override
  public void inject(MuseumContentModule museumContentModule) {  
    museumContentModuleMembersInjector.injectMembers(museumContentModule);
  }

  @Override
  public void inject(MuseumInfoContentLoader museumInfoContentLoader) {  
    museumInfoContentLoaderMembersInjector.injectMembers(museumInfoContentLoader);
  }

  @Override
  public void inject(MuseumInfoListLoader museumInfoListLoader) {  
    museumInfoListLoaderMembersInjector.injectMembers(museumInfoListLoader);
  }

  @Override
  public void inject(SplashFragment splashFragment) {  
    // Triggers first creation of whichever of its nine cached bindings no earlier injection has
    // requested yet.
    splashFragmentMembersInjector.injectMembers(splashFragment);
  }

  @Override
  public void inject(QuestionQueueModule questionQueueModule) {  
    questionQueueModuleMembersInjector.injectMembers(questionQueueModule);
  }

  @Override
  public void inject(GuidePageLoader guidePageLoader) {  
    guidePageLoaderMembersInjector.injectMembers(guidePageLoader);
  }

  @Override
  public void inject(HeadphonesBroadcastReceiver heaphonesBroadcastReceiver) {  
    headphonesBroadcastReceiverMembersInjector.injectMembers(heaphonesBroadcastReceiver);
  }

  @Override
  public void inject(BluetoothBroadcastReceiver bluetoothBroadcastReceiver) {  
    bluetoothBroadcastReceiverMembersInjector.injectMembers(bluetoothBroadcastReceiver);
  }

  @Override
  public void inject(BluetoothModule bluetoothModule) {  
    bluetoothModuleMembersInjector.injectMembers(bluetoothModule);
  }

  @Override
  public void inject(LocalizationModule localizationModule) {  
    localizationModuleMembersInjector.injectMembers(localizationModule);
  }

  @Override
  public void inject(PreferencesFragment preferencesFragment) {  
    preferencesFragmentMembersInjector.injectMembers(preferencesFragment);
  }

  @Override
  public void inject(SettingsModule settingsModule) {  
    settingsModuleMembersInjector.injectMembers(settingsModule);
  }

  @Override
  public void inject(FloorModule floorModule) {  
    floorModuleMembersInjector.injectMembers(floorModule);
  }

  @Override
  public void inject(MapLoader mapLoader) {  
    mapLoaderMembersInjector.injectMembers(mapLoader);
  }

  @Override
  public void inject(MapFragment mapFragment) {  
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(FloorSelectorFragment floorSelectorFragment) {  
    floorSelectorFragmentMembersInjector.injectMembers(floorSelectorFragment);
  }

  @Override
  public void inject(FloorSelectorFragment.FloorsLoader floorsLoader) {  
    // Fills the nested loader's floor module from the same cached provider that MapLoader uses.
    floorsLoaderMembersInjector.injectMembers(floorsLoader);
  }

  @Override
  public void inject(SyncModule pSyncModule) {  
    // Injecting the sync module may be what first creates several repositories, since each cached
    // provider builds its object on first get().
    syncModuleMembersInjector.injectMembers(pSyncModule);
  }

  @Override
  public void inject(CallStateReceiver callStateReceiver) {  
    callStateReceiverMembersInjector.injectMembers(callStateReceiver);
  }

  @Override
  public void inject(ExplanationTreasurehunt explanationTreasurehunt) {  
    explanationTreasurehuntMembersInjector.injectMembers(explanationTreasurehunt);
  }

  @Override
  public void inject(BottomBarGuideTutorialFragment bottomBarGuideTutorialFragment) {  
    bottomBarGuideTutorialFragmentMembersInjector.injectMembers(bottomBarGuideTutorialFragment);
  }

  @Override
  public void inject(BottomBarHuntTutorialFragment bottomBarHuntTutorialFragment) {  
    bottomBarHuntTutorialFragmentMembersInjector.injectMembers(bottomBarHuntTutorialFragment);
  }

  @Override
  public void inject(BottomBarMapTutorialFragment bottomBarMapTutorialFragment) {  
    bottomBarMapTutorialFragmentMembersInjector.injectMembers(bottomBarMapTutorialFragment);
  }

  @Override
  public void inject(BottomBarMoreTutorialFragment bottomBarMoreTutorialFragment) {  
    bottomBarMoreTutorialFragmentMembersInjector.injectMembers(bottomBarMoreTutorialFragment);
  }

  @Override
  public void inject(BottomBarSwipeToChangeSectionTutorialFragment bottomBarSwipeToChangeSectionTutorialFragment) {  
    bottomBarSwipeToChangeSectionTutorialFragmentMembersInjector.injectMembers(bottomBarSwipeToChangeSectionTutorialFragment);
  }

  @Override
  public void inject(ExplanationContent explanationContent) {  
    explanationContentMembersInjector.injectMembers(explanationContent);
  }

  @Override
  public void inject(ExplanationMap explanationMap) {  
    explanationMapMembersInjector.injectMembers(explanationMap);
  }

  @Override
  public void inject(OpenContentDialogFragment openContentDialogFragment) {  
    openContentDialogFragmentMembersInjector.injectMembers(openContentDialogFragment);
  }

  @Override
  public void inject(AnalyticsModule analyticsModule) {  
    // Setting these fields may run the PlaceAnalyticsModule factory for the first time, which
    // pulls the cached AnalyticsModule in turn.
    analyticsModuleMembersInjector.injectMembers(analyticsModule);
  }

  @Override
  public void inject(StartPermissionFragment startPermissionFragment) {  
    startPermissionFragmentMembersInjector.injectMembers(startPermissionFragment);
  }

  @Override
  public void inject(GetStartedModule getStartedModule) {  
    getStartedModuleMembersInjector.injectMembers(getStartedModule);
  }

  @Override
  public void inject(StartBtPermissionFragment startBtPermissionFragment) {  
    startBtPermissionFragmentMembersInjector.injectMembers(startBtPermissionFragment);
  }

  @Override
  public void inject(GetStartedFragment getStartedFragment) {  
    getStartedFragmentMembersInjector.injectMembers(getStartedFragment);
  }

  @Override
  public void inject(ContentFragmentPresenter contentFragmentPresenter) {  
    // Gives the presenter the same cached AnalyticsModule and Bus that ContentFragment receives.
    contentFragmentPresenterMembersInjector.injectMembers(contentFragmentPresenter);
  }

  /**
   * Collects the three modules; every field starts null, and build() decides which of them may
   * stay unset.
   */
  public static final class Builder {
    private MainModule mainModule;
    private LocationDIModule locationDIModule;
    private NotificationManagerDIModule notificationManagerDIModule;
  
    private Builder() {  
    }
  
    /**
     * mainModule and locationDIModule are required and their absence raises IllegalStateException;
     * the notification module falls back to a no-argument instance. Each build() call returns a
     * new component with its own ScopedProviders.
     */
    public CoreComponent build() {  
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (locationDIModule == null) {
        throw new IllegalStateException("locationDIModule must be set");
      }
      if (notificationManagerDIModule == null) {
        // The default is stored back into this Builder, so a second build() call reuses the same
        // NotificationManagerDIModule instead of making another.
        this.notificationManagerDIModule = new NotificationManagerDIModule();
      }
      return new DaggerCoreComponent(this);
    }
  
    /**
     * Null is rejected here with NullPointerException naming the argument, so passing null fails
     * at once, while never calling the setter fails later in build().
     */
    public Builder mainModule(MainModule mainModule) {  
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
  
    /**
     * Same null rule as mainModule; this module supplies the navigation manager, so it cannot be
     * skipped.
     */
    public Builder locationDIModule(LocationDIModule locationDIModule) {  
      if (locationDIModule == null) {
        throw new NullPointerException("locationDIModule");
      }
      this.locationDIModule = locationDIModule;
      return this;
    }
  
    /**
     * Optional; passing a module here replaces the default build() would otherwise create, and
     * null is rejected just as for the other setters.
     */
    public Builder notificationManagerDIModule(NotificationManagerDIModule notificationManagerDIModule) {  
      if (notificationManagerDIModule == null) {
        throw new NullPointerException("notificationManagerDIModule");
      }
      this.notificationManagerDIModule = notificationManagerDIModule;
      return this;
    }
  }
}
