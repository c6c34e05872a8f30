/*
 * Drives a one-row list from a live chain. On attach, load takes the session user's id, fetches
 * that user and subscribes to its change stream, and each emission stores the user and redraws the
 * list. The stored friends are watched as well, and every change to them runs load again. load and
 * detach both clear the shared CompositeDisposable, so at most one chain is active. getItemCount
 * shows the row only while a valid user is held.
 */
package me.velritix.android.view.main.mypage.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;
import me.velritix.android.view.profile.EditProfileActivity;

/**
 * One row: the signed-in user's profile with a button to edit it. The stored user is shown at
 * once and again whenever its row changes (the server refresh, an edit, a new friend count).
 */
public class MyPageAdapter extends RecyclerView.Adapter<MyPageAdapter.ProfileViewHolder> {

    @NonNull
    private UserService userService;

    @NonNull
    private SessionService sessionService;

    /**
     * Holds the current load chain. It is cleared before each load and on detach, so an old stream
     * cannot keep calling showUser.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until the first emission; getItemCount and onBindViewHolder read it.
     */
    private CurrentUserInfo user;

    /**
     * Kept in a field so its listener can be removed on detach; Realm also delivers change
     * notifications only while the results are strongly referenced.
     */
    private RealmResults<FriendInfo> friends;

    @Inject
    public MyPageAdapter(@NonNull UserService userService, @NonNull SessionService sessionService) {
        this.userService = userService;
        this.sessionService = sessionService;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // load runs before the listener is added, so the first read does not wait for a change to
        // the friends.
        load();
        // getUserInfo sets the stored friend count from the stored friends, so it is read again
        // whenever they change.
        friends = userService.getFriends();
        friends.addChangeListener((results, changeSet) -> load());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // friends is assigned in onAttachedToRecyclerView, so this method expects attach to have
        // run first.
        friends.removeAllChangeListeners();
        disposables.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Runs on the main thread: the managed user is read and watched there.
     */
    private void load() {
        // Clearing first cancels any earlier chain, so a change to the friends restarts the read
        // instead of stacking a second subscription.
        disposables.clear();
        disposables.add(sessionService.getUserInfo()
                .flatMap(info -> userService.getUser(info.getId()))
                .flatMapPublisher(this::watch)
                .subscribe(this::showUser,
                        err -> Logger.e("Loading my page was failed : " + err.getMessage())));
    }

    /**
     * Turns the fetched managed user into a stream that emits it now and again on each change. The
     * chain in load stays subscribed until it is cleared.
     */
    private Flowable<CurrentUserInfo> watch(CurrentUserInfo info) {
        return info.asFlowable();
    }

    /**
     * Redraws the whole list because the row count changes from 0 to 1 when the first user
     * arrives.
     */
    private void showUser(CurrentUserInfo info) {
        user = info;
        notifyDataSetChanged();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_page_profile, parent, false);
        return new ProfileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // This is called only while getItemCount is 1, so user is non-null and valid here.
        holder.setData(user);
    }

    @Override
    public int getItemCount() {
        // isValid is false once the managed object is deleted or its Realm is closed, so a stale
        // user hides the row instead of being read.
        return user != null && user.isValid() ? 1 : 0;
    }

    /**
     * Looks up its views once per row view and wires the edit button in the constructor; setData
     * fills the views again on every bind.
     */
    static class ProfileViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView imgProfile;
        private final TextView tvNickname;
        private final TextView tvName;
        private final TextView tvBio;
        private final TextView tvFriendCount;

        ProfileViewHolder(View itemView) {
            super(itemView);
            imgProfile = itemView.findViewById(R.id.image_profile);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvName = itemView.findViewById(R.id.tv_name);
            tvBio = itemView.findViewById(R.id.tv_bio);
            tvFriendCount = itemView.findViewById(R.id.tv_friend_count);

            Button btnEditProfile = itemView.findViewById(R.id.btn_edit_profile);
            // The click starts EditProfileActivity from the row's own context, with no extras.
            btnEditProfile.setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(new Intent(context, EditProfileActivity.class));
            });
        }

        void setData(CurrentUserInfo user) {
            Context context = itemView.getContext();

            tvNickname.setText(user.getNickname());
            // First name and last name fill the my_page_name format arguments in that order.
            tvName.setText(context.getString(R.string.my_page_name, user.getFirstName(), user.getLastName()));
            tvBio.setText(user.getBio());
            tvFriendCount.setText(context.getString(R.string.my_page_friend_count, user.getFriendCount()));

            // The picture URL comes from the uri_user_pic format, filled with the host and the
            // user id.
            String url = context.getString(R.string.uri_user_pic,
                    "https://pics.host.example",
                    user.getId());

            // DiskCacheStrategy.ALL caches both the source image and the transformed image on
            // disk. The placeholder shows until the load ends, and dontAnimate skips the
            // transition.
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
}
