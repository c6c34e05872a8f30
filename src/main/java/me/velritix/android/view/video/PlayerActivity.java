/*
 * Hosts a full-screen video player that a presenter fills in: onCreate builds the UI and an
 * ExoPlayer, reads the "vid" extra and hands it to the presenter, which then calls back through
 * the PlayerView methods to set the video, title, profile image, threads, chat and counts.
 * setVideo keeps its MediaSource in currentVideoSource, so the player can be stopped in onPause
 * and then prepared again and sought back to the saved position in onPostResume. showTextThread
 * clears that source so no video restarts behind the text. The click subscriptions share one
 * CompositeDisposable, which onDestroy disposes while it also releases the player and detaches the
 * presenter.
 */
package me.velritix.android.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import dagger.android.AndroidInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.ChatMessage;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.view.video.widget.ChatAdapter;
import me.velritix.android.view.video.widget.ThreadListAdapter;

public class PlayerActivity extends AppCompatActivity implements PlayerView {

    /**
     * Result and request codes; onCreate returns RES_SHOW_VIDEO_FAIL when the id extra is missing
     * or not positive.
     */
    public final static int
        RES_SHOW_VIDEO_SUCCESS = 0,
        RES_SHOW_VIDEO_FAIL = 1,
        REQ_SHOW_VIDEO_PLAYER = 18;


    /**
     * Immersive sticky full-screen flags, set on layoutPlayer in onCreate and set again in each
     * onPostResume so the bars stay hidden after the activity comes back.
     */
    protected static final int HIDE_FLAG
        = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LOW_PROFILE;


    @BindView(R.id.layout_player)
    protected View layoutPlayer;

    @BindView(R.id.view_player)
    protected SimpleExoPlayerView viewPlayer;

    @BindView(R.id.layout_progress)
    protected LinearLayout layoutProgress;

    @BindView(R.id.image_profile)
    protected CircleImageView imgProfile;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.tv_nickname)
    protected TextView tvNickname;

    @BindView(R.id.tv_elapsed)
    protected TextView tvElapsed;

    @BindView(R.id.btn_exit)
    protected ImageButton btnExit;

    @BindView(R.id.layout_shared_group)
    protected LinearLayout layoutSharedGroup;

    @BindView(R.id.layout_view_count)
    protected LinearLayout layoutViewCount;

    @BindView(R.id.layout_thread)
    protected ConstraintLayout layoutThread;

    @BindView(R.id.list_threads)
    protected RecyclerView listThreads;

    @BindView(R.id.tv_shared_group)
    protected TextView tvSharedGroup;

    @BindView(R.id.tv_view_count)
    protected TextView tvViewCount;

    @BindView(R.id.btn_more)
    ImageView imgMore;

    @BindView(R.id.tv_clip_title)
    TextView tvClipTitle;

    @BindView(R.id.tv_thread_tab)
    TextView tvThreadTab;

    @BindView(R.id.tv_text_thread)
    TextView tvTextThread;

    @BindView(R.id.list_chat)
    RecyclerView listChat;

    private ChatAdapter chatAdapter;

    /**
     * Playback position in milliseconds, saved by onPause and used as the seek target when
     * onPostResume prepares the source again.
     */
    private long pausePosition  = 0;

    private ThreadListAdapter threadListAdapter;

    private SimpleExoPlayer player;

    /**
     * Thread list given to initThreads; it is null until then, and the thread-tab toggle counts
     * null as zero.
     */
    @Nullable
    private RealmResults<ThreadInfo> threads;

    /**
     * Source last built by setVideo; it is null before that and after showTextThread, and
     * onPostResume only prepares the player again while it is set.
     */
    private MediaSource currentVideoSource;

    /**
     * Holds the click subscriptions made in initUi until onDestroy disposes them.
     */
    private CompositeDisposable disposable;

    /**
     * Maps a background key to the two gradient colors filled in by onCreate and read by
     * showTextThread.
     */
    HashMap<String, int[]> textThreadBg;

    @Inject
    PlayerPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects the presenter before super.onCreate, so the field is set before any code below
        // uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        textThreadBg = new HashMap<>();
        textThreadBg.put("orange", new int[]{ 0xFFfbd249,  0xFFf5a623});
        textThreadBg.put("pale_green", new int[]{0xFFd6f2b9, 0xFFb8e986});
        textThreadBg.put("purple", new int[]{0xFFa746fd, 0xFF9013fe});
        textThreadBg.put("sky_blue", new int[]{0xFF89f8df, 0xFF50e3c2});
        textThreadBg.put("steel_blue", new int[]{0xFF80b6f6, 0xFF4a90e2});
        textThreadBg.put("tomato", new int[]{0xFFf87f8b, 0xFFed4959});
        textThreadBg.put("yellow", new int[]{0xFFfff35d, 0xFFf8e71c});

        // Binding has to follow setContentView so the views exist, and it has to precede initUi,
        // which reads the bound fields.
        ButterKnife.bind(this);

        // Created before initUi, which adds its subscriptions to it.
        disposable = new CompositeDisposable();
        currentVideoSource = null;

        // ui visibility setting
        Window window = getWindow();
        // Lets the window extend under the system bars so the player can cover the whole screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        layoutPlayer.setSystemUiVisibility(HIDE_FLAG);

        initUi();
        // The player is built before the id check, so onPause and onDestroy still find it when the
        // activity finishes at once.
        initPlayer();

        // load video using the id passed as extra data @vid
        long vid = getIntent().getLongExtra("vid", -1);
        // A missing extra gives -1, so any id of zero or below ends the activity with the fail
        // result before the presenter is attached.
        if (vid <= 0) { setResult(RES_SHOW_VIDEO_FAIL); finish(); return; }

        presenter.attachView(this);
        presenter.loadVideo(vid);
    }

    // handling ui initialization
    private void initUi() {
        // bring to front order
        tvTextThread.bringToFront();
        layoutProgress.bringToFront();
        imgProfile.bringToFront();
        tvTitle.bringToFront();
        tvNickname.bringToFront();
        tvElapsed.bringToFront();
        btnExit.bringToFront();
        layoutSharedGroup.bringToFront();
        layoutViewCount.bringToFront();
        layoutThread.bringToFront();
        listThreads.bringToFront();
        tvClipTitle.bringToFront();
        // Each bringToFront moves its view to the top of its parent's stack, so when views share a
        // parent the later calls end up above the earlier ones; the chat list is raised last.
        listChat.bringToFront();

        chatAdapter = new ChatAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listChat.setAdapter(chatAdapter);
        listChat.setLayoutManager(layoutManager);

        // throttleFirst passes the first click and drops the others within 500 ms, so a double tap
        // calls finish only once.
        disposable.add(
            RxView.clicks(btnExit)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(e -> finish())
        );

        disposable.add(
            RxView.clicks(layoutThread)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(e -> {
                // Toggles the thread list. Hiding it puts the thread count into the tab title, so
                // three threads format the hidden title with 3. Showing it switches back to the
                // plain title.
                if (listThreads.getVisibility() == View.VISIBLE) {
                    listThreads.setVisibility(View.GONE);
                    int count = threads == null ? 0 : threads.size();
                    tvThreadTab.setText(PlayerActivity.this.getString(R.string.thread_tab_title_hidden,
                        count));
                } else {
                    listThreads.setVisibility(View.VISIBLE);
                    tvThreadTab.setText(PlayerActivity.this.getString(R.string.thread_tab_title_normal));
                }
            }));
    }

    @Override
    protected void onPause() {
        // The position is read before stop so that onPostResume can seek back to it after it
        // prepares the source again.
        this.pausePosition = this.player.getCurrentPosition();
        this.player.stop();
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.layoutPlayer.setSystemUiVisibility(HIDE_FLAG);

        // Prepares again only when setVideo has set a source that showTextThread has not cleared.
        // For example, if playback paused at 42000 ms, it restarts from the source and seeks to
        // 42000.
        if (this.currentVideoSource != null) {
            this.player.prepare(this.currentVideoSource);
            this.player.seekTo(this.pausePosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, drops the click subscriptions and detaches the view from the
        // presenter before the activity goes away.
        this.player.release();
        disposable.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    private void initPlayer() {
        Context context = getApplicationContext();

        // 1. Create a default TrackSelector
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        // Adaptive selection uses the bandwidth meter's estimates to choose among the track
        // variants.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        this.viewPlayer.setResizeMode(3);
        this.player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        this.viewPlayer.setPlayer(this.player);

        // Playback starts by itself as soon as a source is prepared, both in setVideo and in
        // onPostResume.
        this.player.setPlayWhenReady(true);

        // add event listener
        this.player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {}

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

            @Override
            public void onLoadingChanged(boolean isLoading) {}

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the READY and ENDED states are logged, with duration and position; other
                // states and the remaining callbacks are ignored.
                if (playbackState == ExoPlayer.STATE_READY) {
                    Logger.d(String.format("STATE_READY\nduration : %d\nposition : %d",
                        player.getDuration(),
                        player.getCurrentPosition()));
                }

                if (playbackState == ExoPlayer.STATE_ENDED) {
                    Logger.d(String.format("STATE_ENDED\nduration : %d\nposition : %d",
                        player.getDuration(),
                        player.getCurrentPosition()));
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {}

            @Override
            public void onPositionDiscontinuity() {}

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        });
    }


    @Override
    public void showLoadingFail()
    {
        Toast.makeText(this,
            this.getString(R.string.err_video_loading_fail),
            Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Builds a progressive MediaSource from status and channel and starts it. Status picks the
     * path: 3 the snaps folder, 100 the threads folder, 110 and 111 the same default folder, and
     * any other value the stream host. For example, status 100 with channel "a1" gives
     * threads/videos/a1.mp4 under the storage base.
     */
    @Override
    public void setVideo(int status, String channel)
    {
        Context context = getApplicationContext();

        // base media factory
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        // The data source sends an app-specific user agent and reports transfers to the bandwidth
        // meter.
        DataSource.Factory dataSourceFactory =
            new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "VELRITIX"), (TransferListener) bandwidthMeter);

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        String strUri;

        // playback type
        if (status == 3) {
            strUri = String.format("%s/snaps/videos/%s.mp4",
                "https://storage.example/media",
                channel);
        }
        else if (status == 100) {
            strUri = String.format("%s/threads/videos/%s.mp4",
                "https://storage.example/media",
                channel);
        }
        // default video background
        else if (status == 110) {
            strUri = String.format("%s/default/videos/%s.mp4",
                    "https://storage.example/media",
                    channel);
        }
        else if (status == 111) {
            strUri = String.format("%s/default/videos/%s.mp4",
                    "https://storage.example/media",
                    channel);
        }
        else {
            strUri = String.format("%s/%s.mp4",
                "https://streams.example/wowza",
                channel);
        }

        Uri mp4VideoUri = Uri.parse(strUri);

        // This is the MediaSource representing the media to be played.
        this.currentVideoSource = new ExtractorMediaSource(mp4VideoUri,
            dataSourceFactory, extractorsFactory, null, null);

        // Hides any text thread shown earlier so the video is visible.
        tvTextThread.setVisibility(View.GONE);

        // start playback
        this.player.prepare(this.currentVideoSource);
    }

    @Override
    public void setProfileImage(long uid)
    {
        // The profile URL is a string resource formatted with the image host and the user id.
        String url = this.getString(R.string.uri_user_pic,
            "https://images.example", uid);

        // Glide caches both original and transformed images on disk, shows the default profile
        // drawable while loading, and crops to a circle without animation.
        GlideApp.with(imgProfile.getContext())
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.default_profile)
            .centerCrop()
            .circleCrop()
            .dontAnimate()
            .into(imgProfile);
    }

    @Override
    public void setTitle(String title)
    {
        // Hides the clip caption when a title is set; setClipText shows it again.
        tvClipTitle.setVisibility(View.GONE);
        tvTitle.setText(title);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViewCount(long count)
    {
        tvViewCount.setText(Long.toString(count));
    }

    @Override
    public void initThreads(@NonNull VideoInfo videoInfo,
                            RealmResults<ThreadInfo> threads) {

        // Kept so that the thread-tab toggle in initUi can show the count.
        this.threads = threads;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listThreads.setLayoutManager(mLayoutManager);

        threadListAdapter = new ThreadListAdapter(videoInfo, presenter, threads, true);
        listThreads.setAdapter(threadListAdapter);
    }

    @Override
    public void setClipText(String text)
    {
        tvClipTitle.setText(text);
        tvClipTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTextThread(String text, String bg)
    {
        // Stops video and audio while the text thread covers the player. Without a source,
        // onPostResume does not start the video again.
        this.player.stop();
        this.currentVideoSource = null;
        tvClipTitle.setVisibility(View.GONE);

        // bg is looked up among the seven keys put into textThreadBg, and its two colors run from
        // top-left to bottom-right.
        GradientDrawable gd = new GradientDrawable(
            GradientDrawable.Orientation.TL_BR, this.textThreadBg.get(bg));

        gd.setCornerRadius(0f);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        tvTextThread.setBackground(gd);

        tvTextThread.setText(text);
        tvTextThread.setVisibility(View.VISIBLE);
    }

    @Override
    public void setElapsedTime(String elapsedTime)
    {
        this.tvElapsed.setText(elapsedTime);
    }

    @Override
    public void setNickname(String nickname)
    {
        this.tvNickname.setText(nickname);
    }

    @Override
    public void setChatData(@Nullable ArrayList<ChatMessage> messages)
    {
        // Null hides the chat list and any list, even an empty one, shows it; the adapter gets the
        // same value in both cases.
        if (messages == null) listChat.setVisibility(View.GONE);
        else listChat.setVisibility(View.VISIBLE);

        this.chatAdapter.setMessages(messages);
    }
}
