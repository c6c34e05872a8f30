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

/**
 * List row for a thread shown as text on a gradient background chosen by its channel name.
 */
public class TextViewHolder extends ThreadListAdapter.ViewHolder {

    @BindView(R.id.image_profile) CircleImageView imgProfile;
    @BindView(R.id.tv_content) protected TextView tvContent;

    /**
     * Channel name to the two colors handed to GradientDrawable, in order.
     */
    HashMap<String, int[]> textThreadBg;

    @NonNull private PlayerPresenter presenter;
    private int position;

    public TextViewHolder(View itemView, @NonNull PlayerPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
        textThreadBg = new HashMap<>();
        textThreadBg.put("orange", new int[] { -273847, -678365 });
        textThreadBg.put("pale_green", new int[] { -2690375, -4658810 });
        textThreadBg.put("purple", new int[] { -5814531, -7334914 });
        textThreadBg.put("sky_blue", new int[] { -7735073, -11476030 });
        textThreadBg.put("steel_blue", new int[] { -8341770, -11890462 });
        textThreadBg.put("tomato", new int[] { -491637, -1226407 });
        textThreadBg.put("yellow", new int[] { -3235, -465124 });
    }

    public void setData(ThreadInfo thread, int position) {
        this.position = position;
        // The channel must match a key exactly, since HashMap lookup is case-sensitive.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, textThreadBg.get(thread.getChannel()));
        gd.setCornerRadius(0f);
        // A linear gradient runs the colors from top-left to bottom-right.
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        tvContent.setBackground(gd);
        tvContent.setText(thread.getTitle());
        setProfilePic(thread.getUid());
        // Reads this.position when clicked, so a reused holder reports its current position.
        itemView.setOnClickListener(view -> presenter.setCurrentContent(this.position));
    }

    /**
     * Same circular, unanimated profile picture as the other rows.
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
