/*
 * Looks up by id the views the video holder uses, stores them in its fields after the base binding
 * has run, and clears them on unbind.
 */
package me.velritix.android.view.widget.timeline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class TimelineVideoViewHolder_ViewBinding extends TimelineViewHolder_ViewBinding {

    private TimelineVideoViewHolder target;

    @UiThread
    public TimelineVideoViewHolder_ViewBinding(TimelineVideoViewHolder target, View source) {
        // The base binding runs first, so inherited fields are set before the video-specific ones.
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so a broken
        // layout fails while the binding is built.
        target.imgThreadCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imgThreadCount'", CircleImageView.class);
        target.layoutThreadCount = Utils.findRequiredViewAsType(source, R.id.layout_thread_count, "field 'layoutThreadCount'", RelativeLayout.class);
        target.tvThreadCount = Utils.findRequiredViewAsType(source, R.id.tv_thread_count, "field 'tvThreadCount'", TextView.class);
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
        target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tv_running_time, "field 'tvRunningTime'", TextView.class);
        // The thread slots are collected in id order, so index 0 to 2 line up with the loop in
        // setThreads.
        target.imgThreads = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.image_thread1, "field 'imgThreads'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_thread2, "field 'imgThreads'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_thread3, "field 'imgThreads'", CircleImageView.class));
    }

    @Override
    public void unbind() {
        TimelineVideoViewHolder target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes any later unbind call throw instead of clearing again.
        this.target = null;

        target.imgThreadCount = null;
        target.layoutThreadCount = null;
        target.tvThreadCount = null;
        target.tvViewCount = null;
        target.tvRunningTime = null;
        target.imgThreads = null;
        super.unbind();
    }
}
