// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.source.MediaSource): media a player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
