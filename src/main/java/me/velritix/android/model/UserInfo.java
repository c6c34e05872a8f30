/*
 * Realm-persisted user profile keyed by id, filled from JSON through its @Expose fields, with
 * Lombok-generated constructors, accessors and toString.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Database
 */
@NoArgsConstructor
@AllArgsConstructor
@ToString @Getter @Setter
public class UserInfo extends RealmObject {

    /**
     * Holds the name of the primary-key field, so it has to follow any rename of id.
     */
    public static final String KEY_NAME = "id";

    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String nickname;

    @Expose
    private String picture;

    @Expose
    private String bio;

    @Expose
    private String email;

    /**
     * Equal only when the other object is a UserInfo with the same id and all six string fields
     * matching; null and non-UserInfo arguments give false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof UserInfo) {
            UserInfo src = (UserInfo) obj;

            return id == src.getId() && compareString(firstName, src.getFirstName())
                    && compareString(lastName, src.getLastName())
                    && compareString(nickname, src.getNickname())
                    && compareString(picture, src.getPicture())
                    && compareString(bio, src.getBio())
                    && compareString(email, src.getEmail());
        }

        return false;
    }

    private boolean compareString(String src, String dest) {
        // Null-tolerant: both null counts as a match, while exactly one null does not.
        return (src == null && dest == null || src != null && src.equals(dest));
    }
}
