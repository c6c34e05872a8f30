// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection):
// only its Factory, as this project calls it.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }

    private AdaptiveTrackSelection() {
    }
}
