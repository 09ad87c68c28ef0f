/*
 * Turns beacon scans into place visits. The scanner reports ranged and exited beacons to this
 * class, which forwards them to the enter/exit filter. The filter calls back with place ids, using
 * the holders that setupData built from each place's triggers. On entry, detached copies of the
 * place and of its treasure-hunt steps or POI are published on behavior subjects, so late
 * subscribers get the latest value. On exit, those values are reset to null when they belong to
 * the place being left.
 */
package fwfm.app.modules.navigationManager;

import android.support.v4.util.LruCache;

import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.PlaceTrigger;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.RealmLong;
import fwfm.app.storage.models.TreasureHuntStep;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nl.labwerk.spranger.BeaconScanner;
import nl.labwerk.spranger.EnterExitFilter;
import nl.labwerk.spranger.PlaceHolder;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class NavigationManager implements BeaconScanner.BeaconScannerCallback, EnterExitFilter.EnterExitFilterCallback {

    private LruCache<String, Set<Object>> mCache = new LruCache<>(150);

    private final BeaconScanner scanner;
    private final EnterExitFilter enterExitFilter;
    /**
     * Emits detached TreasureHuntStep or Poi copies, or null when a POI visit ends.
     */
    private BehaviorSubject<Object> mVisitSubject = BehaviorSubject.create();
    private BehaviorSubject<Poi> currentPoi = BehaviorSubject.create();
    private BehaviorSubject<Place> currentPlaces = BehaviorSubject.create();


    /**
     * Registering on both makes the chain scanner, then this, then filter, then this again.
     */
    public NavigationManager(BeaconScanner scanner, EnterExitFilter enterExitFilter) {
        this.scanner = scanner;
        this.enterExitFilter = enterExitFilter;

        scanner.registerBeaconCallback(this);
        enterExitFilter.registerCallback(this);
    }

    public BehaviorSubject<Place> getCurrentPlaces() {
        return currentPlaces;
    }

    public void startScanning() {
        scanner.startScanning();
    }

    public void stopScanning() {
        scanner.stopScanning();
    }

    @Override
    public void beaconRanged(int beacon, int rssi) {
        // Ranging data passes through unchanged; the filter applies each trigger's enter and exit
        // RSSI thresholds.
        enterExitFilter.beaconRanged(beacon, rssi);
    }

    @Override
    public void beaconExited(int beacon) {
        enterExitFilter.beaconExited(beacon);
    }

    @Override
    public void onPlaceEnter(long id) {
        Timber.d("Place enter " + id);

        // Assumes the place id exists in Realm; a missing place throws a NullPointerException when
        // it is copied.
        // One instance for the event, closed at its end; only detached copies are handed on.
        Realm realm = Realm.getDefaultInstance();
        Place place = realm.where(Place.class).equalTo("id", id).findFirst();
        currentPlaces.onNext(realm.copyFromRealm(place));
        // A place can list several treasure ids. Each one that matches a stored step emits a
        // separate visit, and ids with no step are skipped.
        if (!place.getTreasureId().isEmpty()) {
            for (RealmLong treasureIdItem : place.getTreasureId()) {
                TreasureHuntStep step = realm.where(TreasureHuntStep.class).equalTo("id", treasureIdItem.getValue()).findFirst();
                if (step != null) {
                    mVisitSubject.onNext(realm.copyFromRealm(step));
                }
            }
        }
        // A POI id of -1 marks a place without a POI.
        if (place.getPoiId() != -1) {
            Poi poi = realm.where(Poi.class).equalTo("id", place.getPoiId()).findFirst();
            if (poi != null) {
                mVisitSubject.onNext(realm.copyFromRealm(poi));
            }
        }
        realm.close();
    }

    @Override
    public void onPlaceExit(long id) {
        Timber.d("Place exit " + id);
        // Only an exit from the place currently shown clears it; leaving any other place keeps the
        // current value.
        if (currentPlaces.getValue() != null && currentPlaces.getValue().getId() == id) {
            currentPlaces.onNext(null);
        }
        // Only a POI visit is cleared, and only when the exited place points to that same POI; a
        // treasure-hunt step stays as the last value.
        if (mVisitSubject.getValue() != null && mVisitSubject.getValue() instanceof Poi) {
            Poi visitedPoi = (Poi) mVisitSubject.getValue();
            Realm realm = Realm.getDefaultInstance();
            Place place = realm.where(Place.class).equalTo("id", id).findFirst();
            Poi placePoi = realm.where(Poi.class).equalTo("id", place.getPoiId()).findFirst();

            if (placePoi != null && placePoi.getId() == visitedPoi.getId()) {
                mVisitSubject.onNext(null);
            }
            realm.close();
        }

    }

    public void setupData(List<Place> places) {
        List<PlaceHolder> holders = new ArrayList<PlaceHolder>();
        for (Place place : places) {
            for (PlaceTrigger trig : place.getTriggers()) {
                // One holder per trigger, so a place with three triggers yields three holders that
                // share the place id.
                holders.add(new PlaceHolder(trig.getBeaconHash(), place.getId(), trig.getEnterRssi(), trig.getExitRssi()));
            }
        }
        enterExitFilter.setup(holders);
    }

    public BehaviorSubject<Object> getVisitSubject() {
        return mVisitSubject;
    }

    public void refresh() {
        scanner.refresh();
    }

    public boolean hasData() {
        // True once the filter holds at least one place.
        return enterExitFilter.getPlaces() != null && !enterExitFilter.getPlaces().isEmpty();
    }

    public void onBtActivated() {
        scanner.restartScanning();
    }

}
