/*
 * One search result row: the constructor binds its views, and setData fills them from a UserInfo
 * and sends button clicks to the adapter's callback.
 */
package me.velritix.android.view.usersearch.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.UserInfo;

public class UserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_profile)
    CircleImageView imgProfile;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;

    @NonNull
    private UserSearchAdapter.Callback callback;

    public UserViewHolder(View itemView, @NonNull UserSearchAdapter.Callback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    public void setData(UserInfo user) {
        tvNickname.setText(user.getNickname());

        Context context = itemView.getContext();

        // Each user's picture address is the string resource formatted with the host and that
        // user's id.
        String url = context.getString(R.string.uri_user_pic,
                "https://pics.host.example",
                user.getId());

        // The placeholder shows until the image arrives; centerCrop fills the view and circleCrop
        // then crops it round, and dontAnimate skips the fade.
        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);

        // Rebound on every setData, so a recycled holder reports the id of the user it now shows.
        btnAddFriend.setOnClickListener(v -> callback.addFriend(user.getId()));
    }
}
