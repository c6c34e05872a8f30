/*
 * Feeds the player's thread list from Realm results, with one extra row at the top for the parent
 * video. Every public index is shifted: position 0 is the parent and position n is thread n-1 of
 * the underlying results, so getItemCount, getItem, getItemId and getItemViewType each add or
 * subtract one. The view type picks the layout and holder, and each holder gets the presenter so
 * taps change the playing content.
 */
package me.velritix.android.view.video.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import me.velritix.android.R;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.view.video.PlayerPresenter;

public class ThreadListAdapter extends RealmRecyclerViewAdapter<ThreadInfo, ThreadListAdapter.ViewHolder> {

    private static final int VIEW_TYPE_PARENT = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_TEXT = 2;
    private static final int VIEW_TYPE_ADD = 3;

    /**
     * Indexed by view type, so its order must follow the four VIEW_TYPE constants; the add type
     * reuses the video card layout.
     */
    private static final int[] LAYOUT_ITEM =
        { R.layout.card_thread_video, R.layout.card_thread_video, R.layout.card_thread_text, R.layout.card_thread_video };

    @NonNull private VideoInfo parent;
    @NonNull private PlayerPresenter presenter;

    /**
     * autoUpdate and updateOnModification go to Realm's adapter base, which can refresh the list
     * when the results change.
     */
    public ThreadListAdapter(@NonNull VideoInfo parent, @NonNull PlayerPresenter presenter,
                             @Nullable OrderedRealmCollection<ThreadInfo> data, boolean autoUpdate) {
        super(data, autoUpdate);
        this.parent = parent;
        this.presenter = presenter;
    }

    public ThreadListAdapter(@NonNull VideoInfo parent, @NonNull PlayerPresenter presenter,
                             @Nullable OrderedRealmCollection<ThreadInfo> data, boolean autoUpdate,
                             boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
        this.parent = parent;
        this.presenter = presenter;
    }

    @Override
    public ThreadListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(LAYOUT_ITEM[viewType], parent, false);
        ViewHolder holder;
        // The parent and add types both fall to the default branch and get a
        // ParentVideoViewHolder.
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                holder = new TextViewHolder(itemView, presenter);
                break;
            case VIEW_TYPE_VIDEO:
                holder = new VideoViewHolder(itemView, presenter);
                break;
            default:
                holder = new ParentVideoViewHolder(itemView, presenter);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ThreadListAdapter.ViewHolder holder, int position) {
        // getItemViewType always types position 0 as the parent, which makes this cast hold. Other
        // rows are bound according to the holder's actual class.
        if(position == 0)
            ((ParentVideoViewHolder) holder).setData(parent, position);
        else {
            if(position > getItemCount())
                throw new IndexOutOfBoundsException("Add is not support");
            // This getItem is the shifted override, so position 2 reads thread index 1.
            ThreadInfo item = getItem(position);
            if(holder instanceof TextViewHolder)
                ((TextViewHolder) holder).setData(item, position);
            else
                ((VideoViewHolder) holder).setData(item, position);
        }
    }

    // position 0 is the parent video, so thread indices are shifted by one
    @Override
    public long getItemId(int index) {
        return index==0 || index > super.getItemCount() ? -1 : super.getItemId(index-1);
    }

    @Override
    public int getItemCount() {
        // With 4 threads this returns 5; with empty results the parent row is still counted,
        // giving 1.
        return super.getItemCount()+1;
    }

    @Nullable
    @Override
    public ThreadInfo getItem(int index) {
        // Returns null for the parent row, so callers must not expect a ThreadInfo at index 0.
        return index==0 || index > super.getItemCount() ? null : super.getItem(index-1);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Threads with status 100, 110 or 111 use the video card, and anything else, including a
        // null entry, uses the text card. For example, statuses [100, 5, 111] give parent, video,
        // text, video for positions 0 to 3.
        if(position == 0)                       { viewType = VIEW_TYPE_PARENT;  }
        else if(position > super.getItemCount()){ viewType = VIEW_TYPE_ADD;     }
        else {
            ThreadInfo thread = super.getItem(position-1);
            viewType = thread != null &&
                (thread.getStatus() == 100 || thread.getStatus() == 110 || thread.getStatus() == 111) ?
                VIEW_TYPE_VIDEO :
                VIEW_TYPE_TEXT;
        }
        return viewType;
    }

    /**
     * A common base, so one adapter can hold parent, video and text holders.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
