/*
 * Shows search results as rows in a RecyclerView, each created from the item layout with a holder
 * that reports add-friend clicks to the shared callback.
 */
package me.velritix.android.view.usersearch.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.velritix.android.R;
import me.velritix.android.model.UserInfo;

public class UserSearchAdapter extends RecyclerView.Adapter<UserViewHolder> {

    public interface Callback {

        void addFriend(long uid);

    }

    @NonNull
    private Callback callback;

    @NonNull
    private final ArrayList<UserInfo> users = new ArrayList<>();

    public UserSearchAdapter(@NonNull Callback callback) {
        this.callback = callback;
    }

    /**
     * Copies the given rows into its own list, so later changes to the caller's list do not show;
     * users must not be null, and every row is redrawn.
     */
    public void setUsers(List<UserInfo> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_search, parent, false);
        return new UserViewHolder(itemView, callback);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.setData(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
