package me.velritix.android.view.main.friends.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.FriendInfo;

public class FriendItemViewHolder extends FriendsAdapter.ViewHolder {

    @BindView(R.id.image_profile)
    CircleImageView imgProfile;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    private long fid = -1;

    public FriendItemViewHolder(View itemView, @NonNull FriendsAdapter.Callback callback) {
        super(itemView, callback);
        ButterKnife.bind(this, itemView);
    }

    public void setData(FriendInfo friend) {
        fid = friend.getId();
        tvNickname.setText(friend.getNickname());

        Context context = itemView.getContext();

        String url = context.getString(R.string.uri_user_pic,
                "https://pics.host.example",
                friend.getId());

        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);
    }

    @Override
    public long getFriendId() {
        return fid;
    }

    @Override
    public long getRequestId() {
        return -1;
    }
}
