// Stand-in for Realm 4.x's io.realm.RealmList (the real library is not served here).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A plain list field of a model. When its owner is stored, the store keeps a new RealmList of the
 * stored elements. Gson fills it through the no-argument constructor and add().
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public RealmList() {
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }
}
