/*
 * Callbacks the search presenter uses to show results and the outcome of a friend request.
 */
package me.velritix.android.view.usersearch;

import java.util.ArrayList;

import me.velritix.android.common.mvp.MvpView;
import me.velritix.android.model.UserInfo;

public interface UserSearchView extends MvpView {

    void showUsers(ArrayList<UserInfo> users);

    void showFriendRequestSent();

    void showFriendRequestFailed();
}
