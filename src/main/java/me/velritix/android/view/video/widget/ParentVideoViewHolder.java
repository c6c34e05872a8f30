/*
 * Shows the parent video's entry at the top of the thread list. setData loads its thumbnail and
 * uploader picture with Glide, and makes a tap report this row's position to
 * PlayerPresenter.setCurrentContent, which switches playback to the parent video.
 */
package me.velritix.android.view.video.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.view.video.PlayerPresenter;

public class ParentVideoViewHolder extends ThreadListAdapter.ViewHolder {

    @BindView(R.id.image_thumbnail) ImageView imgThumbnail;
    @BindView(R.id.image_profile) CircleImageView imgProfile;

    /**
     * Kept in a field that the click lambda reads at tap time, so a recycled holder reports the
     * position from its latest setData.
     */
    private int position;
    @NonNull private PlayerPresenter presenter;

    public ParentVideoViewHolder(View itemView, @NonNull PlayerPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
    }

    public void setData(VideoInfo video, int position) {
        this.position = position;
        setImgThumbnail(video.getId());
        setProfilePic(video.getUid());
        itemView.setOnClickListener(view -> presenter.setCurrentContent(this.position));
    }

    /**
     * The address is built from a string resource format filled with a base and the video id. The
     * image is cached in every form on disk, fetched at top priority and faded in. It shows a
     * placeholder while loading and a fallback drawable if loading fails.
     */
    private void setImgThumbnail(long vid) {
        Context context = itemView.getContext();
        String url = context.getString(R.string.uri_video_thumbnail, "https://media-cdn.example", vid);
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

    /**
     * Center-crops and then circle-crops the user picture with no animation. The default profile
     * drawable stays in place until the picture loads.
     */
    private void setProfilePic(long uid) {
        Context context = itemView.getContext();
        String url = context.getString(R.string.uri_user_pic, "https://media-cdn.example", uid);
        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);
    }
}
