/*
 * Keeps a local Realm copy of the "main" timeline in step with the server and hands the UI live
 * Realm results that fill in as network writes land. The constructor reads the Session row with id
 * 0 and caches its user id and token, and a change listener keeps that copy current, so every
 * request uses the latest credentials. bind and reload fetch the whole list, wipe the local table
 * and store each item through updateTimelineItem. loadMoreItems fetches an older page and
 * getTimeline refreshes one item. A SharedPreferences stamp under "TIMELINE_MAIN" decides whether
 * bind fetches at all.
 */
package me.velritix.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import me.velritix.android.common.ErrorCode;
import me.velritix.android.model.Session;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.net.TimelineApi;
import me.velritix.android.service.net.res.Response;
import me.velritix.android.service.net.res.ServerError;

public class TimelineService {

    @NonNull private Context context;
    @NonNull private TimelineApi timelineApi;
    @NonNull private Session session;
    /**
     * Copied from the session row and refreshed by the listener below; each request method reads
     * these rather than the session.
     */
    private long uid;
    private String token;

    public interface Callback {
        void onFinish(@Nullable Throwable error);
    }

    public TimelineService(@NonNull TimelineApi timelineApi,
                           @NonNull Context context) {
        this.timelineApi = timelineApi;
        this.context = context;

        Realm realm = Realm.getDefaultInstance();

        // The constructor expects a session row with id 0, since its getters are called straight
        // after this query.
        session = realm
                .where(Session.class)
                .equalTo("id", 0)
                .findFirst();

        uid = session.getUserId();
        token = session.getToken();

        // Realm calls this when the session row changes, so a new login's token is picked up;
        // isValid skips the call made after the row is deleted.
        session.addChangeListener((Session realmModel) -> {
            if (realmModel.isValid()) {
                uid = realmModel.getUserId();
                token = realmModel.getToken();
            }
        });
    }

    /**
     * Returns the local results at once, sorted so order 0 (status 0 or 4) comes before order 1,
     * newest creationDate first within each group; e.g. a status-4 item from yesterday sorts above
     * a status-2 item from today.
     */
    public RealmResults<TimelineItem> bind(@NonNull Callback callback) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<TimelineItem> timeline = realm
                .where(TimelineItem.class)
                .findAllSorted("order", Sort.ASCENDING, "creationDate", Sort.DESCENDING);

        // A stamp 30 seconds old gives 30 < 60, so no request is made and the callback is told at
        // once with null.
        if (!needReload(timeline)) {
            callback.onFinish(null);
        } else {
            // The local table is cleared only once the whole list has arrived, and items are then
            // written one by one on the main thread. onFinish fires once per stored item and once
            // more at the end or on an error, and both still stamp the update time.
            timelineApi.get(token, uid, "main")
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .doOnSuccess(items -> initLocalDatabase())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toFlowable()
                    .flatMap(Flowable::fromIterable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(item -> updateTimelineItem(item, callback),
                            error -> { onErrorInit(error); callback.onFinish(error); },
                            () -> { onCompleteInit(); callback.onFinish(null); });
        }

        // The results are live, so items that the subscription writes later appear in this same
        // list.
        return timeline;
    }

    /**
     * Fetches without looking at the stamp. Unlike bind, server errors are not mapped through
     * Response::error, and the table is cleared on the main thread because observeOn comes before
     * doOnSuccess.
     */
    public void reload(@NonNull Callback callback) {
        timelineApi.get(token, uid, "main")
                .flatMap(Response::body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(items -> initLocalDatabase())
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(item -> updateTimelineItem(item, callback),
                        throwable -> {
                            // A stamp of 0 makes needReload true on the next bind, because the
                            // elapsed time then equals the current epoch time.
                            putLastUpdateDate(0);
                            callback.onFinish(throwable);
                        }, () -> { onCompleteInit(); callback.onFinish(null); });
    }

    /**
     * Opens and closes its own instance because Realm instances are tied to one thread, and this
     * runs on the io thread from bind and on the main thread from reload.
     */
    private void initLocalDatabase() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        realm.where(TimelineItem.class)
                .findAll()
                .deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }

    /**
     * The paging cursor is the smallest creationDate among items whose status is neither 0 nor 4,
     * and 0 is sent if there is none. callback is told when the page arrives, before its items are
     * written, or when the page fails.
     */
    public void loadMoreItems(@NonNull Callback callback) {
        // The instance is opened only for the min query and closed before the request starts.
        Realm realm = Realm.getDefaultInstance();
        Number lastVideoTime = realm.where(TimelineItem.class)
                .notEqualTo("status", 0)
                .notEqualTo("status", 4)
                .min("creationDate");
        realm.close();

        // Stored items go through the overload without a callback, and success stamps the update
        // time through onCompleteInit.
        timelineApi.get(token, uid, "main", lastVideoTime != null ? lastVideoTime.longValue() : 0)
                .flatMap(Response::body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(items -> callback.onFinish(null))
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .subscribe(this::updateTimelineItem,
                        error -> { onErrorInit(error); callback.onFinish(error); }, this::onCompleteInit);
    }

    /**
     * Returns the stored item at once and does not wait for the refresh, whose result is written
     * through updateTimelineItem.
     */
    public Single<TimelineItem> getTimeline(long id) {
        Realm realm = Realm.getDefaultInstance();
        TimelineItem item = realm.where(TimelineItem.class).equalTo("id", id).findFirst();

        // 1000 * 10 is ten seconds in milliseconds; an item queried 12000 ms ago gives 12000 >=
        // 10000 and is refetched.
        if (System.currentTimeMillis() - item.getQueryDate() >= 1000 * 10) {

            timelineApi.getVideo(token, uid, id)
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::updateTimelineItem, error -> onFailedGetTimelineItem(error, id));
        }

        return Single.just(item);
    }

    /**
     * Returns the cached uid, which tracks the session row through the constructor's listener.
     */
    public long getMyUid() {
        return uid;
    }

    /** ========================
     *           Helpers
     *  ======================== **/

    private void onFailedGetTimelineItem(Throwable throwable, long id) {
        // Other failures only reach the log; the local row is kept.
        if (throwable instanceof ServerError) {
            ServerError error = (ServerError) throwable;
            // The server no longer has this item: drop the local copy
            if (error.getStatus() == 404 && error.getErrorCode() == ErrorCode.NO_VIDEO) {
                Realm realm = Realm.getDefaultInstance();
                TimelineItem item = realm.where(TimelineItem.class).equalTo("id", id).findFirst();
                // isValid guards against a row that was already deleted through another reference.
                if (item != null && item.isValid()) {
                    realm.beginTransaction();
                    item.deleteFromRealm();
                    realm.commitTransaction();
                }
                realm.close();
            }
            Logger.e(error.toString());
        } else {
            Logger.e(throwable.getMessage());
        }
    }

    /**
     * The decision rests only on the stored stamp. The integer division truncates, so 59999 ms
     * gives 59 and no reload, while 60000 ms gives 60 and a reload; a missing key reads as 0, so
     * the first bind always fetches.
     */
    private boolean needReload(RealmResults<TimelineItem> items) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VELRITIX", 0);
        long lastUpdateAt = sharedPreferences.getLong("TIMELINE_MAIN", 0);
        return ((System.currentTimeMillis() - lastUpdateAt) / 1000) >= 1 * 60;
    }

    /**
     * apply queues the write to disk and returns without waiting for it.
     */
    private void putLastUpdateDate(long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VELRITIX", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("TIMELINE_MAIN", time);
        editor.apply();
    }

    /**
     * Stamps queryDate with the current time, which getTimeline uses for its ten-second check, and
     * tells the callback after each item, whether or not a write was needed.
     */
    private void updateTimelineItem(TimelineItem item, @NonNull Callback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        TimelineItem oldItem = realm.where(TimelineItem.class).equalTo("id", item.getId()).findFirst();
        // For example, status 4 gives order 0 and status 2 gives order 1, which is the first sort
        // key in bind.
        item.setOrder((item.getStatus() == 0 || item.getStatus() == 4) ? 0 : 1);
        item.setQueryDate(System.currentTimeMillis());

        if (oldItem == null || !oldItem.isManaged() || !oldItem.equals(item)) {
            realm.copyToRealmOrUpdate(item);
        }

        realm.commitTransaction();
        realm.close();
        callback.onFinish(null);
    }

    /**
     * Same write as the overload above, without a callback; loadMoreItems and getTimeline use this
     * one.
     */
    private void updateTimelineItem(TimelineItem item) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        TimelineItem oldItem = realm.where(TimelineItem.class).equalTo("id", item.getId()).findFirst();
        item.setOrder((item.getStatus() == 0 || item.getStatus() == 4) ? 0 : 1);
        item.setQueryDate(System.currentTimeMillis());

        if (oldItem == null || !oldItem.isManaged() || !oldItem.equals(item)) {
            realm.copyToRealmOrUpdate(item);
        }

        realm.commitTransaction();
        realm.close();
    }

    private void onErrorInit(Throwable throwable) {
        Logger.e("onErrorInit : " + throwable.getMessage());
        // Errors are stamped too, so a failed fetch is not retried by bind for another 60 seconds.
        putLastUpdateDate(System.currentTimeMillis());
    }

    private void onCompleteInit() {
        putLastUpdateDate(System.currentTimeMillis());
    }
}
