/*
 * Feeds a RecyclerView from Realm timeline results and picks one of four card layouts for each
 * row. While a load runs, it adds one extra loading row after the data. getItemViewType picks the
 * layout index, onCreateViewHolder inflates that layout and builds the matching holder with the
 * shared services and event bus, and onBindViewHolder passes the item's id and uid to the holder.
 * getItemCount, getItemViewType and onBindViewHolder all read the isLoading flag, so they agree
 * that the last position is the loading row.
 */
package me.velritix.android.view.widget.timeline;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import me.velritix.android.R;
import me.velritix.android.common.event.AppEvent;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;

public class TimelineAdapter extends RealmRecyclerViewAdapter<TimelineItem, ViewHolder> {

    /**
     * Indexed directly by view type, so the order here must match the VIEW_TYPE constants 0 to 3.
     */
    private static final int[] LAYOUT_ITEM = {
            R.layout.card_timeline_live,
            R.layout.card_timeline_video,
            R.layout.card_timeline_clip,
            R.layout.card_timeline_loading
    };
    private static final int VIEW_TYPE_LIVE = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_CLIP = 2;
    private static final int VIEW_TYPE_LOADING = 3;

    @NonNull
    private TimelineService timelineService;
    @NonNull
    private UserService userService;
    @NonNull
    private PublishSubject<AppEvent> eventBus;
    private boolean isLoading = false;

    public TimelineAdapter(RealmResults<TimelineItem> result, @NonNull TimelineService timelineService,
                           @NonNull UserService userService, @NonNull PublishSubject<AppEvent> eventBus) {
        // The true flag turns on the library's auto-update, so the adapter refreshes itself when
        // the Realm results change.
        super(result, true);
        this.timelineService = timelineService;
        this.userService = userService;
        this.eventBus = eventBus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LAYOUT_ITEM[viewType], parent, false);

        ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_LIVE:
                viewHolder = new TimelineLiveViewHolder(view, timelineService, userService, eventBus);
                break;
            case VIEW_TYPE_VIDEO:
                viewHolder = new TimelineVideoViewHolder(view, timelineService, userService, eventBus);
                break;
            case VIEW_TYPE_CLIP:
                viewHolder = new TimelineClipViewHolder(view, timelineService, userService, eventBus);
                break;
            // Any type other than 0, 1 or 2 builds a loading holder, which takes none of the
            // services.
            default:   // VIEW_TYPE_LOADING:
                viewHolder = new TimelineLoadingViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The loading row sits at index super.getItemCount() and has no backing item, so it
        // returns here before getItem is reached.
        if (isLoading && position == getItemCount() - 1)
            return;

        TimelineItem item = getItem(position);

        if (item != null)
            holder.setData(item.getId(), item.getUid());
        else
            Logger.e(String.format("Timeline item(%d) is null!", position));
    }

    @Override
    public long getItemId(int position) {
        TimelineItem item = getItem(position);

        // A null item gives id 0.
        return item != null ? item.getId() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        if (isLoading && position == getItemCount() - 1) {
            viewType = VIEW_TYPE_LOADING;
        } else {
            TimelineItem item = getItem(position);
            // A null item gets status -1 and falls through to the clip layout. Status 0 or 4 gives
            // live, 2 gives video, and any other value gives clip.
            int status = item != null ? item.getStatus() : -1;

            if (status == 4 || status == 0)
                viewType = VIEW_TYPE_LIVE;
            else if (status == 2)
                viewType = VIEW_TYPE_VIDEO;
            else
                viewType = VIEW_TYPE_CLIP;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return isLoading ? super.getItemCount() + 1 : super.getItemCount();
    }

    public void startLoading() {
        // The flag is set before notifying so getItemCount already counts the new row. Its
        // position equals the data size, so 10 items put the loading row at 10.
        isLoading = true;
        notifyItemInserted(super.getItemCount());
    }

    public void stopLoading() {
        isLoading = false;
        notifyItemRemoved(super.getItemCount());
    }
}
