/*
 * Supplies the application-wide objects of CoreComponent. Each @Provides method builds one
 * service, mostly by handing the App to its constructor, and @PerApp makes the graph keep the
 * first result and give that same instance to every later request. Only getPlaceAnalytics takes
 * parameters; the graph fills them from this and the other modules of the component.
 */
package fwfm.app.di;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import fwfm.app.App;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.PlaceAnalyticsModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.bluetooth.BluetoothModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.keystore.SecureKeyStoreHawkImpl;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.log.ErrorReporter;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.networking.NetworkingModule;
import fwfm.app.modules.newsletter.NewsletterModule;
import fwfm.app.modules.notifications.ContentNotificationTimeoutStopper;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.Client;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.api.SubscriptionApiScheme;

/**
 * Application-wide bindings. Every binding but the AuthorizationModule one is one instance per
 * component; the modules are built on the application context.
 */
@Module
public class MainModule {

    /**
     * The real project token is not part of the sources; this placeholder names the project.
     */
    public static final String MIXPANEL_TOKEN = "fwfm-mixpanel-token";

    /**
     * Every module below is built on this App. The reference lives as long as this module, and so
     * as long as the component built from it.
     */
    private final App app;

    public MainModule(App app) {
        this.app = app;
    }

    @Provides
    @PerApp
    public SafeKeyStore provideKeystore() {
        return new SecureKeyStoreHawkImpl(app);
    }

    @Provides
    @PerApp
    public Bus provideBus() {
        // A subscriber only hears posts made on the instance it registered with, so this one
        // shared Bus is what links the receivers to the screens. Otto's default Bus also requires
        // post and register calls on the main thread.
        return new Bus();
    }

    @Provides
    @PerApp
    public AchivModule provideAchivModule() {
        return new AchivModule(app);
    }

    @Provides
    @PerApp
    public PlaceNotificationsModule providePlaceNotificationsModule() {
        return new PlaceNotificationsModule(app);
    }

    @Provides
    @PerApp
    public ForegroundDetectorModule foregroundDetectorModule() {
        return new ForegroundDetectorModule();
    }

    @Provides
    @PerApp
    public QuestionQueueModule provideQuestionQueueModule() {
        return new QuestionQueueModule(app);
    }

    @Provides
    @PerApp
    public BluetoothModule provideBluetoothModule() {
        return new BluetoothModule(app);
    }

    @Provides
    @PerApp
    public LocalizationModule provideLocalizationModule() {
        return new LocalizationModule(app);
    }

    /**
     * With no scope, each injection site gets a new AuthorizationModule, so state kept in one
     * instance is not seen by the others.
     */
    @Provides
    public AuthorizationModule provideAuthorizationModule() {
        return new AuthorizationModule(app);
    }

    @Provides
    @PerApp
    public SettingsModule provideSettingsModule() {
        return new SettingsModule(app);
    }

    @Provides
    @PerApp
    public ContentNotificationTimeoutStopper provideStopper() {
        return new ContentNotificationTimeoutStopper();
    }

    @Provides
    @PerApp
    public PoiRepository providePoiRepository() {
        return new PoiRepository(app);
    }

    @Provides
    @PerApp
    public AnalyticsModule provideAnalytics() {
        return new AnalyticsModule(app);
    }

    @Provides
    @PerApp
    public GetStartedModule getStartedModule() {
        return new GetStartedModule(app);
    }

    @Provides
    @PerApp
    public ApiScheme provideScheme() {
        // Builds its own Client and keeps only the ApiScheme from it.
        return new Client(app).getApi();
    }

    @Provides
    @PerApp
    public SyncModule provideSyncModule() {
        return new SyncModule(app);
    }

    @Provides
    @PerApp
    public NetworkingModule provideNetworkingModule() {
        return new NetworkingModule(app);
    }

    @Provides
    @PerApp
    public TreasurehuntRepository provideTreasureHuntRepository() {
        return new TreasurehuntRepository(app);
    }

    @Provides
    @PerApp
    public SubscriptionApiScheme provideSubscriptionApiScheme() {
        // Builds a second Client, separate from the one behind provideScheme; the two schemes
        // share no Client instance.
        return new Client(app).getSubscriptionApiScheme();
    }

    @Provides
    @PerApp
    public NewsletterModule provideNewsletterModule() {
        return new NewsletterModule(app);
    }

    @Provides
    @PerApp
    public MuseumContentModule provideMuseumContentModule() {
        return new MuseumContentModule(app);
    }

    @Provides
    @PerApp
    public SectionRepository provideSectionRepository() {
        return new SectionRepository(app);
    }

    @Provides
    @PerApp
    public ErrorReporter provideReporter() {
        return new ErrorReporter(app);
    }

    @Provides
    @PerApp
    public FloorModule provicdFloorModule() {
        return new FloorModule(app);
    }

    @Provides
    @PerApp
    public MixpanelAPI provideMixpanel() {
        // The Mixpanel instance is requested once for the app and token; the scope keeps the graph
        // from asking the library again.
        return MixpanelAPI.getInstance(app, MIXPANEL_TOKEN);
    }

    @Provides
    @PerApp
    public PlaceAnalyticsModule getPlaceAnalytics(AnalyticsModule analyticsModule,
                                                  NavigationManager navigationManager,
                                                  ForegroundDetectorModule foregroundDetectorModule) {
        // The three arguments are the graph's scoped instances, so PlaceAnalyticsModule shares its
        // analytics, navigation and foreground state with every other class injected with them.
        return new PlaceAnalyticsModule(analyticsModule, navigationManager, foregroundDetectorModule);
    }
}
