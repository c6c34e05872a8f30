package me.velritix.android.view.main.friends.widget;

import android.support.annotation.NonNull;
import android.view.View;

public class HeaderViewHolder extends FriendsAdapter.ViewHolder {

    public HeaderViewHolder(View itemView, @NonNull FriendsAdapter.Callback callback) {
        super(itemView, callback);
    }

    @Override
    public long getFriendId() {
        return -1;
    }

    @Override
    public long getRequestId() {
        return -1;
    }
}
