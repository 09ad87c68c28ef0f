/*
 * Realm row for one museum floor, filled and read through plain setters and getters.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A floor of the museum map; internalName names its map images.
 */
@RealmClass
public class Floor implements RealmModel {

    /**
     * Primary key, so there is at most one Floor per id, and copyToRealmOrUpdate replaces an
     * existing one.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String internalName;
    /**
     * Has a setter but no getter in this class.
     */
    private int order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
