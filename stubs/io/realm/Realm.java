// Stand-in for Realm (its native library is Android-only): one in-memory store of model objects per process.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * Every getDefaultInstance() is the same store. Each model class is a table in insertion order;
 * the stored (managed) objects are the ones that queries hand out, so setters called on them
 * between beginTransaction and commitTransaction change the store. A persisted field is every
 * non-static, non-transient field without the (runtime-retained) {@link Ignore}; the one with
 * {@link PrimaryKey} is the key. Writes need the transaction of the calling thread; a transaction
 * is a store-wide lock, so other threads wait for it, and cancelTransaction puts back the tables
 * and the persisted field values of every object stored at beginTransaction.
 */
@SuppressWarnings("unchecked")
public class Realm {

    private static final Realm DEFAULT = new Realm();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /**
     * Managed objects are the plain instances, so their setters work outside a transaction here,
     * where Realm's throw IllegalStateException.
     */
    private final Set<RealmModel> managed = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
    private final ReentrantLock transaction = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<RealmModel, Object[]> savedValues;
    private Map<List<Object>, List<Object>> savedLists;

    /**
     * Does nothing here; Realm.init loads its native library and sets up a default configuration,
     * without which getDefaultInstance fails.
     */
    public static void init(Context context) {
    }

    /**
     * The configuration is ignored: there is no file, schema version or migration here, unlike
     * Realm, which opens the file it names.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * The same instance on every thread; Realm gives each thread its own and throws when one is
     * used on another.
     */
    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Ends one getDefaultInstance(). The one store lives as long as the process and holds no
     * native handle, so there is nothing to release.
     */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (transaction.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transaction.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (RealmModel object : managed) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        savedLists.put((RealmList<Object>) values[i], new ArrayList<>((RealmList<Object>) values[i]));
                    }
                }
                savedValues.put(object, values);
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        // Nothing is written or notified here; Realm's commit persists to its file and notifies
        // the Realm's change listeners.
        savedTables = null;
        savedValues = null;
        savedLists = null;
        transaction.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            tables.clear();
            tables.putAll(savedTables);
            managed.clear();
            for (List<RealmModel> table : tables.values()) {
                managed.addAll(table);
            }
            for (Map.Entry<RealmModel, Object[]> saved : savedValues.entrySet()) {
                List<Field> fields = fields(saved.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), saved.getKey(), saved.getValue()[i]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> list : savedLists.entrySet()) {
                list.getKey().clear();
                list.getKey().addAll(list.getValue());
            }
        }
        commitTransaction();
    }

    /**
     * Needs the transaction, as Realm's copyOrUpdate does. A managed object is returned as it is;
     * an unmanaged one is copied in with its linked objects and lists, and a primary key that is
     * already stored throws.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /**
     * Overwrites the stored object with the same primary key in place, or inserts a copy.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        return copy(object, true);
    }

    /**
     * A deep copy, detached from the store; ignored fields keep the constructor's values.
     */
    public synchronized <E extends RealmModel> E copyFromRealm(E object) {
        if (object == null || !managed.contains(object)) {
            throw new IllegalArgumentException("Only managed objects can be copied from Realm");
        }
        return (E) detached(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public synchronized void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        List<RealmModel> table = tables.remove(clazz);
        if (table != null) {
            managed.removeAll(table);
        }
    }

    synchronized <E> List<E> rows(Class<E> clazz, List<Predicate<Object>> conditions) {
        // The rows are a snapshot list; Realm's results are live and follow later writes, whereas
        // this list does not.
        List<E> rows = new ArrayList<>();
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            next:
            for (RealmModel row : table) {
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(row)) continue next;
                }
                rows.add((E) row);
            }
        }
        return rows;
    }

    private synchronized <E extends RealmModel> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm");
        }
        checkInTransaction();
        if (managed.contains(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        E stored = null;
        if (key != null) {
            List<E> same = rows((Class<E>) clazz, Collections.singletonList(equalTo(key, get(key, object))));
            stored = same.isEmpty() ? null : same.get(0);
            if (stored != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
            }
        }
        List<Field> fields = fields(clazz);
        List<Object> values = new ArrayList<>();
        for (Field field : fields) {
            Object value = get(field, object);
            values.add(value == null && field.getType() == RealmList.class ? new RealmList<>() : managedValue(value, update));
        }
        // Linked objects are copied before this one is stored, so a cycle that leads back to it
        // does not meet the stored copy here; Realm's copy keeps a cache of copied objects and
        // follows cycles.
        if (stored == null) {
            stored = (E) newInstance(clazz);
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(stored);
            managed.add(stored);
        }
        for (int i = 0; i < fields.size(); i++) {
            set(fields.get(i), stored, values.get(i));
        }
        return stored;
    }

    private Object managedValue(Object value, boolean update) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, update);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(managedValue(element, update));
            }
            return list;
        }
        return value;
    }

    private Object detached(Object value) {
        if (value instanceof RealmModel) {
            Object copy = newInstance(value.getClass());
            for (Field field : fields(value.getClass())) {
                set(field, copy, detached(get(field, value)));
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detached(element));
            }
            return list;
        }
        return value;
    }

    private void checkInTransaction() {
        if (!transaction.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /**
     * Integral values compare by their long value, as Realm keeps them all in one integer type.
     */
    static Predicate<Object> equalTo(Field field, Object value) {
        return row -> {
            Object stored = get(field, row);
            if (stored instanceof Number && value instanceof Number) {
                return ((Number) stored).longValue() == ((Number) value).longValue();
            }
            return stored == null ? value == null : stored.equals(value);
        };
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-argument constructor", e);
        }
    }
}
