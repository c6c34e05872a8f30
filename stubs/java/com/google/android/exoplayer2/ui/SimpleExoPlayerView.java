// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.ui.SimpleExoPlayerView): a real View so
// layouts inflate, with only the members this project calls. It shows a black frame (nothing is
// decoded) and keeps its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /** How video fits the view; with no video frames there is nothing to fit. */
    public void setResizeMode(int resizeMode) {
    }
}
