// Stand-in for Realm 4.x's io.realm.OrderedRealmCollectionChangeListener (the real library is not
// served here).
package io.realm;

/**
 * Told, on the main looper, when a live result changed; changeSet is null for the first call of an
 * async result once it has loaded.
 */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
