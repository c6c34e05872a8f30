// Stand-in for Realm 4.x's io.realm.Sort (the real library is not served here).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
