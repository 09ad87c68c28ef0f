/*
 * Accessor pairs for five fields of a trigger: its id, the beacon's long id and int hash, and two
 * int RSSI values, one named for entering and one for exiting.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.PlaceTrigger.
public interface PlaceTriggerRealmProxyInterface {
    public int realmGet$beaconHash();
    public void realmSet$beaconHash(int value);
    public long realmGet$beaconId();
    public void realmSet$beaconId(long value);
    public int realmGet$enterRssi();
    public void realmSet$enterRssi(int value);
    public int realmGet$exitRssi();
    public void realmSet$exitRssi(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
