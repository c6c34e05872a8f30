// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.PlaybackParameters): only the type.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
