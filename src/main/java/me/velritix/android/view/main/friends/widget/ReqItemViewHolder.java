package me.velritix.android.view.main.friends.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.FriendRequestInfo;

public class ReqItemViewHolder extends FriendsAdapter.ViewHolder {

    @BindView(R.id.image_profile)
    CircleImageView imgProfile;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.btn_accept)
    Button btnAccept;

    private long qid = -1;
    private long fid = -1;

    public ReqItemViewHolder(View itemView, @NonNull FriendsAdapter.Callback callback) {
        super(itemView, callback);
        ButterKnife.bind(this, itemView);
    }

    public void setData(FriendRequestInfo req) {
        qid = req.getId();
        fid = req.getSender();
        tvNickname.setText(req.getUser().getNickname());

        Context context = itemView.getContext();

        String url = context.getString(R.string.uri_user_pic,
                "https://pics.host.example",
                req.getUser().getId());

        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);

        btnAccept.setOnClickListener(v -> callback.acceptFriend(fid, qid));
    }

    @Override
    public long getFriendId() {
        return fid;
    }

    @Override
    public long getRequestId() {
        return qid;
    }
}
