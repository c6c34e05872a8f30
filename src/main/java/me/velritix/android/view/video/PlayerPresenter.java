/*
 * Drives the video player screen. loadVideo fetches a video and its thread list and hands both to
 * the view once. After that, every content selection is pushed through contentSubject, throttled
 * and de-duplicated, then shown as either the parent video or one thread. Showing content first
 * bumps its view count on the server, then fills the view and starts a nickname request and, for
 * some parent videos, a chat request. attachView must run before loadVideo or setCurrentContent
 * take effect, because it creates the disposable container and the subject's only subscriber.
 */
package me.velritix.android.view.video;

import android.content.Context;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.common.util.StringUtil;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.service.UserService;
import me.velritix.android.service.VideoService;

public class PlayerPresenter extends BasePresenter<PlayerView> {

    @NonNull private Context context;
    @NonNull private VideoService videoService;
    @NonNull private UserService userService;

    /**
     * Carries adapter positions from row taps and from onChangeVideo. A PublishSubject has no
     * replay, so a position pushed while nothing is subscribed is dropped.
     */
    @NonNull private PublishSubject<Integer> contentSubject;
    /**
     * Created anew in each attachView and disposed in detachView. loadVideo and the show methods
     * add to it, so they need attachView to have run first.
     */
    private CompositeDisposable disposable;
    /**
     * Holds only the latest nickname request; it is replaced on each content change so a slow
     * reply for earlier content cannot overwrite the current nickname.
     */
    private Disposable userDisposable;
    /**
     * Holds only the latest chat request and is replaced the same way, so old messages do not land
     * on new content.
     */
    private Disposable chatDisposable;

    /**
     * Set on the first onChangeVideo and never cleared, so only the first VideoData from loadVideo
     * reaches the view.
     */
    private boolean initialized = false;
    private VideoData videoData;

    /**
     * Position last shown; it starts at -1 so the first push of 0 passes the de-duplication
     * filter.
     */
    private int currentContentPosition;

    /**
     * Pairs a loaded video with its Realm thread results, so both travel as one emission from
     * loadVideo to onChangeVideo.
     */
    public class VideoData {
        private VideoInfo video;
        private RealmResults<ThreadInfo> threads;

        public VideoData(VideoInfo video, RealmResults<ThreadInfo> threads) {
            this.video = video;
            this.threads = threads;
        }

        public VideoInfo getVideo() {
            return video;
        }

        public RealmResults<ThreadInfo> getThreads() {
            return threads;
        }
    }

    @Inject
    PlayerPresenter(@NonNull Context context, @NonNull VideoService videoService,
                    @NonNull UserService userService) {
        this.context = context;
        this.videoService = videoService;
        this.userService = userService;
        contentSubject = PublishSubject.create();

        currentContentPosition = -1;
    }

    @Override
    public void attachView(PlayerView mvpView) {
        super.attachView(mvpView);

        disposable = new CompositeDisposable();
        // throttleLast keeps only the latest position in each 500 ms window, so tapping 3 then 5
        // inside one window shows just 5. The filter then drops a repeat of the current position,
        // such as tapping 5 again while 5 is shown. Results are handled on the main thread because
        // they touch the view.
        disposable.add(contentSubject
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .filter(position -> currentContentPosition != position)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(position -> {
                // Recorded before the show call, so the filter judges the next emission against
                // this one even while the view-count request is still pending.
                currentContentPosition = position;
                // position 0 is the parent video, the rest are its threads
                if(position == 0)
                    showParentVideo();
                else
                    showThreadVideo(position - 1);
            })
        );
    }

    @Override
    public void detachView() {
        // Disposing here, before super.detachView, stops the content stream and any pending
        // nickname or chat request from calling into the view after detachment.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (userDisposable != null && !userDisposable.isDisposed())
            userDisposable.dispose();
        if (chatDisposable != null && !chatDisposable.isDisposed())
            chatDisposable.dispose();
        super.detachView();
    }

    public void loadVideo(long vid) {
        // For each video emitted by getVideo, fetches that video's thread list and wraps both in
        // VideoData. Errors are only logged.
        disposable.add(videoService.getVideo(vid)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(videoInfo -> {
                return videoService.getThreadList(videoInfo.getId())
                    .toFlowable()
                    .map(threads -> new VideoData(videoInfo, threads))
                    .subscribeOn(Schedulers.io());
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::onChangeVideo,
                err -> Logger.e("this : " + err.getMessage()),
                () -> Logger.d("Video finish")
            )
        );
    }

    /**
     * Only the first call acts: it stores the data for the show methods, builds the thread list in
     * the view, and requests position 0 so the parent video plays first.
     */
    public void onChangeVideo(PlayerPresenter.VideoData data) {
        if(!initialized) {
            initialized = true;
            videoData = data;
            getMvpView().initThreads(data.getVideo(), data.getThreads());
            setCurrentContent(0);
        }
    }

    public void setCurrentContent(int position) {
        contentSubject.onNext(position);
    }

    /**
     * The video is shown whether the view-count increase succeeds or fails, so a failed count
     * never blocks playback. The count displayed is the one loaded earlier.
     */
    private void showParentVideo() {
        VideoInfo v = videoData.getVideo();
        disposable.add(videoService.increaseVideoViewCount(v.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                () -> showVideo(v),
                throwable -> showVideo(v)
            )
        );
    }

    private void showVideo(VideoInfo v) {
        getMvpView().setVideo(v.getStatus(), v.getChannel());
        getMvpView().setProfileImage(v.getUid());
        getMvpView().setViewCount(v.getViewCount());
        getMvpView().setElapsedTime(StringUtil.getElapsedTime(v.getCloseDate(), context));
        // Earlier nickname and chat requests are cancelled before new ones start, so replies for
        // previous content are not applied.
        if (userDisposable != null && !userDisposable.isDisposed())
            userDisposable.dispose();
        if (chatDisposable != null && !chatDisposable.isDisposed())
            chatDisposable.dispose();
        userDisposable = userService.getUser(v.getUid())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(u -> getMvpView().setNickname(u.getNickname()),
                err -> Logger.e(err.getMessage())
            );
        // Status 2 with service version 2 or higher loads chat messages, and every other case
        // clears the chat. The title goes to setTitle for status 2 and to setClipText otherwise.
        if(v.getStatus() == 2) {
            if(v.getSvcVersion() >= 2) {
                chatDisposable = videoService.getChatData(v.getChannel())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(chatMessages -> getMvpView().setChatData(chatMessages),
                        err -> {
                            // A failed chat load clears the chat instead of leaving earlier
                            // messages on screen.
                            getMvpView().setChatData(null);
                            Logger.e(err.getMessage());
                        });
            } else {
                getMvpView().setChatData(null);
            }
            getMvpView().setTitle(v.getTitle());
        } else {
            getMvpView().setChatData(null);
            getMvpView().setClipText(v.getTitle());
        }
    }

    /**
     * The position is already shifted to a thread index, so adapter position 3 reads
     * threads.get(2). Chat is cleared first because no thread path loads chat, and a null entry
     * skips both the view-count call and the display.
     */
    private void showThreadVideo(int position) {
        getMvpView().setChatData(null);
        ThreadInfo v = videoData.getThreads().get(position);
        if(v != null)
            disposable.add(videoService.increaseThreadViewCount(v.getPvid(), v.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    () -> showThread(v),
                    err -> showThread(v)
                )
            );
    }

    private void showThread(ThreadInfo v) {
        getMvpView().setProfileImage(v.getUid());
        getMvpView().setViewCount(v.getViewCount());
        if (userDisposable != null && !userDisposable.isDisposed())
            userDisposable.dispose();
        if (chatDisposable != null && !chatDisposable.isDisposed())
            chatDisposable.dispose();
        userDisposable = userService.getUser(v.getUid())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(u -> getMvpView().setNickname(u.getNickname()),
                err -> Logger.e(err.getMessage())
            );
        // Status 100 or 111 threads play as media with their title as clip text. Any other status
        // is shown as a text thread using the channel value.
        if(v.getStatus() == 100 || v.getStatus() == 111) {
            getMvpView().setVideo(v.getStatus(), v.getChannel());
            getMvpView().setClipText(v.getTitle());
        } else
            getMvpView().showTextThread(v.getTitle(), v.getChannel());
    }
}
