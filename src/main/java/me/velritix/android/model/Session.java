/*
 * Stores the app's login session as a Realm object keyed by id. Only latestNotiId, firebaseToken,
 * token and expirationDate carry @Expose, so a Gson instance limited to exposed fields writes just
 * those four. The getters are written by hand, while Lombok supplies the setters, the all-field
 * constructor and toString.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Setter
@ToString
public class Session extends RealmObject {

    public static final String KEY_NAME = "id";

    @PrimaryKey private long    id;
                private boolean authenticated;
                private long    userId;
                private long    latestLoginDate;
                @Expose
                private long    latestNotiId;
    @Expose     private String  firebaseToken;
    @Expose     private String  token;
    @Expose     private long    expirationDate;

    public Session() {
    }

    public long getId() {
        return id;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public long getUserId() {
        return userId;
    }

    public long getLatestLoginDate() {
        return latestLoginDate;
    }

    public long getLatestNotiId() {
        return latestNotiId;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getToken() {
        return token;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public Session clone() {
        // The arguments follow the field declaration order that the Lombok constructor uses, so
        // adding or reordering fields changes that signature and this call must change with it.
        return new Session(id, authenticated, userId, latestLoginDate,
                latestNotiId, firebaseToken, token, expirationDate);
    }

}
