// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.trackselection.TrackSelectionArray): only
// the type.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
