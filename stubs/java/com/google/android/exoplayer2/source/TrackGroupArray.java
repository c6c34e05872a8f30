// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.source.TrackGroupArray): only the type.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
