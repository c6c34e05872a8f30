/*
 * Base class for services that read the stored session row, id 0, from the default Realm to supply
 * the auth token and the user id. Both accessors open a Realm, read one field, close it, and throw
 * IllegalStateException when the row is missing or no longer valid.
 */
package me.velritix.android.service;

import io.realm.Realm;

import me.velritix.android.model.Session;

public class Service {
    public static final long DEFAULT_SERVER_TIMEOUT = 5000;

    String getSessionToken() throws IllegalStateException {
        final Realm realm = Realm.getDefaultInstance();
        final Session session = realm.where(Session.class)
                                     .equalTo("id", 0L)
                                     .findFirst();

        // The Realm is closed before throwing, so a missing session does not leave the instance
        // open.
        if (session == null || !session.isValid()) {
            realm.close();
            throw new IllegalStateException("No session data");
        }

        // The value is copied into a local before close, because a managed object's fields cannot
        // be read once its Realm is closed.
        final String token = session.getToken();
        realm.close();
        return token;
    }

    protected long getSessionUid() throws IllegalStateException {
        final Realm realm = Realm.getDefaultInstance();
        final Session session = realm.where(Session.class)
                                     .equalTo("id", 0L)
                                     .findFirst();

        if (session == null || !session.isValid()) {
            realm.close();
            throw new IllegalStateException("No session data");
        }

        final long uid = session.getUserId();
        realm.close();
        return uid;
    }
}
