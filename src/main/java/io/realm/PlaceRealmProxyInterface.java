/*
 * Besides id and poiId, a Place holds two lists: treasureId, whose numbers are wrapped in
 * RealmLong objects rather than kept as bare longs, and its PlaceTrigger triggers.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.Place.
public interface PlaceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$poiId();
    public void realmSet$poiId(long value);
    public RealmList<fwfm.app.storage.models.RealmLong> realmGet$treasureId();
    public void realmSet$treasureId(RealmList<fwfm.app.storage.models.RealmLong> value);
    public RealmList<fwfm.app.storage.models.PlaceTrigger> realmGet$triggers();
    public void realmSet$triggers(RealmList<fwfm.app.storage.models.PlaceTrigger> value);
}
