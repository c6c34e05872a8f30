/*
 * Holds the trailing loading row, which has no timeline item, so setData does nothing.
 */
package me.velritix.android.view.widget.timeline;

import android.view.View;

public class TimelineLoadingViewHolder extends ViewHolder {

    public TimelineLoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setData(long vid, long uid) {
        // nothing to do
    }
}
