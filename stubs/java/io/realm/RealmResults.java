// Stand-in for Realm 4.x's io.realm.RealmResults (the real library is not served here).
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * A live query result. After each commit (on the main looper) it evaluates its query again, and
 * when the list changed its listeners get an OrderedCollectionChangeSet from old and new lists.
 * The store holds results weakly: keep a reference while listening.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    private volatile List<E> rows = Collections.emptyList();
    private volatile boolean loaded;

    RealmResults(RealmStore store, Class<E> clazz, List<Predicate<Object>> conditions,
                 String[] sortFields, Sort[] sortOrders, boolean async) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        store.register(this);

        if (async) {
            store.post(() -> {
                rows = evaluate();
                loaded = true;
                for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(this, null);
                }
            });
        } else {
            rows = evaluate();
            loaded = true;
        }
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isManaged() {
        return true;
    }

    /**
     * Deletes every object the query matches now (also before an async result has loaded); must
     * run inside a write transaction. Returns whether anything was deleted.
     */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        final List<E> matches = evaluate();
        for (E o : matches) {
            store.delete((RealmObject) o);
        }
        return !matches.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Called on the main looper after a commit that wrote the objects in written. */
    void refresh(Set<RealmObject> written) {
        if (!loaded) return;

        final List<E> old = rows;
        rows = evaluate();
        final OrderedCollectionChangeSet changeSet = OrderedCollectionChangeSet.diff(old, rows, written);
        if (!changeSet.isEmpty()) {
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this, changeSet);
            }
        }
    }

    private List<E> evaluate() {
        return Collections.unmodifiableList(store.find(clazz, conditions, sortFields, sortOrders));
    }
}
