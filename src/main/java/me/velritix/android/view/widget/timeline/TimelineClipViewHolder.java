/*
 * Fills a clip card with a title built from the user's first name, a formatted view count, and a
 * row of up to three thread avatars plus an overflow counter. It overrides the base holder's hooks
 * and ignores running time. The thread row reads two values: the size of the thread list decides
 * the avatar slots, and the item's thread count decides the counter. Each call sets the visibility
 * of every slot, so a recycled card does not keep an earlier item's state.
 */
package me.velritix.android.view.widget.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.subjects.PublishSubject;
import io.realm.RealmList;

import me.velritix.android.R;
import me.velritix.android.common.event.AppEvent;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.ThreadPreview;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;

public class TimelineClipViewHolder extends TimelineViewHolder {

    @BindView(R.id.image_count)
    CircleImageView imgThreadCount;
    @BindViews({R.id.image_thread1, R.id.image_thread2, R.id.image_thread3})
    CircleImageView[] imgThreads;
    @BindView(R.id.layout_thread_count)
    RelativeLayout layoutThreadCount;
    @BindView(R.id.tv_thread_count)
    TextView tvThreadCount;
    @BindView(R.id.tv_clip_title)
    TextView tvClipTitle;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;

    TimelineClipViewHolder(View view, @NonNull TimelineService timelineService,
                           @NonNull UserService userService, @NonNull PublishSubject<AppEvent> eventBus) {
        super(view, timelineService, userService, eventBus);
    }

    @Override
    protected void setUser(@NonNull CurrentUserInfo info) {
        super.setUser(info);

        Context context = itemView.getContext();

        // The string resource takes the first name as its format argument.
        String title = context.getString(R.string.clip_title, info.getFirstName());
        tvClipTitle.setText(title);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void setViewCount(long viewCount) {
        Context context = itemView.getContext();

        String viewCountStr = context.getString(R.string.view_count, viewCount);
        tvViewCount.setText(viewCountStr);
    }

    @Override
    protected void setRunningTime(long runningTime) {
        // nothing to do
    }

    @Override
    protected void setThreads(TimelineItem item) {
        Context context = itemView.getContext();

        RealmList<ThreadPreview> threads = item.getThreads();
        // A null list counts as empty.
        int size = threads != null ? threads.size() : 0;

        // With no threads, only slot 0 is used and shows an add-thread icon, while slots 1 and 2
        // and the counter are hidden.
        if (size == 0) {
            imgThreads[1].setVisibility(View.GONE);
            imgThreads[2].setVisibility(View.GONE);
            layoutThreadCount.setVisibility(View.GONE);

            GlideApp.with(context)
                    .load(R.drawable.ic_add_thread)
                    .centerCrop()
                    .circleCrop()
                    .dontAnimate()
                    .into(imgThreads[0]);
        } else {
            // slots 0..2 are thread avatars, slot 3 is the overflow counter
            for (int i = 0; i < 4; i++) {

                if (i == 3) {
                    // The counter shows only when there are more than three threads. A thread
                    // count of 5 passes 2 to the resource as the remaining number.
                    if (item.getThreadCount() <= 3) {
                        layoutThreadCount.setVisibility(View.GONE);
                        continue;
                    } else
                        layoutThreadCount.setVisibility(View.VISIBLE);

                    GlideApp.with(context)
                            .load(R.drawable.bg_red_btn)
                            .centerCrop()
                            .circleCrop()
                            .dontAnimate()
                            .into(imgThreadCount);

                    String count = context.getString(R.string.thread_count, item.getThreadCount() - 3);

                    // Text longer than three characters is cut to its first two characters plus an
                    // ellipsis, so a four-character result becomes three characters.
                    if (count.length() > 3)
                        count = count.substring(0, 2) + "\u2026";

                    tvThreadCount.setText(count);
                } else {
                    // Slots past the list size are hidden. Two threads show slots 0 and 1 and hide
                    // slot 2.
                    if (i >= size) {
                        imgThreads[i].setVisibility(View.GONE);
                        continue;
                    } else
                        imgThreads[i].setVisibility(View.VISIBLE);

                    ThreadPreview threadPreview = threads.get(i);

                    // A null entry still fills its slot, with the default profile picture, and
                    // logs an error.
                    if (threadPreview != null) {
                        long threadUid = threadPreview.getUid();

                        // The avatar URL comes from formatting the resource with an image host and
                        // the thread's uid. The default profile image shows until the avatar
                        // loads.
                        GlideApp.with(context)
                                .load(context.getString(R.string.uri_user_pic, "https://images.timeline.example", threadUid))
                                .placeholder(R.drawable.default_profile)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .into(imgThreads[i]);
                    } else {
                        Logger.e("Could not found thread info!");

                        GlideApp.with(context)
                                .load(R.drawable.default_profile)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .into(imgThreads[i]);
                    }
                }
            }
        }
    }
}
