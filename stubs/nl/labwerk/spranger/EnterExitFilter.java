// Stand-in for the beacon library's EnterExitFilter: turns beacon readings into place enter and exit.
package nl.labwerk.spranger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A holder is inside once its beacon is read at its enter RSSI or stronger, and stays inside until
 * the beacon is read below its exit RSSI or exits. A place is entered while any of its holders is
 * inside; each change is reported once.
 */
public class EnterExitFilter {

    public interface EnterExitFilterCallback {
        void onPlaceEnter(long id);

        void onPlaceExit(long id);
    }

    private final List<EnterExitFilterCallback> callbacks = new CopyOnWriteArrayList<>();
    private List<PlaceHolder> holders = Collections.emptyList();
    /** Latest RSSI of each beacon in range. */
    private final Map<Integer, Integer> rssiByBeacon = new HashMap<>();
    /** Entered places, each with the beacons whose holders are inside. */
    private Map<Long, Set<Integer>> inside = new HashMap<>();

    public void registerCallback(EnterExitFilterCallback callback) {
        callbacks.add(callback);
    }

    public void beaconRanged(int beacon, int rssi) {
        synchronized (this) {
            rssiByBeacon.put(beacon, rssi);
        }
        update();
    }

    public void beaconExited(int beacon) {
        synchronized (this) {
            rssiByBeacon.remove(beacon);
        }
        update();
    }

    /** Replaces the configuration; places no longer held (or no longer in range) are exited. */
    public void setup(List<PlaceHolder> placeHolders) {
        synchronized (this) {
            holders = new ArrayList<>(placeHolders);
        }
        update();
    }

    /** The ids of the configured places; empty before setup. */
    public synchronized Collection<Long> getPlaces() {
        Set<Long> places = new LinkedHashSet<>();
        for (PlaceHolder holder : holders) {
            places.add(holder.placeId);
        }
        return places;
    }

    private void update() {
        List<Long> exited = new ArrayList<>();
        List<Long> entered = new ArrayList<>();
        synchronized (this) {
            Map<Long, Set<Integer>> next = new HashMap<>();
            for (PlaceHolder holder : holders) {
                Integer rssi = rssiByBeacon.get(holder.beaconHash);
                Set<Integer> was = inside.get(holder.placeId);
                boolean wasInside = was != null && was.contains(holder.beaconHash);
                if (rssi != null && rssi >= (wasInside ? holder.exitRssi : holder.enterRssi)) {
                    Set<Integer> beacons = next.get(holder.placeId);
                    if (beacons == null) {
                        next.put(holder.placeId, beacons = new HashSet<>());
                    }
                    beacons.add(holder.beaconHash);
                }
            }
            for (Long place : inside.keySet()) {
                if (!next.containsKey(place)) exited.add(place);
            }
            for (Long place : next.keySet()) {
                if (!inside.containsKey(place)) entered.add(place);
            }
            inside = next;
        }
        // Called outside the lock: the callbacks query the store.
        for (long id : exited) {
            for (EnterExitFilterCallback callback : callbacks) callback.onPlaceExit(id);
        }
        for (long id : entered) {
            for (EnterExitFilterCallback callback : callbacks) callback.onPlaceEnter(id);
        }
    }
}
