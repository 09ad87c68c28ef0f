/*
 * Wraps a single long as a Realm object so it can sit in a RealmList, as Place's treasureId list
 * does. Unlike the other models, it extends RealmObject instead of implementing RealmModel.
 */
package fwfm.app.storage.models;

import io.realm.RealmLongRealmProxyInterface;
import io.realm.RealmObject;

public class RealmLong extends RealmObject implements RealmLongRealmProxyInterface {
    private long value;

    public RealmLong() {
        super();
    }

    public RealmLong(long pValue) {
        super();
        this.realmSet$value(pValue);
    }

    public long getValue() {
        return realmGet$value();
    }

    public void setValue(long value) {
        realmSet$value(value);
    }

    @Override
    public long realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$value(long value) {
        this.value = value;
    }
}
