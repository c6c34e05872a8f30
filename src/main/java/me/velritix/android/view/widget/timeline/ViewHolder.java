/*
 * Base row holder for the timeline list; each subclass fills its row from a video id and a user id
 * through setData.
 */
package me.velritix.android.view.widget.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    abstract void setData(long vid, long uid);

}
