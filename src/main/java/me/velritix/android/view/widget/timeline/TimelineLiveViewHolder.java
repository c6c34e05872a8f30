/*
 * Holds a live card. It builds on the base holder, binds its own annotated views, and overrides
 * the view-count, running-time and thread hooks with empty methods, so this class writes none of
 * those values.
 */
package me.velritix.android.view.widget.timeline;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import io.reactivex.subjects.PublishSubject;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;

public class TimelineLiveViewHolder extends TimelineViewHolder {

    TimelineLiveViewHolder(View itemView, @NonNull TimelineService timelineService,
                           @NonNull UserService userService, @NonNull PublishSubject<AppEvent> eventBus) {

        super(itemView, timelineService, userService, eventBus);
        // Binding in the constructor means the annotated fields are ready before any data arrives.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewCount(long viewCount) {
        // nothing to do
    }

    @Override
    protected void setRunningTime(long runningTime) {
        // nothing to do
    }

    @Override
    protected void setThreads(TimelineItem item) {
        // nothing to do
    }
}
