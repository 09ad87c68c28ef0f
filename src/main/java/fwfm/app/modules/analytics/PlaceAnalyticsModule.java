package fwfm.app.modules.analytics;

import fwfm.app.modules.foregroundDetector.ForegroundDetectorModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.Poi;

import io.realm.Realm;

import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Reports every place the visitor enters as a PlaceEnteredEvent.
 */
public class PlaceAnalyticsModule {

    private final AnalyticsModule analyticsModule;
    private final NavigationManager navigationManager;

    /**
     * Places count whether or not the app is in the foreground, so the foreground detector is not
     * kept.
     */
    public PlaceAnalyticsModule(AnalyticsModule analyticsModule, NavigationManager navigationManager,
                                ForegroundDetectorModule foregroundDetectorModule) {
        this.analyticsModule = analyticsModule;
        this.navigationManager = navigationManager;
    }

    /**
     * A place is reported once per entry: the place stream repeats the current place, and
     * emits null when it is left.
     */
    public void startAnalytics() {
        // Each call adds another subscription, so calling it twice reports every entry twice.
        navigationManager.getCurrentPlaces()
                .distinctUntilChanged()
                .filter(new Func1<Place, Boolean>() {
                    @Override
                    public Boolean call(Place place) {
                        return place != null;
                    }
                })
                .subscribe(new Action1<Place>() {
                    @Override
                    public void call(Place place) {
                        analyticsModule.fireEvent(new PlaceEnteredEvent(String.valueOf(place.getId()), sectionId(place)));
                    }
                }, new Action1<Throwable>() {
                    // An error ends the subscription; no more places are reported until
                    // startAnalytics is called again.
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "Place analytics stopped");
                    }
                });
    }

    /**
     * The section of the place's POI, or -1 for a place without one.
     */
    private long sectionId(Place place) {
        // A POI id with no stored row also gives -1.
        Poi poi = place.getPoiId() == -1 ? null
                : Realm.getDefaultInstance().where(Poi.class).equalTo("id", place.getPoiId()).findFirst();
        return poi != null ? poi.getSectionId() : -1;
    }
}
