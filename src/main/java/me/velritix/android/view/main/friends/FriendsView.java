package me.velritix.android.view.main.friends;

import io.realm.RealmResults;

import me.velritix.android.common.mvp.MvpView;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;

public interface FriendsView extends MvpView {

    void startLoading();
    void stopLoading();

    void setData(RealmResults<FriendInfo> friendlist, RealmResults<FriendRequestInfo> request);

}
