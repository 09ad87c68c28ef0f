// Stand-in for Realm's RealmResults: an unmodifiable snapshot list of the stored objects a query found.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Ascending by the field, nulls first; equal values keep their order.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing(row -> (Comparable<Object>) Realm.get(field, row), Comparator.nullsFirst(Comparator.naturalOrder())));
        // The sorted list is fixed as well; Realm's sorted results stay live.
        return new RealmResults<>(clazz, sorted);
    }
}
