// Stand-in for Realm's RealmQuery: conditions on the persisted fields of one model class of the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A field name that the class does not persist throws IllegalArgumentException. Results list the
 * matching stored objects in insertion order, as they are when findAll or findFirst runs.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(Realm.equalTo(Realm.field(clazz, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(Realm.equalTo(Realm.field(clazz, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(Realm.equalTo(Realm.field(clazz, fieldName), value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(Realm.equalTo(Realm.field(clazz, fieldName), null).negate());
    }

    /**
     * A snapshot of the matches now, unlike Realm's findAll results, which stay live and follow
     * later writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, realm.rows(clazz, conditions));
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> condition(Predicate<Object> condition) {
        conditions.add(condition);
        return this;
    }
}
