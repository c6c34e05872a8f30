// Stand-in for the storage behind Realm 4.x's io.realm.Realm (the real library is not served
// here): an in-memory store of model objects, shared by every Realm of one configuration.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * Holds one stored instance per model class and primary key; the stored instances are the managed
 * objects handed to callers, so a later write shows through them. One lock guards everything: a
 * write transaction holds it from begin to commit, and reads take it briefly. After a commit, live
 * results are re-evaluated and listeners told on the main looper.
 */
final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    /** Field values of each stored object as of the last commit: direct writes show as a difference. */
    private final Map<RealmObject, Object[]> committed = new IdentityHashMap<>();
    private final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();

    private Thread writer;
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> backup;
    private Set<RealmObject> written = identitySet();
    private Set<RealmObject> deleted = identitySet();

    /* ---------- transactions ---------- */

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        lock.lock();
        writer = Thread.currentThread();
        backup = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : tables.entrySet()) {
            backup.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
    }

    void commit() {
        checkInTransaction();
        // Setters called on stored objects since the last commit are writes too.
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject o : table.values()) {
                if (!written.contains(o) && !sameValues(committed.get(o), values(o))) {
                    written.add(o);
                }
            }
        }
        for (RealmObject o : written) {
            if (!o.deleted) committed.put(o, values(o));
        }
        for (RealmObject o : deleted) {
            committed.remove(o);
        }
        final Set<RealmObject> w = written;
        final Set<RealmObject> d = deleted;
        end();
        post(() -> notifyChanges(w, d));
    }

    void cancel() {
        checkInTransaction();
        tables.clear();
        tables.putAll(backup);
        for (RealmObject o : written) {
            if (!committed.containsKey(o)) o.deleted = true;   // created in this transaction
        }
        for (RealmObject o : deleted) {
            if (committed.containsKey(o)) o.deleted = false;
        }
        for (Map.Entry<RealmObject, Object[]> e : committed.entrySet()) {
            setValues(e.getKey(), e.getValue());
        }
        end();
    }

    private void end() {
        written = identitySet();
        deleted = identitySet();
        backup = null;
        writer = null;
        lock.unlock();
    }

    void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /* ---------- writes ---------- */

    /**
     * Copies the field values of object into the stored instance with its primary key (created if
     * missing), storing nested objects and lists too, and returns the stored instance.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOrUpdate(E object) {
        checkInTransaction();
        final RealmObject source = (RealmObject) object;
        if (source.store == this) {
            written.add(source);
            return object;
        }
        final Class<?> clazz = object.getClass();
        final Object key = get(primaryKey(clazz), source);
        final LinkedHashMap<Object, RealmObject> table = tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());

        RealmObject stored = table.get(key);
        if (stored == null) {
            stored = newInstance(clazz);
            stored.store = this;
            table.put(key, stored);
        }
        written.add(stored);
        for (Field f : fields(clazz)) {
            set(f, stored, storedValue(get(f, source)));
        }
        // The same stored instance is handed to every thread, unlike Realm, whose managed objects
        // throw when used from a thread other than their Realm's.
        return (E) stored;
    }

    private Object storedValue(Object value) {
        if (value instanceof RealmObject) {
            return copyOrUpdate((RealmObject) value);
        }
        if (value instanceof RealmList) {
            final RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(storedValue(item));
            }
            return list;
        }
        return value;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        if (object.store != this || object.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on");
        }
        tables.get(object.getClass()).remove(get(primaryKey(object.getClass()), object));
        object.deleted = true;
        deleted.add(object);
    }

    /* ---------- reads ---------- */

    /**
     * The stored objects of clazz that meet every condition, in storing order or sorted by fields.
     */
    @SuppressWarnings("unchecked")
    <E> List<E> find(Class<E> clazz, List<Predicate<Object>> conditions, String[] sortFields, Sort[] sortOrders) {
        final List<E> found = new ArrayList<>();
        // Reads wait for this lock, so a query on one thread blocks until another thread's write
        // transaction commits or cancels; Realm itself lets readers go on against the last
        // committed version.
        lock.lock();
        try {
            final LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject o : table.values()) {
                    if (conditions.stream().allMatch(c -> c.test(o))) found.add((E) o);
                }
            }
        } finally {
            lock.unlock();
        }
        if (sortFields.length > 0) {
            Comparator<Object> order = (a, b) -> 0;
            for (int i = 0; i < sortFields.length; i++) {
                final Field f = field(clazz, sortFields[i]);
                final Comparator<Object> byField = (a, b) -> compare(get(f, a), get(f, b));
                order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
            }
            found.sort(order);
        }
        return found;
    }

    /* ---------- live results and listeners ---------- */

    void register(RealmResults<?> result) {
        synchronized (results) {
            results.add(new WeakReference<>(result));
        }
    }

    void post(Runnable runnable) {
        // Notifications always go to the main looper, unlike Realm, which delivers them on the
        // looper of the thread that added the listener.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void notifyChanges(Set<RealmObject> written, Set<RealmObject> deleted) {
        final List<RealmResults<?>> live = new ArrayList<>();
        synchronized (results) {
            for (Iterator<WeakReference<RealmResults<?>>> it = results.iterator(); it.hasNext(); ) {
                final RealmResults<?> result = it.next().get();
                if (result == null) it.remove();
                else live.add(result);
            }
        }
        for (RealmResults<?> result : live) {
            result.refresh(written);
        }
        for (RealmObject o : written) {
            o.notifyListeners();
        }
        for (RealmObject o : deleted) {
            if (!written.contains(o)) o.notifyListeners();
        }
    }

    /* ---------- reflection ---------- */

    /** The persisted fields of a model: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            final List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                // Fields annotated with Realm's @Ignore are still persisted here, unlike Realm,
                // which skips them as it does static and transient fields.
                for (Field f : k.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            final Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-argument constructor", e);
        }
    }

    /** A list field is kept as a copy of its items, so adding to the same list counts as a write. */
    private static Object[] values(RealmObject o) {
        final List<Field> fields = fields(o.getClass());
        final Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            final Object value = get(fields.get(i), o);
            values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
        }
        return values;
    }

    private static void setValues(RealmObject o, Object[] values) {
        final List<Field> fields = fields(o.getClass());
        for (int i = 0; i < values.length; i++) {
            final Object value = values[i];
            set(fields.get(i), o, value instanceof ArrayList ? new RealmList<>((ArrayList<?>) value) : value);
        }
    }

    private static boolean sameValues(Object[] before, Object[] now) {
        if (before == null) return false;
        for (int i = 0; i < now.length; i++) {
            final Object a = before[i];
            final Object b = now[i];
            if (a instanceof List && b instanceof List) {
                final List<?> x = (List<?>) a;
                final List<?> y = (List<?>) b;
                if (x.size() != y.size()) return false;
                for (int j = 0; j < x.size(); j++) {
                    if (x.get(j) != y.get(j)) return false;
                }
            } else if (a instanceof RealmObject || b instanceof RealmObject) {
                if (a != b) return false;
            } else if (!Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare by value whatever their boxed type; null sorts first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    static <T> Set<T> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }
}
