/*
 * Shows a text-only thread in the list. setData paints the content text over a diagonal two-color
 * gradient chosen by the thread's channel name and loads the author's picture. It also wires a tap
 * to PlayerPresenter.setCurrentContent with this row's adapter position.
 */
package me.velritix.android.view.video.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.view.video.PlayerPresenter;

public class TextViewHolder extends ThreadListAdapter.ViewHolder {

    @BindView(R.id.image_profile) CircleImageView imgProfile;
    @BindView(R.id.tv_content) protected TextView tvContent;

    /**
     * Maps a channel name to the start and end colors of the gradient. It is built per holder in
     * the constructor, and a channel that is not among these keys gives null from get.
     */
    HashMap<String, int[]> textThreadBg;

    @NonNull private PlayerPresenter presenter;
    private int position;

    public TextViewHolder(View itemView, @NonNull PlayerPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
        textThreadBg = new HashMap<>();
        textThreadBg.put("orange", new int[] { 0xFFfbd249, 0xFFf5a623 });
        textThreadBg.put("pale_green", new int[] { 0xFFd6f2b9, 0xFFb8e986 });
        textThreadBg.put("purple", new int[] { 0xFFa746fd, 0xFF9013fe });
        textThreadBg.put("sky_blue", new int[] { 0xFF89f8df, 0xFF50e3c2 });
        textThreadBg.put("steel_blue", new int[] { 0xFF80b6f6, 0xFF4a90e2 });
        textThreadBg.put("tomato", new int[] { 0xFFf87f8b, 0xFFed4959 });
        textThreadBg.put("yellow", new int[] { 0xFFfff35d, 0xFFf8e71c });
    }

    public void setData(ThreadInfo thread, int position) {
        this.position = position;
        // The channel string is the lookup key, so it must match one of the map's names exactly,
        // case included.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, textThreadBg.get(thread.getChannel()));
        // A zero radius keeps square corners.
        gd.setCornerRadius(0f);
        // A linear gradient runs the colors from top-left to bottom-right.
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        tvContent.setBackground(gd);
        tvContent.setText(thread.getTitle());
        setProfilePic(thread.getUid());
        // The listener reads the position field at tap time, so a rebound holder reports its new
        // position.
        itemView.setOnClickListener(view -> presenter.setCurrentContent(this.position));
    }

    /**
     * The picture is circle-cropped, cached on disk in all forms and shown with the default
     * profile drawable until it arrives.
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
