// Stand-in for realm-android-adapters' io.realm.RealmRecyclerViewAdapter (for Realm 4.x; not
// served here).
package io.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Realm collection. With autoUpdate, while attached to a
 * RecyclerView it follows the change sets of its RealmResults: a null set (an async result has
 * loaded) refreshes everything, otherwise deletions, insertions and (with updateOnModification)
 * changes are notified item by item.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean autoUpdate;
    private final boolean updateOnModification;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener = this::onChange;
    @Nullable
    private final OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
        this.updateOnModification = updateOnModification;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).addChangeListener(listener);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Nullable
    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    private void onChange(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
        if (changeSet == null) {
            notifyDataSetChanged();
            return;
        }
        // Deletions are old indices: from the last, so earlier ones stay in place.
        final int[] deletions = changeSet.getDeletions();
        for (int i = deletions.length - 1; i >= 0; i--) {
            notifyItemRemoved(deletions[i]);
        }
        for (int index : changeSet.getInsertions()) {
            notifyItemInserted(index);
        }
        if (updateOnModification) {
            for (int index : changeSet.getChanges()) {
                notifyItemChanged(index);
            }
        }
    }
}
