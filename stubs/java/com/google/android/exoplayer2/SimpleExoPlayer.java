// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.SimpleExoPlayer): a plain renderer with
// only the members this project calls. Nothing is decoded: the player keeps its source, play-when-ready,
// position and state. prepare goes to STATE_BUFFERING, then STATE_READY on the main looper; while ready
// and playing the position follows the clock. Listeners hear onPlayerStateChanged on each change.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    /** Duration of media whose length is unknown (nothing is decoded here). */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    /** Position when the clock last started or stopped counting. */
    private long positionMs;
    /** Clock time the position counts from while playing. */
    private long clockStartMs;
    /** Bumped by each prepare, stop and release, so a pending STATE_READY of an older one is dropped. */
    private int preparation;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        positionMs = 0;
        int prepared = ++preparation;
        setState(STATE_BUFFERING);
        mainHandler.post(() -> {
            if (prepared == preparation) setState(STATE_READY);
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        clockStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        preparation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
        source = null;
    }

    @Override
    public long getDuration() {
        return TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - clockStartMs;
        }
        return positionMs;
    }

    private void setState(int state) {
        if (this.state == state) return;
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.state = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
