/*
 * A user profile persisted in Realm under a primary-key id. @Expose marks the fields that a Gson
 * instance configured to honor that annotation will read or write; Lombok generates the accessors
 * and both constructors.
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

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class CurrentUserInfo extends RealmObject {
    /**
     * Matches the name of the primary key field below, so queries by id can use this constant
     * instead of a literal string.
     */
    public static final String KEY_NAME = "id";

    /**
     * Realm allows only one stored object per id value.
     */
    @PrimaryKey
    @Expose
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
    private long updateTime;
    @Expose
    private String email;
    @Expose
    private String birthday;
    @Expose
    private int gender;
    @Expose
    private String phoneNumber;
    @Expose
    private int verifiedPhoneNumber;

    @Expose
    private String facebookId;

    @Expose
    private long friendCount;
    @Expose
    private long registrationDate;
    @Expose
    private long latestLoginDate;


    private long queryDate;
}
