package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.RealmLong.
public interface RealmLongRealmProxyInterface {
    /**
     * The single field through which a long is stored as a Realm object.
     */
    public long realmGet$value();
    public void realmSet$value(long value);
}
