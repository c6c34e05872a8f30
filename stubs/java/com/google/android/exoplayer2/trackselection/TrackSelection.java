// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.trackselection.TrackSelection): only the
// types this project names.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /** Makes track selections. */
    interface Factory {
    }
}
