package me.velritix.android.view.main.friends.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;

import java.util.ArrayList;

import me.velritix.android.R;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

    public interface Callback {

        void acceptFriend(long fid, long qid);

    }

    private static final int TYPE_HEADER_REQ = 0;
    private static final int TYPE_ITEM_REQ = 1;
    private static final int TYPE_HEADER_FRIEND = 2;
    private static final int TYPE_ITEM_FRIEND = 3;

    @NonNull
    private Callback callback;

    public FriendsAdapter(@NonNull Callback callback) {
        this.callback = callback;
    }

    private RealmResults<FriendInfo> friends;
    private RealmResults<FriendRequestInfo> receivedRequest;

    private int requestItemSize = 0;

    @NonNull
    private final ArrayList<Item> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == TYPE_HEADER_REQ) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_friend_request, parent, false);
            holder = new HeaderViewHolder(itemView, callback);
        } else if (viewType == TYPE_ITEM_REQ) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_request, parent, false);
            holder = new ReqItemViewHolder(itemView, callback);
        } else if (viewType == TYPE_HEADER_FRIEND) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_friend, parent, false);
            holder = new HeaderViewHolder(itemView, callback);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
            holder = new FriendItemViewHolder(itemView, callback);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ReqItemViewHolder) {
            ReqItemViewHolder vh = (ReqItemViewHolder) holder;
            Item<FriendRequestInfo> item = items.get(position);
            vh.setData(item.getVal());
        } else if (holder instanceof FriendItemViewHolder) {
            FriendItemViewHolder vh = (FriendItemViewHolder) holder;
            Item<FriendInfo> item = items.get(position);
            vh.setData(item.getVal());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(RealmResults<FriendInfo> friends, RealmResults<FriendRequestInfo> request) {
        if (this.friends != null) {
            this.friends.removeAllChangeListeners();
        }
        if (receivedRequest != null) {
            receivedRequest.removeAllChangeListeners();
        }
        items.clear();
        requestItemSize = 0;

        this.friends = friends;
        this.receivedRequest = request;

        this.receivedRequest.addChangeListener(this::onChangeRequest);
        this.friends.addChangeListener(this::onChangeFriends);
    }

    private void onChangeRequest(RealmResults<FriendRequestInfo> data,
                                OrderedCollectionChangeSet changeSet) {
        synchronized (items) {
            if (changeSet == null) {
                initRequest(data);
            } else {
                // For deletions, the adapter has to be notified in reverse order.
                removeRequest(data, changeSet.getDeletions());
                insertRequest(data, changeSet.getInsertions());
                updateRequest(data, changeSet.getChanges());

                if (data.size() == 0 && items.size() > 0 && items.get(0).type == TYPE_HEADER_REQ) {
                    items.remove(0);
                    notifyItemRemoved(0);
                }
            }
            requestItemSize = data.size() > 0 ? data.size() + 1 : 0;
        }
    }

    private void initRequest(RealmResults<FriendRequestInfo> request) {
        if (request.size() > 0) this.items.add(0, new Item<>(TYPE_HEADER_REQ, 0));

        int idx = 0;
        for (FriendRequestInfo req: request) {
            this.items.add(++idx, new Item<>(TYPE_ITEM_REQ, req));
        }

        notifyDataSetChanged();
    }

    private void removeRequest(RealmResults<FriendRequestInfo> data, int[] deletions) {
        if (deletions != null && deletions.length > 0) {
            for (int i = deletions.length - 1; i >= 0; i--) {
                items.remove(deletions[i] + 1);
                notifyItemRemoved(deletions[i] + 1);
            }
        }
    }

    private void insertRequest(RealmResults<FriendRequestInfo> request, int[] insertions) {
        if (items.size() <= 0 || items.get(0).type != TYPE_HEADER_REQ) {
            items.add(0, new Item<>(TYPE_HEADER_REQ, 0));
            notifyItemInserted(0);
        }
        if (insertions != null && insertions.length > 0) {
            for (int idx : insertions) {
                items.add(idx + 1, new Item(TYPE_ITEM_REQ, request.get(idx)));
                notifyItemInserted(idx + 1);
            }
        }
    }

    private void updateRequest(RealmResults<FriendRequestInfo> request, int[] changes) {
        if (changes != null && changes.length > 0) {
            for (int idx : changes) {
                Item<FriendRequestInfo> item = items.remove(idx + 1);

                item.setVal(request.get(idx));
                items.add(idx + 1, item);

                notifyItemChanged(idx + 1);
            }
        }
    }


    private void onChangeFriends(RealmResults<FriendInfo> data,
                                OrderedCollectionChangeSet changeSet) {
        synchronized (items) {
            if (changeSet == null) {
                initFriends(data);
            } else {
                // For deletions, the adapter has to be notified in reverse order.
                removeFriend(data, changeSet.getDeletions());
                insertFriends(data, changeSet.getInsertions());
                for (int idx : changeSet.getChanges()) {
                    notifyItemChanged(requestItemSize + idx + 1);
                }

                if (data.size() == 0 && items.size() > requestItemSize
                        && items.get(requestItemSize).type == TYPE_HEADER_FRIEND) {
                    items.remove(requestItemSize);
                    notifyItemRemoved(requestItemSize);
                }
            }
        }
    }

    private void initFriends(RealmResults<FriendInfo> friends) {
        if (friends.size() > 0) items.add(requestItemSize, new Item<>(TYPE_HEADER_FRIEND, 0));

        int idx = 1;
        for (FriendInfo friend: friends) {
            this.items.add(requestItemSize + idx++, new Item<>(TYPE_ITEM_FRIEND, friend));
        }

        notifyDataSetChanged();
    }

    private void removeFriend(RealmResults<FriendInfo> data, int[] deletions) {
        if (deletions != null && deletions.length > 0) {
            for (int i = deletions.length - 1; i >= 0; i--) {
                items.remove(deletions[i] + requestItemSize + 1);
                notifyItemRemoved(deletions[i] + requestItemSize + 1);
            }
        }
    }

    private void insertFriends(RealmResults<FriendInfo> friends, int[] insertions) {
        if (items.size() <= requestItemSize
                || items.get(requestItemSize).type != TYPE_HEADER_FRIEND) {
            items.add(new Item<>(TYPE_HEADER_FRIEND, 0));
            notifyItemInserted(requestItemSize);
        }
        if (insertions != null && insertions.length > 0) {
            for (int idx : insertions) {
                items.add(requestItemSize + idx + 1, new Item(TYPE_ITEM_FRIEND, friends.get(idx)));
                notifyItemInserted(requestItemSize + idx + 1);
            }
        }
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView, @NonNull Callback callback) {
            super(itemView);
            this.callback = callback;
        }

        @NonNull
        protected Callback callback;

        public abstract long getFriendId();
        public abstract long getRequestId();
    }

}
