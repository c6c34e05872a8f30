// Stand-in for Realm 4.x's io.realm.RealmModel (the real library is not served here).
package io.realm;

/**
 * Marker of classes the store can hold.
 */
public interface RealmModel {
}
