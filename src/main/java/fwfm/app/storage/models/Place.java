/*
 * Realm record that ties a primary-key id to a poiId, a list of RealmLong treasure ids and a list
 * of PlaceTrigger entries. Each treasure id is wrapped in a RealmLong so it can be held in a
 * RealmList. equals and hashCode both use all four fields through the realmGet$ accessors, so two
 * places match only when their ids, poiIds and both lists are equal.
 */
package fwfm.app.storage.models;

import io.realm.PlaceRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Place implements RealmModel, PlaceRealmProxyInterface {

    @PrimaryKey
    private long id;
    private long poiId;
    private RealmList<RealmLong> treasureId;
    private RealmList<PlaceTrigger> triggers;

    public Place() {
        super();
        // poiId starts at -1 instead of 0, so a place whose poiId was never set reports -1; equals
        // and hashCode see that -1 as well.
        realmSet$poiId(-1);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public RealmList<PlaceTrigger> getTriggers() {
        return realmGet$triggers();
    }

    public void setTriggers(RealmList<PlaceTrigger> triggers) {
        realmSet$triggers(triggers);
    }

    public RealmList<RealmLong> getTreasureId() {
        return realmGet$treasureId();
    }

    public void setTreasureId(RealmList<RealmLong> treasureId) {
        realmSet$treasureId(treasureId);
    }

    public long getPoiId() {
        return realmGet$poiId();
    }

    public void setPoiId(long poiId) {
        realmSet$poiId(poiId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a Place only ever equals an object of exactly the same
        // runtime class.
        if (o == null || getClass() != o.getClass()) return false;

        Place place = (Place) o;

        // Lists are compared with RealmList.equals, and a null list equals only another null list.
        return realmGet$id() == place.realmGet$id() &&
                realmGet$poiId() == place.realmGet$poiId() &&
                (realmGet$treasureId() != null ? realmGet$treasureId().equals(place.realmGet$treasureId()) : place.realmGet$treasureId() == null) &&
                (realmGet$triggers() != null ? realmGet$triggers().equals(place.realmGet$triggers()) : place.realmGet$triggers() == null);

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id
        // 0x100000002 gives 1 ^ 2 = 3 after the int cast; each later field is then mixed in with
        // the usual multiply by 31.
        int result = (int) (realmGet$id() ^ (realmGet$id() >>> 32));
        result = 31 * result + (realmGet$treasureId() != null ? realmGet$treasureId().hashCode() : 0);
        // For the default poiId of -1, -1 >>> 32 is 0xFFFFFFFF, so the XOR leaves only the high 32
        // bits set and the int cast yields 0.
        result = 31 * result + (int) (realmGet$poiId() ^ (realmGet$poiId() >>> 32));
        result = 31 * result + (realmGet$triggers() != null ? realmGet$triggers().hashCode() : 0);
        return result;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public long realmGet$poiId() {
        return this.poiId;
    }

    /**
     * Raw RealmList types satisfy PlaceRealmProxyInterface; the typed public getters return them
     * unchecked as RealmList<RealmLong> and RealmList<PlaceTrigger>.
     */
    @Override
    public RealmList realmGet$treasureId() {
        return this.treasureId;
    }

    @Override
    public RealmList realmGet$triggers() {
        return this.triggers;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$poiId(long poiId) {
        this.poiId = poiId;
    }

    @Override
    public void realmSet$treasureId(RealmList treasureId) {
        this.treasureId = treasureId;
    }

    @Override
    public void realmSet$triggers(RealmList triggers) {
        this.triggers = triggers;
    }
}
