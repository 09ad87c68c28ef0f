/*
 * Declares the app's dependency graph, built from MainModule, LocationDIModule and
 * NotificationManagerDIModule under the @PerApp scope. Each inject method fills the @Inject fields
 * of one type with the graph's bindings; callers such as the broadcast receivers reach the graph
 * through ContextHelper.getCoreComponent and pass themselves in. Bindings from different modules
 * feed each other: MainModule's PlaceAnalyticsModule binding takes the NavigationManager that
 * LocationDIModule provides, so the graph needs both modules.
 */
package fwfm.app.di;

import dagger.Component;

import fwfm.app.App;
import fwfm.app.broadcasts.BluetoothBroadcastReceiver;
import fwfm.app.broadcasts.CallStateReceiver;
import fwfm.app.broadcasts.HeadphonesBroadcastReceiver;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.bluetooth.BluetoothModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.modules.newsletter.NewsletterModule;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.Client;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.getStarted.GetStartedFragment;
import fwfm.app.ui.fragments.getStarted.StartBtPermissionFragment;
import fwfm.app.ui.fragments.getStarted.StartPermissionFragment;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageLoader;
import fwfm.app.ui.fragments.guide.guidePage.HeaderAdapter;
import fwfm.app.ui.fragments.map.FloorSelectorFragment;
import fwfm.app.ui.fragments.map.MapFragment;
import fwfm.app.ui.fragments.map.MapLoader;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoContentLoader;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoListLoader;
import fwfm.app.ui.fragments.navigation.NavigationDrawerFragment;
import fwfm.app.ui.fragments.newsletter.NewsletterFragment;
import fwfm.app.ui.fragments.openContentDialog.OpenContentDialogFragment;
import fwfm.app.ui.fragments.poi.ContentGroupFragmet;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.poi.content.ContentFragment;
import fwfm.app.ui.fragments.poi.content.ContentFragmentPresenter;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.ui.fragments.splash.SplashFragment;
import fwfm.app.ui.fragments.splash.SplashScreenLoader;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntLoader;
import fwfm.app.ui.fragments.tutorial.BottomBarGuideTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarHuntTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMapTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarMoreTutorialFragment;
import fwfm.app.ui.fragments.tutorial.BottomBarSwipeToChangeSectionTutorialFragment;
import fwfm.app.ui.fragments.tutorial.ExplanationContent;
import fwfm.app.ui.fragments.tutorial.ExplanationMap;
import fwfm.app.ui.fragments.tutorial.ExplanationTreasurehunt;

/**
 * The application's DI graph: one instance of every scoped binding per component. App registers
 * it in its Mortar root scope under SERVICE_NAME; ContextHelper.getCoreComponent looks it up.
 */
@PerApp
@Component(modules = {MainModule.class, LocationDIModule.class, NotificationManagerDIModule.class})
public interface CoreComponent {

    // The key is the interface's fully qualified name. ContextHelper casts whatever the
    // application returns for it to CoreComponent, so any other object under this key fails there
    // with ClassCastException.
    String SERVICE_NAME = CoreComponent.class.getName();
    // Java chooses among these overloads by the argument's declared type at compile time. A
    // subclass therefore needs its own method here for its own @Inject fields to be filled; passed
    // as its parent type, only the parent's fields are set.
    void inject(MainActivity mainActivity);
    void inject(AuthorizationModule authorizationModule);
    void inject(SplashScreenLoader splashScreenLoader);
    void inject(Client client);
    void inject(HeaderAdapter headerAdapter);
    // MainModule builds the repositories and most of these modules with new, so the graph never
    // constructs them. Any @Inject fields they declare are filled only when they call their method
    // here.
    void inject(SectionRepository sectionRepository);
    void inject(PoiRepository poiRepository);
    void inject(GuidePageFragment guidePageFragment);
    void inject(ContentFragment contentFragment);
    void inject(ContentGroupFragmet contentGroupFragmet);
    void inject(PoiDetailsFragment poiDetailsFragment);
    void inject(GuideFragment guideFragment);
    void inject(TreasurehuntRepository treasurehuntRepository);
    void inject(TreasureHuntLoader treasureHuntLoader);
    // The application injects itself like any other class, so its fields receive the same @PerApp
    // instances as the rest of the graph.
    void inject(App app);
    void inject(AchivModule achivModule);
    void inject(QuestionFragment questionFragment);
    void inject(NavigationDrawerFragment navigationDrawerFragment);
    void inject(TreasureHuntFragment treasureHuntFragment);
    void inject(PlaceNotificationsModule placeNotificationsModule);
    void inject(NewsletterModule newsletterModule);
    void inject(NewsletterFragment newsletterFragment);
    void inject(MuseumContentModule museumContentModule);
    void inject(MuseumInfoContentLoader museumInfoContentLoader);
    void inject(MuseumInfoListLoader museumInfoListLoader);
    void inject(SplashFragment splashFragment);
    void inject(QuestionQueueModule questionQueueModule);
    void inject(GuidePageLoader guidePageLoader);
    // The receivers call these on every broadcast. Because the Bus binding is scoped, each call
    // hands back the same Bus, so their posts reach subscribers registered elsewhere.
    void inject(HeadphonesBroadcastReceiver headphonesBroadcastReceiver);
    void inject(BluetoothBroadcastReceiver bluetoothBroadcastReceiver);
    void inject(BluetoothModule bluetoothModule);
    void inject(LocalizationModule localizationModule);
    void inject(PreferencesFragment preferencesFragment);
    void inject(SettingsModule settingsModule);
    void inject(FloorModule floorModule);
    void inject(MapLoader mapLoader);
    void inject(MapFragment mapFragment);
    void inject(FloorSelectorFragment floorSelectorFragment);
    // A nested class needs a method of its own: FloorsLoader is not covered by the
    // FloorSelectorFragment method.
    void inject(FloorSelectorFragment.FloorsLoader floorsLoader);
    void inject(SyncModule syncModule);
    // CallStateReceiver calls this only when it is about to post.
    void inject(CallStateReceiver callStateReceiver);
    void inject(ExplanationTreasurehunt explanationTreasurehunt);
    void inject(BottomBarGuideTutorialFragment bottomBarGuideTutorialFragment);
    void inject(BottomBarHuntTutorialFragment bottomBarHuntTutorialFragment);
    void inject(BottomBarMapTutorialFragment bottomBarMapTutorialFragment);
    void inject(BottomBarMoreTutorialFragment bottomBarMoreTutorialFragment);
    void inject(BottomBarSwipeToChangeSectionTutorialFragment bottomBarSwipeToChangeSectionTutorialFragment);
    void inject(ExplanationContent explanationContent);
    void inject(ExplanationMap explanationMap);
    void inject(OpenContentDialogFragment openContentDialogFragment);
    void inject(AnalyticsModule analyticsModule);
    void inject(StartPermissionFragment startPermissionFragment);
    void inject(GetStartedModule getStartedModule);
    void inject(StartBtPermissionFragment startBtPermissionFragment);
    void inject(GetStartedFragment getStartedFragment);
    // ContentFragment and ContentFragmentPresenter both draw on this graph, so the presenter gets
    // the same scoped services as the fragment.
    void inject(ContentFragmentPresenter contentFragmentPresenter);
}
