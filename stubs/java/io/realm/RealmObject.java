// Stand-in for Realm 4.x's io.realm.RealmObject (the real library is not served here).
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the stored models. An object from a query or copyToRealmOrUpdate is the stored (managed)
 * instance itself; one made with new stays unmanaged. The state here is transient, so Gson and the
 * store's field copies leave it alone.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while unmanaged. */
    transient RealmStore store;
    /** Set once the object is deleted from its store. */
    transient boolean deleted;

    private final transient List<RealmChangeListener<RealmObject>> listeners = new CopyOnWriteArrayList<>();

    public final boolean isManaged() {
        return store != null;
    }

    /**
     * False once deleted from the store; an unmanaged object is always valid.
     */
    public final boolean isValid() {
        return !deleted;
    }

    /**
     * Must run inside a write transaction; the object is invalid afterwards.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }

    /**
     * listener is called on the main looper after each commit that wrote or deleted this object.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        listeners.add((RealmChangeListener<RealmObject>) listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        listeners.remove(listener);
    }

    /**
     * Emits this object on subscription and again after each commit that writes (or deletes) it,
     * on the main looper; cancelling removes the listener.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        final E self = (E) this;
        return Flowable.create(emitter -> {
            final RealmChangeListener<E> listener = emitter::onNext;
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(self);
        }, BackpressureStrategy.LATEST);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmObject> listener : listeners) {
            listener.onChange(this);
        }
    }
}
