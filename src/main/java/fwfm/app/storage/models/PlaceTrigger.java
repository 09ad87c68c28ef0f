/*
 * Realm record for one trigger of a place, keyed by id. It holds a beacon, given by beaconId and
 * beaconHash, and two RSSI values, enterRssi and exitRssi. Place keeps these in its triggers list.
 * Like the other models, its accessors go through realmGet$/realmSet$ so that Realm-managed
 * instances read the stored values.
 */
package fwfm.app.storage.models;

import io.realm.PlaceTriggerRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class PlaceTrigger implements RealmModel, PlaceTriggerRealmProxyInterface {

    private int beaconHash;
    private long beaconId;
    private int enterRssi;
    private int exitRssi;
    /**
     * Primary key, so each stored PlaceTrigger needs a distinct id.
     */
    @PrimaryKey
    private long id;

    /**
     * Realm needs a public no-argument constructor to create instances; every field then starts at
     * 0.
     */
    public PlaceTrigger() {
        super();
    }

    /**
     * Sets id, both RSSI values and beaconHash, but not beaconId, which stays 0 until setBeaconId
     * is called. The arguments come in the order id, beaconHash, enterRssi, exitRssi, which
     * differs from the order they are assigned in.
     */
    public PlaceTrigger(long pId, int pBeaconHash, int pEnterRssi, int pExitRssi) {
        super();
        realmSet$id(pId);
        realmSet$enterRssi(pEnterRssi);
        realmSet$exitRssi(pExitRssi);
        realmSet$beaconHash(pBeaconHash);
    }

    public long getBeaconId() {
        return realmGet$beaconId();
    }

    public void setBeaconId(long beaconId) {
        realmSet$beaconId(beaconId);
    }

    public int getEnterRssi() {
        return realmGet$enterRssi();
    }

    public void setEnterRssi(int enterRssi) {
        realmSet$enterRssi(enterRssi);
    }

    public int getExitRssi() {
        return realmGet$exitRssi();
    }

    public void setExitRssi(int exitRssi) {
        realmSet$exitRssi(exitRssi);
    }

    public int getBeaconHash() {
        return realmGet$beaconHash();
    }

    public void setBeaconHash(int beaconHash) {
        realmSet$beaconHash(beaconHash);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public int realmGet$beaconHash() {
        return this.beaconHash;
    }

    @Override
    public long realmGet$beaconId() {
        return this.beaconId;
    }

    @Override
    public int realmGet$enterRssi() {
        return this.enterRssi;
    }

    @Override
    public int realmGet$exitRssi() {
        return this.exitRssi;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$beaconHash(int beaconHash) {
        this.beaconHash = beaconHash;
    }

    @Override
    public void realmSet$beaconId(long beaconId) {
        this.beaconId = beaconId;
    }

    @Override
    public void realmSet$enterRssi(int enterRssi) {
        this.enterRssi = enterRssi;
    }

    @Override
    public void realmSet$exitRssi(int exitRssi) {
        this.exitRssi = exitRssi;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }
}
