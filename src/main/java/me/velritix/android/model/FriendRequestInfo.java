/*
 * Stores one friend request as a Realm object keyed by id, holding the sender and receiver ids,
 * the request date and a nested UserInfo. equals compares all five fields by value.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@ToString
public class FriendRequestInfo extends RealmObject {

    @Expose @PrimaryKey private long     id;
    @Expose               private long     sender;
    @Expose               private long     receiver;
    @Expose               private long     requestDate;
    @Expose               private UserInfo user;

    public FriendRequestInfo() {

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FriendRequestInfo)) {
            return false;
        }
        FriendRequestInfo target = (FriendRequestInfo) obj;
        return id == target.getId()
                && sender == target.getSender()
                && receiver == target.getReceiver()
                && requestDate == target.getRequestDate()
                && (user == null && target.getUser() == null
                || user != null && user.equals(target.getUser()));
    }

}
