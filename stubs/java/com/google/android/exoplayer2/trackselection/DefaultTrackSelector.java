// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector): only
// the constructor this project calls.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
