// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.trackselection.TrackSelector): only the type.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
