/*
 * Wraps UserApi calls for signup, profile editing and friends in RxJava types and mirrors the
 * server's answers into Realm. Most network chains map server failures through Response::error and
 * unwrap the payload with Response::body. They then hand the payload to a helper that opens its
 * own Realm instance, writes inside one transaction and closes it. Token and uid come from
 * getSessionToken and getSessionUid, read when each method is called. getFriends, getSentRequest
 * and getReceivedRequest return async live queries that these writes keep up to date.
 */
package me.velritix.android.service;

import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;
import me.velritix.android.model.UserInfo;
import me.velritix.android.service.net.UserApi;
import me.velritix.android.service.net.req.FriendReplyRequest;
import me.velritix.android.service.net.req.FriendRequest;
import me.velritix.android.service.net.res.EmailResult;
import me.velritix.android.service.net.res.FriendsListResult;
import me.velritix.android.service.net.res.Response;
import me.velritix.android.service.net.res.SignupResult;
import me.velritix.android.view.signup.SignupPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserService extends Service {

    @NonNull private UserApi userApi;

    public UserService(@NonNull UserApi userApi) {
        this.userApi = userApi;
    }

    /** ========================
     *           Checker
     *  ======================== **/

    /**
     * Check if email already exist
     */
    public Completable checkEmail(CharSequence newEmail) {
        // Nothing is sent until the Completable is subscribed; it completes when the address may
        // be used and fails with ExistingEmailException otherwise.
        return userApi.checkEmail(newEmail.toString())
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .observeOn(Schedulers.io())
                .flatMapCompletable(this::checkEmailResult);
    }

    /**
     * A true result completes, a false one fails with ExistingEmailException, which callers can
     * match to report a taken address. subscribeOn makes the check itself run on the main thread.
     */
    public Completable checkEmailResult(EmailResult result) {
        return Completable.create(e -> {
            if (result.isResult()) {
                e.onComplete();
            } else {
                e.onError(new SignupPresenter.ExistingEmailException());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** ========================
     *           Signup
     *  ======================== **/

    /**
     * Create a new user account
     */
    public Completable signup(File file,
                              @NonNull CharSequence email, @NonNull CharSequence password,
                              @NonNull CharSequence firstName, @NonNull CharSequence lastName,
                              @NonNull CharSequence birthday, int gender) {
        // Each text field goes to the server as its own text/plain part.
        RequestBody emailReq = RequestBody.create(MediaType.parse("text/plain"), email.toString());
        RequestBody passwordReq = RequestBody.create(MediaType.parse("text/plain"), password.toString());
        RequestBody firstNameReq = RequestBody.create(MediaType.parse("text/plain"), firstName.toString());
        RequestBody lastNameReq = RequestBody.create(MediaType.parse("text/plain"), lastName.toString());
        RequestBody birthdayReq = RequestBody.create(MediaType.parse("text/plain"), birthday.toString());
        RequestBody genderReq = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gender));

        // The photo is optional: with a file it is sent as a part named "file" under the file's
        // own name, without one a different overload is called.
        if (file != null) {
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photoReq = MultipartBody.Part.createFormData("file", file.getName(), photo);
            // Arguments follow UserApi.signup's parameter order, where birthday comes before the
            // names.
            return userApi.signup(photoReq, emailReq, passwordReq, birthdayReq, firstNameReq, lastNameReq, genderReq)
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .observeOn(Schedulers.io())
                    .flatMapCompletable(this::signupResult);
        } else {
            return userApi.signup(emailReq, passwordReq, birthdayReq, firstNameReq, lastNameReq, genderReq)
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .observeOn(Schedulers.io())
                    .flatMapCompletable(this::signupResult);
        }
    }

    /**
     * Success is judged only by a non-empty email in the reply; an empty one fails with a plain
     * Exception.
     */
    public Completable signupResult(SignupResult signupRes) {
        return Completable.create(e -> {
            if (signupRes.getEmail().length() > 0) {
                e.onComplete();
            } else {
                e.onError(new Exception("Me CurrentUserInfo is null!"));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** ========================
     *         Edit Profile
     *  ======================== **/

    /**
     * Edit current User info
     */
    public Completable updateUser(File file, @NonNull String firstName, @NonNull String lastName,
                                  @NonNull String birthday, int gender, @NonNull String bio) {
        RequestBody firstNameReq = RequestBody.create(MediaType.parse("text/plain"), firstName.toString());
        RequestBody lastNameReq = RequestBody.create(MediaType.parse("text/plain"), lastName.toString());
        RequestBody birthdayReq = RequestBody.create(MediaType.parse("text/plain"), birthday.toString());
        RequestBody genderReq = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gender));
        RequestBody bioReq = RequestBody.create(MediaType.parse("text/plain"), bio);

        // Read when updateUser is called, not when the Completable is subscribed.
        String token = getSessionToken();
        long uid = getSessionUid();

        if (file != null) {
            // The "picture" flag tells the server whether this request carries a new photo; the
            // branch below sends "false".
            RequestBody pictureReq = RequestBody.create(MediaType.parse("text/plain"), "true");
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photoReq = MultipartBody.Part.createFormData("file", file.getName(), photo);

            return userApi.updateUser(token, uid, photoReq, birthdayReq, firstNameReq, lastNameReq, genderReq, bioReq, pictureReq)
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .observeOn(Schedulers.io())
                    .flatMapCompletable(this::updateCurrentUser);
        } else {
            RequestBody pictureReq = RequestBody.create(MediaType.parse("text/plain"), "false");

            return userApi.updateUser(token, uid, birthdayReq, firstNameReq, lastNameReq, genderReq, bioReq, pictureReq)
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .observeOn(Schedulers.io())
                    .flatMapCompletable(this::updateCurrentUser);
        }
    }

    /**
     * Nothing is written until the Completable is subscribed. The user row is then overwritten by
     * primary key, and the Completable completes, or fails with the write's error.
     */
    private Completable updateCurrentUser(CurrentUserInfo userInfo) {
        return new Completable() {
            @Override
            protected void subscribeActual(CompletableObserver s) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                try {
                    realm.copyToRealmOrUpdate(userInfo);
                } catch (RuntimeException error) {
                    // The transaction is cancelled before closing so the instance is not closed
                    // with an open write.
                    realm.cancelTransaction();
                    realm.close();
                    s.onError(error);
                    return;
                }
                realm.commitTransaction();
                realm.close();

                s.onComplete();
            }
        };
    }

    /**
     * On a cache hit the stored row is returned at once and may be refreshed in the background. On
     * a miss the returned Single does the fetch. Both map steps write with the Realm opened here
     * and run on the main thread through observeOn, so this method is meant to be called on the
     * main thread.
     */
    public Single<CurrentUserInfo> getUser(long uid) {
        String token = getSessionToken();
        Realm realm = Realm.getDefaultInstance();
        CurrentUserInfo item = realm.where(CurrentUserInfo.class).equalTo("id", uid).findFirst();

        if (item != null && item.isValid()) {
            // A row queried 4 seconds ago gives 4000 < 10000 and is returned without a request.
            if (System.currentTimeMillis() - item.getQueryDate() >= 1000 * 10) {
                userApi.getUserInfo(token, uid)
                        .flatMap(Response::body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(resp -> {
                            realm.beginTransaction();
                            resp.setQueryDate(System.currentTimeMillis());
                            realm.copyToRealmOrUpdate(resp);
                            realm.commitTransaction();

                            return realm.where(CurrentUserInfo.class).equalTo("id", uid).findFirst();
                        }).subscribe((user, error) -> {});
            }
            return Single.just(item);
        } else {
            // The new row is stamped with the current time, copied in and then read back, so
            // subscribers get the managed copy rather than the detached reply.
            return userApi.getUserInfo(token, uid)
                    .flatMap(Response::body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(resp -> {
                        realm.beginTransaction();
                        resp.setQueryDate(System.currentTimeMillis());
                        realm.copyToRealmOrUpdate(resp);
                        realm.commitTransaction();

                        return realm.where(CurrentUserInfo.class).equalTo("id", uid).findFirst();
                    });
        }
    }

    /** ========================
     *           Friends
     *  ======================== **/

    public RealmResults<FriendInfo> getFriends() {

        // Friends with the latest newVideoDate come first, ties are broken by newVideo descending,
        // then by nickname A to Z.
        String[] sortFields = new String[] {"newVideoDate", "newVideo", "nickname"};
        Sort[] sortOrder = new Sort[]{ Sort.DESCENDING, Sort.DESCENDING, Sort.ASCENDING };

        // The async query returns an empty live list at once and fills it in the background, which
        // Realm allows only on a looper thread.
        return Realm.getDefaultInstance()
                .where(FriendInfo.class).findAllSortedAsync(sortFields, sortOrder);
    }

    public RealmResults<FriendRequestInfo> getSentRequest() {
        long uid = getSessionUid();
        // Requests this user sent, newest first; getReceivedRequest below lists requests to this
        // user, oldest first.
        String[] sortFields = new String[] {"requestDate"};
        Sort[] sortOrder = new Sort[]{ Sort.DESCENDING };

        return Realm.getDefaultInstance()
                .where(FriendRequestInfo.class).equalTo("sender", uid)
                .findAllSortedAsync(sortFields, sortOrder);
    }

    public RealmResults<FriendRequestInfo> getReceivedRequest() {
        long uid = getSessionUid();
        String[] sortFields = new String[] {"requestDate"};
        Sort[] sortOrder = new Sort[]{ Sort.ASCENDING };

        return Realm.getDefaultInstance()
                .where(FriendRequestInfo.class).equalTo("receiver", uid)
                .findAllSortedAsync(sortFields, sortOrder);
    }

    public Completable updateFriends() {
        String token = getSessionToken();
        long uid = getSessionUid();

        // Of the two observeOn calls the second applies, so saveFriendInfo writes on the main
        // thread.
        return userApi.getFriends(token, uid)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(this::saveFriendInfo);
    }

    public Completable replyFriendRequest(boolean accept, long fid, long qid) {
        String token = getSessionToken();
        long uid = getSessionUid();

        // fid is the other user and qid the id of the local request row to remove once the server
        // agrees.
        FriendReplyRequest req = new FriendReplyRequest(
                accept ? FriendReplyRequest.OP_ACCEPT : FriendReplyRequest.OP_REFUSE);

        // Accepting makes a second call for the new friend's details and stores them while
        // deleting the request; refusing only deletes the request.
        return accept ?
                userApi.acceptFriendRequest(token, uid, fid, req)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .flatMap(val -> userApi.getFriendInfo(token, uid, fid))
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .flatMapCompletable(friend -> saveFriendInfo(friend, qid))
                :
                userApi.refuseFriendRequest(token, uid, fid, req)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .flatMapCompletable(val -> deleteFriendRequest(qid));
    }

    public Completable unfriend(long fid) {
        String token = getSessionToken();
        long uid = getSessionUid();

        // The request is removed locally only when the server's reply equals "OK"; see
        // deleteFriend.
        return userApi.unfriend(token, uid, fid)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .flatMapCompletable(val -> deleteFriend(val, fid));
    }

    /**
     * Search results are returned as they come and are not stored.
     */
    public Single<ArrayList<UserInfo>> search(String word) {
        String token = getSessionToken();
        return userApi.getUserList(token, word)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body);
    }

    public Completable sendFriendRequest(long fid) {
        String token = getSessionToken();
        long uid = getSessionUid();
        FriendRequest request = new FriendRequest();
        request.setReceiver(fid);
        // The reply is not unpacked; on success the whole friend list is refetched through
        // updateFriends, so the new request comes in with the server's data.
        return userApi.sendFriendRequest(token, uid, request)
                .flatMapCompletable(resp -> updateFriends());
    }

    /** ========================
     *          Helpers
     *  ======================== **/

    private CompletableSource saveFriendInfo(FriendInfo in, long qid) throws Exception {
        // Deletes the request and stores the friend in one transaction, so the request row is
        // removed at the same moment the friend row is written.
        return cs -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            FriendRequestInfo req = realm
                    .where(FriendRequestInfo.class).equalTo("id", qid)
                    .findFirst();

            if (req != null && req.isManaged()) {
                req.deleteFromRealm();
            }

            realm.copyToRealmOrUpdate(in);
            realm.commitTransaction();
            realm.close();
            cs.onComplete();
        };
    }

    /**
     * A request row that is already gone still completes.
     */
    private CompletableSource deleteFriendRequest(long qid) throws Exception {
        return cs -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            FriendRequestInfo req = realm
                    .where(FriendRequestInfo.class).equalTo("id", qid)
                    .findFirst();

            if (req != null && req.isManaged()) {
                req.deleteFromRealm();
            }

            realm.commitTransaction();
            realm.close();
            cs.onComplete();
        };
    }

    /**
     * Friends and both request lists are saved in one transaction; a RuntimeException in either
     * step cancels everything, so the stored lists stay as before.
     */
    private CompletableSource saveFriendInfo(FriendsListResult in) throws Exception {
        return cs -> {
            ArrayList<FriendInfo> friends = in.getFriends();
            ArrayList<FriendRequestInfo> sentRequest = in.getSentFriends();
            ArrayList<FriendRequestInfo> receivedRequest = in.getReceivedFriends();

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            try {
                saveFriends(realm, friends);
                saveFriendRequest(realm, sentRequest, receivedRequest);
            } catch (RuntimeException error) {
                realm.cancelTransaction();
                realm.close();
                cs.onError(error);
                return;
            }

            realm.commitTransaction();
            realm.close();
            cs.onComplete();
        };
    }

    /**
     * Syncs the table with the server list. For example, local ids {1,2,3} and server ids {2,4}
     * build the query id != 2 and id != 4, which matches {1,3}, and those rows are deleted; 4 is
     * inserted and 2 is rewritten only if it differs. An empty server list adds no conditions, so
     * every local friend is deleted.
     */
    private void saveFriends(Realm realm, ArrayList<FriendInfo> friends) {
        RealmQuery<FriendInfo> oldFriendsQuery = realm.where(FriendInfo.class);

        for (FriendInfo newFriend : friends) {
            // Each call adds another condition to the same query, and Realm ANDs them.
            oldFriendsQuery.notEqualTo("id", newFriend.getId());

            // A separate query is used for the lookup so the exclusion query keeps only its
            // notEqualTo conditions.
            FriendInfo friendInfo = realm.where(FriendInfo.class).equalTo("id", newFriend.getId()).findFirst();
            if (friendInfo == null || !friendInfo.equals(newFriend)) {
                realm.copyToRealmOrUpdate(newFriend);
            }
        }

        RealmResults<FriendInfo> oldFriends = oldFriendsQuery.findAll();
        if (oldFriends != null && oldFriends.isManaged()) oldFriends.deleteAllFromRealm();
    }

    private void saveFriendRequest(Realm realm, ArrayList<FriendRequestInfo> sentRequest, ArrayList<FriendRequestInfo> receivedRequest) {
        RealmQuery<FriendRequestInfo> oldRequestQuery = realm.where(FriendRequestInfo.class);

        for (FriendRequestInfo info : sentRequest) {
            // Sent and received ids go into one exclusion query, so a request kept by either list
            // survives the delete below.
            oldRequestQuery.notEqualTo("id", info.getId());

            FriendRequestInfo oldInfo = realm.where(FriendRequestInfo.class).equalTo("id", info.getId()).findFirst();
            if (oldInfo == null || !oldInfo.equals(info)) {
                realm.copyToRealmOrUpdate(info);
            }
        }

        for (FriendRequestInfo info : receivedRequest) {
            oldRequestQuery.notEqualTo("id", info.getId());

            FriendRequestInfo oldInfo = realm.where(FriendRequestInfo.class).equalTo("id", info.getId()).findFirst();
            if (oldInfo == null || !oldInfo.equals(info)) {
                realm.copyToRealmOrUpdate(info);
            }
        }

        RealmResults<FriendRequestInfo> oldRequest = oldRequestQuery.findAll();
        // Deletes the stored requests whose ids appear in neither server list.
        if (oldRequest != null && oldRequest.isManaged()) oldRequest.deleteAllFromRealm();
    }

    private CompletableSource deleteFriend(String result, long fid) throws Exception {
        return cs -> {
            // Any reply other than "OK", including null, fails with an IllegalStateException and
            // leaves the local row in place.
            if (result != null && result.equals("OK")) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();

                FriendInfo notFriend = realm
                        .where(FriendInfo.class).equalTo("id", fid)
                        .findFirst();

                // A friend row that is already gone still completes.
                if (notFriend != null && notFriend.isManaged()) {
                    notFriend.deleteFromRealm();
                }

                realm.commitTransaction();
                realm.close();
                cs.onComplete();
            } else {
                cs.onError(new IllegalStateException(""));
            }
        };
    }
}
