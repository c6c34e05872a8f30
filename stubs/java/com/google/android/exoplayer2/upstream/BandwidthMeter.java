// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.upstream.BandwidthMeter): only the type.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
