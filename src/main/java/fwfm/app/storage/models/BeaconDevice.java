/*
 * Realm-persisted beacon identity keyed by id, storing the uuid plus major and minor numbers, with
 * plain accessors and no logic of its own.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class BeaconDevice implements RealmModel{

    /**
     * Realm allows one stored row per id.
     */
    @PrimaryKey
    private long id;

    private String uuid;

    /**
     * Stored as int, while Places.Beacon parses major and minor as Long, so values must be
     * narrowed when copied over.
     */
    private int major;

    private int minor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }
}
