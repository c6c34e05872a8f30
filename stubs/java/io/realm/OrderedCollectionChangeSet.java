// Stand-in for Realm 4.x's io.realm.OrderedCollectionChangeSet (the real library is not served
// here).
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What one commit did to a live result: deletions are indices in the old list, insertions and
 * changes indices in the new list, each ascending. An object that moved is deleted and inserted.
 */
public class OrderedCollectionChangeSet {
    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    OrderedCollectionChangeSet(int[] deletions, int[] insertions, int[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public int[] getDeletions() {
        return deletions;
    }

    public int[] getInsertions() {
        return insertions;
    }

    public int[] getChanges() {
        return changes;
    }

    /**
     * Compares two lists of stored objects by identity. The most objects that keep their relative
     * order stay (and count as changes when written); the others are deletions of their old index
     * and insertions at their new one.
     */
    static OrderedCollectionChangeSet diff(List<?> old, List<?> now, Set<?> written) {
        final Map<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < old.size(); i++) {
            oldIndex.put(old.get(i), i);
        }

        // Objects in both lists, in new order, with their old index.
        final List<Integer> newPos = new ArrayList<>();
        final List<Integer> oldPos = new ArrayList<>();
        for (int j = 0; j < now.size(); j++) {
            final Integer i = oldIndex.get(now.get(j));
            if (i != null) {
                newPos.add(j);
                oldPos.add(i);
            }
        }

        // The longest run of those whose old indices increase: they stay in place.
        final int n = oldPos.size();
        final int[] tails = new int[n];
        final int[] prev = new int[n];
        int length = 0;
        for (int k = 0; k < n; k++) {
            int lo = 0;
            int hi = length;
            while (lo < hi) {
                final int mid = (lo + hi) >>> 1;
                if (oldPos.get(tails[mid]) < oldPos.get(k)) lo = mid + 1;
                else hi = mid;
            }
            prev[k] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = k;
            if (lo == length) length++;
        }
        final Set<Object> kept = RealmStore.identitySet();
        for (int k = length > 0 ? tails[length - 1] : -1; k >= 0; k = prev[k]) {
            kept.add(now.get(newPos.get(k)));
        }

        final List<Integer> insertions = new ArrayList<>();
        final List<Integer> changes = new ArrayList<>();
        for (int j = 0; j < now.size(); j++) {
            final Object o = now.get(j);
            if (!kept.contains(o)) insertions.add(j);
            else if (written.contains(o)) changes.add(j);
        }

        final List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (!kept.contains(old.get(i))) deletions.add(i);
        }
        return new OrderedCollectionChangeSet(toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static int[] toArray(List<Integer> list) {
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    boolean isEmpty() {
        return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
    }
}
