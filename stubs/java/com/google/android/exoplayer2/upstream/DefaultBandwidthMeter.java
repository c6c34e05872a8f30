// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter): a meter
// that also listens to transfers, as this project uses it.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
