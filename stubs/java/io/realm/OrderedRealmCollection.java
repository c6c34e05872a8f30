// Stand-in for Realm 4.x's io.realm.OrderedRealmCollection (the real library is not served here).
package io.realm;

import java.util.List;

/**
 * An ordered list of stored objects: RealmResults or RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
