// Stand-in for Realm 4.x's io.realm.RealmChangeListener (the real library is not served here).
package io.realm;

/**
 * Told, on the main looper, after a commit that wrote or deleted the object it listens to.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
