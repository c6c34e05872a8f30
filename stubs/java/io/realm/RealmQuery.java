// Stand-in for Realm 4.x's io.realm.RealmQuery (the real library is not served here).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on fields named as strings, read by reflection; each condition is ANDed onto this
 * query. Numbers compare by value whatever their boxed type (a long field equals 0 and 0L).
 */
public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> RealmStore.same(RealmStore.get(field, o), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> !RealmStore.same(RealmStore.get(field, o), value));
        return this;
    }

    /**
     * The first match in storing order, or null.
     */
    public E findFirst() {
        final List<E> found = store.find(clazz, conditions, new String[0], new Sort[0]);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return results(new String[0], new Sort[0], false);
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1,
                                         String fieldName2, Sort sortOrder2) {
        return results(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2}, false);
    }

    /**
     * Empty and not loaded until the main looper runs; then loaded, and its listeners get a null
     * change set.
     */
    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return results(new String[]{fieldName}, new Sort[]{sortOrder}, true);
    }

    public RealmResults<E> findAllSortedAsync(String[] fieldNames, Sort[] sortOrders) {
        return results(fieldNames, sortOrders, true);
    }

    /**
     * The smallest value of a number field among the matches, or null when nothing matches.
     */
    public Number min(String fieldName) {
        final Field field = RealmStore.field(clazz, fieldName);
        Number min = null;
        for (E o : store.find(clazz, conditions, new String[0], new Sort[0])) {
            final Number value = (Number) RealmStore.get(field, o);
            if (value != null && (min == null || RealmStore.compare(value, min) < 0)) min = value;
        }
        return min;
    }

    public long count() {
        return store.find(clazz, conditions, new String[0], new Sort[0]).size();
    }

    private RealmResults<E> results(String[] sortFields, Sort[] sortOrders, boolean async) {
        for (String name : sortFields) {
            RealmStore.field(clazz, name);
        }
        return new RealmResults<>(store, clazz, new ArrayList<>(conditions), sortFields, sortOrders, async);
    }
}
