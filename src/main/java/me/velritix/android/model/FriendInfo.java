/*
 * Stores one friend's profile as a Realm object keyed by id, with Lombok generating the all-field
 * constructor, accessors and toString. equals treats two instances as equal only when every field
 * agrees: numbers are compared with == and the six strings through compareString.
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
public class FriendInfo extends RealmObject {

    /**
     * Holds the same text as the primary-key field's name, so code that refers to fields by name
     * can use this constant for the key.
     */
    public static final String KEY_NAME = "id";

    @Expose @PrimaryKey private long    id;
    @Expose               private String  firstName;
    @Expose               private String  lastName;
    @Expose               private String  nickname;
    @Expose               private String  picture;
    @Expose               private String  bio;
    @Expose               private String  email;
    @Expose               private long    friendCount;
    @Expose               private long    newVideo;
    @Expose               private long    newVideoDate;

    public FriendInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        // This also rejects null, since instanceof is false for it.
        if (!(obj instanceof FriendInfo)) {
            return false;
        }
        FriendInfo target = (FriendInfo) obj;
        return id == target.getId()
                && compareString(firstName, target.getFirstName())
                && compareString(lastName, target.getLastName())
                && compareString(nickname, target.getNickname())
                && compareString(picture, target.getPicture())
                && compareString(bio, target.getBio())
                && compareString(email, target.getEmail())
                && friendCount == target.getFriendCount()
                && newVideo == target.getNewVideo()
                && newVideoDate == target.getNewVideoDate();
    }

    // Two nulls count as equal.
    private boolean compareString(String src, String dest) {
        // When src is not null, String.equals decides, and it returns false for a null dest, so
        // ("Ann", null) and (null, "Ann") both give false.
        return src == null && dest == null || src != null && src.equals(dest);
    }

}
