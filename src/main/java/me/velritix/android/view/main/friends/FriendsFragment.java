/*
 * Shows the friends tab: a list of received friend requests and friends, with pull to refresh.
 * onAttach injects the presenter, onCreateView builds the list, the swipe handling and the refresh
 * listener, and onViewCreated attaches the presenter. The presenter drives the view through
 * startLoading, stopLoading and setData. Accepting goes through the adapter callback; refusing and
 * unfriending go through SwipeCallback.
 */
package me.velritix.android.view.main.friends;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.AndroidSupportInjection;

import io.realm.RealmResults;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;
import me.velritix.android.view.main.friends.widget.FriendsAdapter;

/**
 * Friends tab: received requests and friends. Pull to refresh reloads them; swiping a request row
 * refuses it and swiping a friend row unfriends.
 */
public class FriendsFragment extends Fragment implements FriendsView, FriendsAdapter.Callback {

    /**
     * Injected in onAttach, so it is set before any view callback uses it.
     */
    @Inject
    FriendsPresenter presenter;

    private SwipeRefreshLayout layoutRefresh;
    private FriendsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter is ready before any later
        // lifecycle step runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        // The view is stored in a field because startLoading and stopLoading drive its spinner
        // later.
        layoutRefresh = view.findViewById(R.id.layout_refresh);
        RecyclerView listFriends = view.findViewById(R.id.list_friends);

        // The fragment passes itself as the adapter's callback, so an accept tap in a row comes
        // back to acceptFriend.
        adapter = new FriendsAdapter(this);
        listFriends.setLayoutManager(new LinearLayoutManager(getContext()));
        listFriends.setAdapter(adapter);
        // Swipes on this list go to SwipeCallback, which chooses between refusing and unfriending.
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(listFriends);

        // Pulling to refresh asks the presenter to reload; the spinner stops when the presenter
        // calls stopLoading.
        layoutRefresh.setOnRefreshListener(() -> presenter.load());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView binds the lists and starts loading, so the views must exist by now.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView means the presenter stops calling the view before
        // its views go away.
        presenter.detachView();
        super.onDestroyView();
    }

    // FriendsView interface
    @Override
    public void startLoading() {
        // Shows the pull-to-refresh spinner while a load or action is running.
        layoutRefresh.setRefreshing(true);
    }

    @Override
    public void stopLoading() {
        layoutRefresh.setRefreshing(false);
        // Puts back a swiped row whose refusal or unfriending failed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(RealmResults<FriendInfo> friendlist, RealmResults<FriendRequestInfo> request) {
        // The adapter gets both Realm result sets and lays out headers and rows from them.
        adapter.setData(friendlist, request);
    }

    // FriendsAdapter.Callback interface
    @Override
    public void acceptFriend(long fid, long qid) {
        // fid and qid come from the tapped row and go to the presenter unchanged.
        presenter.acceptFriendRequest(fid, qid);
    }

    /**
     * Headers answer -1 for both ids and can't be swiped. A row with a request id is a request,
     * one with only a friend id is a friend.
     */
    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        SwipeCallback() {
            // Drag directions are 0, so rows can't be moved; they can only be swiped left or
            // right.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            FriendsAdapter.ViewHolder holder = (FriendsAdapter.ViewHolder) viewHolder;
            // Returning 0 makes header rows, where both ids are -1, not swipeable at all.
            if (holder.getFriendId() == -1 && holder.getRequestId() == -1) {
                return 0;
            }
            // Any other row gets the left and right directions set in the constructor.
            return super.getSwipeDirs(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Never called in practice, since no drag direction is enabled.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            FriendsAdapter.ViewHolder holder = (FriendsAdapter.ViewHolder) viewHolder;
            // The request id is checked first because a request row can also carry a friend id.
            // Any row with a request id other than -1 is treated as a request, whatever its friend
            // id.
            if (holder.getRequestId() != -1) {
                // The row stays swiped until the list is redrawn; stopLoading's
                // notifyDataSetChanged redraws it.
                presenter.refuseFriendRequest(holder.getFriendId(), holder.getRequestId());
            } else if (holder.getFriendId() != -1) {
                // Reached only for rows whose request id is -1, which are friend rows.
                presenter.unfriend(holder.getFriendId());
            }
        }
    }
}
