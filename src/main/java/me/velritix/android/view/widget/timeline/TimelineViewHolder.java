/*
 * Binds one timeline row: given a video id and a user id, it subscribes to the timeline and user
 * services. When each result arrives and is valid, it fills the shared views and passes running
 * time, view count and threads to subclass hooks. Taps on the row post a video-player event onto
 * the shared event bus, and taps on the report button post a report event there. setData can be
 * called again on the same holder as rows are recycled, so it cancels the previous bind's
 * subscriptions and resets the cached video before starting new ones.
 */
package me.velritix.android.view.widget.timeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import me.velritix.android.R;
import me.velritix.android.common.event.AppEvent;
import me.velritix.android.common.event.ShowReportUiEvent;
import me.velritix.android.common.event.ShowVideoPlayerEvent;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.common.util.StringUtil;
import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;

public abstract class TimelineViewHolder extends ViewHolder {

    @BindView(R.id.image_thumbnail) ImageView imgThumbnail;
    @BindView(R.id.image_profile) CircleImageView imgProfile;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.tv_elapsed) TextView tvElapsed;
    @BindView(R.id.img_report) ImageButton imgReport;

    @NonNull protected TimelineService timelineService;
    @NonNull protected UserService userService;
    @NonNull protected PublishSubject<AppEvent> eventBus;

    /**
     * True only after a valid item whose uid equals the service's own uid has loaded; it decides
     * whether the report button posts an event or shows a toast.
     */
    private boolean isOwnVideo = false;

    /**
     * Set only by a valid timeline result and read by the play tap, so it stays null between a new
     * bind and its result.
     */
    @Nullable private TimelineItem video = null;
    @Nullable private CurrentUserInfo user = null;

    /**
     * Holds both load subscriptions of the current bind, so one dispose call cancels them
     * together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    TimelineViewHolder(
            View itemView,
            @NonNull TimelineService timelineService,
            @NonNull UserService userService,
            @NonNull PublishSubject<AppEvent> eventBus) {
        super(itemView);
        this.timelineService = timelineService;
        this.userService = userService;
        this.eventBus = eventBus;
        // Fills the @BindView fields from itemView; the view fields stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    @Override void setData(long vid, long uid) {
        // Cancels the previous bind's loads so a late result for the old ids cannot overwrite this
        // recycled row. A fresh composite is needed because a disposed one disposes anything added
        // to it.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = new CompositeDisposable();
        }
        // Until the new item loads, a tap must not act on the previous one.
        video = null;
        isOwnVideo = false;

        // The two loads run independently, so the video views and the user views can fill in
        // either order.
        disposable.add(
                timelineService.getTimeline(vid)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setVideo, throwable -> Logger.e(throwable.getMessage()))
        );

        disposable.add(
                userService.getUser(uid)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setUser, throwable -> Logger.e(throwable.getMessage()))
        );

        // The report listener uses the vid argument directly, so it already works before the item
        // loads; isOwnVideo is still false then, so the tap posts the event.
        imgReport.setOnClickListener(view -> sendShowReportUi(vid));
        itemView.setOnClickListener(view -> sendShowVideoPlayer(vid));
    }

    private void setVideo(@NonNull TimelineItem item) {
        if(item.isValid()) {
            this.video = item;
            // Example: an item uid of 42 and an own uid of 42 make the report button show a toast
            // instead of posting.
            this.isOwnVideo = item.getUid() == timelineService.getMyUid();

            // The subclass hooks run last, each receiving the just-loaded item's values.
            setImgThumbnail(item.getId());
            setTitle(item.getTitle());
            setElapsed(item.getCreationDate());
            setRunningTime(item.getRunTime());
            setViewCount(item.getViewCount());
            setThreads(item);
        }
    }

    protected void setUser(@NonNull CurrentUserInfo user) {
        if(user.isValid()) {
            this.user = user;

            setNickname(user.getNickname());
            setProfilePic(user.getId());
        }
    }

    private void sendShowReportUi(long vid) {
        if(isOwnVideo) {
            Toast.makeText(itemView.getContext(), "자신 비디오에 대한 것은 아직 미구현", Toast.LENGTH_SHORT).show();
        } else {
            ShowReportUiEvent event = new ShowReportUiEvent(AppEvent.MAIN_ACTIVITY, 1, 0);
            event.setVid(vid);
            eventBus.onNext(event);
        }
    }

    private void sendShowVideoPlayer(long vid) {
        // Uses the loaded item rather than the captured vid, so a tap before the timeline result
        // arrives, or after an invalid one, only logs that vid.
        if(video != null && video.isValid()) {
            ShowVideoPlayerEvent event = new ShowVideoPlayerEvent(AppEvent.TIMELINE_FRAGMENT, 1, 0);
            event.setVid(video.getId());
            event.setVStatus(video.getStatus());
            eventBus.onNext(event);
        } else {
            Logger.e("Invalid video data : " + vid);
        }
    }

    private void setImgThumbnail(long vid) {
        Context context = itemView.getContext();
        // The string resource is a format that takes a host and the video id; profile pictures use
        // the same host with the user id.
        String url = context.getString(R.string.uri_video_thumbnail, "https://media-server.example", vid);
        GlideApp.with(imgThumbnail.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(GenericTransitionOptions.with(R.anim.timeline_thumbnail_fade_in))
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .placeholder(R.drawable.bg_placeholder_thumbnail)
                .error(R.drawable.bg_no_thumbnail)
                .into(imgThumbnail);
    }

    protected void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void setNickname(String nickname) {
        tvNickname.setText(nickname);
    }

    private void setProfilePic(long uid) {
        Context context = itemView.getContext();
        String url = context.getString(R.string.uri_user_pic, "https://media-server.example", uid);
        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);
    }

    private void setElapsed(long created) {
        // StringUtil turns the creation time into elapsed-time text using the row's context.
        tvElapsed.setText(StringUtil.getElapsedTime(created, itemView.getContext()));
    }

    /**
     * Filled by subclasses and called only from setVideo, after a valid item has loaded.
     */
    protected abstract void setRunningTime(long runTime);
    protected abstract void setViewCount(long viewCount);
    protected abstract void setThreads(TimelineItem item);
}
