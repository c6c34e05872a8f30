/*
 * Persists the single login session row, always stored under id 0, together with the current
 * user's profile in the default Realm. get reads that row synchronously, the set overloads write
 * through Realm's asynchronous transaction and report the outcome as a Completable, and clear
 * resets the row and deletes every stored CurrentUserInfo. Each method opens its own Realm
 * instance and closes it itself or in the transaction callbacks.
 */
package me.velritix.android.model.realm;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.Session;

public class SessionDAO {
    public Single<Session> get() throws NullPointerException {
        final Realm realm = Realm.getDefaultInstance();
        // The session is looked up by the fixed id 0, and a missing row becomes an error Single
        // carrying NullPointerException rather than a null value.
        final Session session = realm.where(Session.class).equalTo("id", 0L).findFirst();
        // The Single is built before realm.close below, so the query result is read while the
        // Realm is still open.
        final Single<Session> result = session == null ? Single.error(new NullPointerException())
                : Single.just(session.clone());

        realm.close();
        return result;
    }

    /**
     * Subscription is moved to the Android main thread, where the Realm is opened and the
     * asynchronous transaction is started.
     */
    public Completable set(final Session session, final CurrentUserInfo user) {
        return Completable.create(e -> {
            final Realm realm = Realm.getDefaultInstance();
            // The Realm is closed in both the success and the error callback, so it stays open for
            // the whole transaction, and the Completable ends only when Realm reports one of them.
            realm.executeTransactionAsync(
                    r -> save(r, session, user),
                    () -> { realm.close(); e.onComplete(); },
                    error -> { realm.close(); e.onError(error); }
            );
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void save(Realm realm, Session session,
                      CurrentUserInfo user) {
        // The query date is stamped at write time, in epoch milliseconds.
        user.setQueryDate(System.currentTimeMillis());

        realm.copyToRealmOrUpdate(session);
        realm.copyToRealmOrUpdate(user);
    }

    public Completable set(final CurrentUserInfo user) {
        return Completable.create(e -> {
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(
                    r -> save(r, user),
                    () -> { realm.close(); e.onComplete(); },
                    error -> { realm.close(); e.onError(error); }
            );
        });
    }

    private void save(Realm realm, CurrentUserInfo user) {
        user.setQueryDate(System.currentTimeMillis());

        realm.copyToRealmOrUpdate(user);
        realm.copyToRealmOrUpdate(user);
    }

    public void clear() {
        final Realm realm = Realm.getDefaultInstance();
        // Row 0 is overwritten with a fresh Session instead of being deleted, so get still finds a
        // row after clearing.
        final Session freshSession = new Session(0, false, 0, 0,
                0, "", "", 0);

        // Resetting the session and deleting all user rows share one synchronous transaction and
        // are committed together.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(freshSession);
        realm.where(CurrentUserInfo.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
