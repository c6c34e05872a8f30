/*
 * Serves video, thread and chat data by combining VideoApi calls, a local Realm cache and a
 * one-shot Firebase read. Network pipelines add the session token, turn failures into a Response
 * with Response::error and unwrap the payload with Response::body. Before Realm writes, they
 * switch to the main thread, so live Realm objects and async transactions belong to that looper.
 * getVideo reads the cache first and falls back to the network, while load, getThreadList and the
 * view-count methods refresh the cache. getSessionToken and DEFAULT_SERVER_TIMEOUT come from the
 * Service base class.
 */
package me.velritix.android.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.velritix.android.model.ChatMessage;
import me.velritix.android.model.Report;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.service.net.VideoApi;
import me.velritix.android.service.net.req.ReportRequest;
import me.velritix.android.service.net.res.Response;

public class VideoService extends Service {

    @NonNull
    private VideoApi videoApi;

    @NonNull
    private Context context;

    public VideoService(@NonNull VideoApi videoApi, @NonNull Context context) {
        this.videoApi = videoApi;
        this.context = context;
    }

    /**
     * Sends the report once, with no retry or timeout, so any failure reaches the subscriber as an
     * error.
     */
    public Single<Report> report(long vid, String reason) {
        String token = getSessionToken();

        return videoApi.report(token, vid, new ReportRequest(reason)).onErrorResumeNext(Response::error)
                .flatMap(Response::body);
    }

    /**
     * Emits the cached video as a live Realm stream and refreshes it in the background; when the
     * cache holds no managed copy, it fetches and stores the video first.
     */
    public Flowable<VideoInfo> getVideo(long vid) {

        return Flowable.just(vid).observeOn(AndroidSchedulers.mainThread()).flatMap(id -> {
            Flowable<VideoInfo> flowable;

            VideoInfo video = Realm.getDefaultInstance().where(VideoInfo.class).equalTo("id", id).findFirst();

            // On a cache hit, load runs detached on the io scheduler with its errors swallowed, so
            // a failed refresh leaves the cached value emitting.
            if (video != null && video.isManaged()) {
                load(id).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();

                flowable = video.asFlowable();

            } else {
                // IllegalAccessError is only a marker for a cache miss, which the
                // onErrorResumeNext below turns into a network fetch.
                flowable = Flowable.error(new IllegalAccessError());
            }

            return flowable;

        }).observeOn(Schedulers.io()).onErrorResumeNext(throwable -> {
            Flowable<VideoInfo> flowable;

            // Only the cache-miss marker triggers a fetch; any other error is passed on unchanged.
            if (throwable instanceof IllegalAccessError) {
                String token = getSessionToken();

                // The result is saved on the main thread and replaced by its managed copy, so this
                // path also yields a live stream.
                flowable = videoApi.get(token, vid).retry(this::retry).timeout(DEFAULT_SERVER_TIMEOUT, TimeUnit.MILLISECONDS)
                        .onErrorResumeNext(Response::error).flatMap(Response::body)
                        .observeOn(AndroidSchedulers.mainThread()).toFlowable().flatMap(this::saveNewVideo);

            } else {
                flowable = Flowable.error(throwable);
            }

            return flowable;
        });
    }

    /**
     * Reads all messages under the channel's node once, ordered by createdAt, and does not listen
     * for later changes.
     */
    public Single<ArrayList<ChatMessage>> getChatData(String channel) {
        return Single.create(emitter -> {
            ArrayList<ChatMessage> chatMessages = new ArrayList<>();
            DatabaseReference messageReference = FirebaseDatabase.getInstance().getReference("test-appengine/messages/" + channel);

            messageReference.orderByChild("createdAt").addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // A channel with no messages yields an empty list rather than an error, and
                    // the list keeps the createdAt order.
                    if (dataSnapshot.hasChildren()) {
                        Iterable<DataSnapshot> data = dataSnapshot.getChildren();

                        for (DataSnapshot snapshot : data) {
                            ChatMessage chatMessage = snapshot.getValue(ChatMessage.class);

                            chatMessages.add(chatMessage);
                        }
                    }

                    emitter.onSuccess(chatMessages);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read becomes an IllegalStateException that carries the database
                    // error message.
                    emitter.onError(new IllegalStateException(databaseError.getMessage()));
                }
            });
        });
    }

    /**
     * Writes synchronously on the calling thread, which getVideo makes the main thread, then
     * queries the row back by id so the stream emits the managed object instead of the detached
     * input.
     */
    private Flowable<VideoInfo> saveNewVideo(@NonNull VideoInfo videoInfo) {

        return Flowable.just(videoInfo).flatMap(info -> {
            Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(videoInfo);
            realm.commitTransaction();

            VideoInfo video = realm.where(VideoInfo.class).equalTo("id", videoInfo.getId())
                    .findFirst();

            return video != null ? video.asFlowable()
                    : Flowable.error(new IllegalStateException("No video"));
        });
    }

    /**
     * attempt counts failures from 1, so attempts 1 to 4 each sleep one second and resubscribe,
     * and the fifth failure is passed on: at most five requests. The sleep blocks whichever thread
     * delivered the error.
     */
    private boolean retry(Integer attempt, Throwable throwable) throws Exception {
        boolean retry = false;

        if (attempt < 5) {
            retry = true;
            Thread.sleep(1000);
        }

        return retry;
    }

    /**
     * Uses the same retry and timeout as getVideo's fallback and completes only after the
     * asynchronous Realm write has finished.
     */
    public Completable load(long vid) {
        String token = getSessionToken();

        return videoApi.get(token, vid).retry(this::retry).timeout(DEFAULT_SERVER_TIMEOUT, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(Response::error).flatMap(Response::body)
                .observeOn(AndroidSchedulers.mainThread()).flatMapCompletable(this::saveVideo);
    }

    public Single<RealmResults<ThreadInfo>> getThreadList(long vid) {
        String token = getSessionToken();

        // Thread lists get a timeout but no retry.
        return videoApi.getThreads(token, vid).timeout(DEFAULT_SERVER_TIMEOUT, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(Response::error).flatMap(Response::body)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(threads -> saveThreads(vid, threads));
    }

    /**
     * The write runs on a Realm background thread, and its callbacks report back on the calling
     * looper thread, which load makes the main thread.
     */
    private Completable saveVideo(@NonNull VideoInfo videoInfo) {

        return Completable.create(e -> {
            Realm defaultInstance = Realm.getDefaultInstance();

            Realm.Transaction transaction = realm -> {
                realm.copyToRealmOrUpdate(videoInfo);
            };

            defaultInstance.executeTransactionAsync(transaction, e::onComplete, e::onError);
        });
    }

    /**
     * Replaces a video's stored threads with the server's list in one transaction, so threads the
     * server no longer returns are removed. It returns the query on pvid sorted by creationDate
     * ascending, not the list that was passed in.
     */
    private Single<RealmResults<ThreadInfo>> saveThreads(long vid, @NonNull ArrayList<ThreadInfo> threads) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<ThreadInfo> results = realm.where(ThreadInfo.class).equalTo("pvid", vid)
                .findAllSortedAsync("creationDate", Sort.ASCENDING);

        realm.beginTransaction();

        results.deleteAllFromRealm();

        for (ThreadInfo thread : threads) {

            realm.copyToRealmOrUpdate(thread);
        }

        realm.commitTransaction();

        return Single.just(results);
    }

    /**
     * Reports a view and stores the video the server returns, handling it on the io scheduler with
     * that thread's own Realm instance.
     */
    public Completable increaseVideoViewCount(long vid) {
        String token = getSessionToken();

        return videoApi.increaseVideoViewCount(token, vid).onErrorResumeNext(Response::error).flatMap(Response::body)
                .observeOn(Schedulers.io()).flatMapCompletable(video -> {

                    Realm realm = Realm.getDefaultInstance();
                    VideoInfo oldVideo = realm.where(VideoInfo.class).equalTo("id", vid).findFirst();

                    // The write is skipped only when a managed copy already equals the server's
                    // video.
                    if (oldVideo == null || !oldVideo.isManaged() || !video.equals(oldVideo)) {

                        realm.beginTransaction();

                        realm.copyToRealmOrUpdate(video);

                        realm.commitTransaction();
                    }

                    // A timeline item with the same id gets the server's view count, so the
                    // timeline shows the new value.
                    TimelineItem timeline = realm.where(TimelineItem.class).equalTo("id", vid).findFirst();

                    if (timeline != null && timeline.isManaged()) {
                        realm.beginTransaction();
                        timeline.setViewCount(video.getViewCount());
                        realm.copyToRealmOrUpdate(video);
                        realm.commitTransaction();
                    }

                    return Completable.complete();
                });
    }

    /**
     * Works like increaseVideoViewCount for a thread looked up by tid alone, and has no timeline
     * step.
     */
    public Completable increaseThreadViewCount(long pvid, long tid) {
        String token = getSessionToken();

        return videoApi.increaseThreadViewCount(token, pvid, tid).onErrorResumeNext(Response::error).flatMap(Response::body)
                .observeOn(Schedulers.io()).flatMapCompletable(thread -> {

                    Realm realm = Realm.getDefaultInstance();
                    ThreadInfo oldThread = realm.where(ThreadInfo.class).equalTo("id", tid).findFirst();

                    if (oldThread == null || !oldThread.isManaged() || !thread.equals(oldThread)) {

                        realm.beginTransaction();

                        realm.copyToRealmOrUpdate(thread);

                        realm.commitTransaction();
                    }

                    return Completable.complete();
                });
    }
}
