/*
 * Response body splitting friends into three lists: friends as FriendInfo, and sent and received
 * requests as FriendRequestInfo.
 */
package me.velritix.android.service.net.res;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Setter
@Getter
public class FriendsListResult {
    /**
     * Any list missing from the JSON stays null rather than empty.
     */
    @Expose private ArrayList<FriendInfo> friends;
    @Expose private ArrayList<FriendRequestInfo> sentFriends;
    @Expose private ArrayList<FriendRequestInfo> receivedFriends;
}
