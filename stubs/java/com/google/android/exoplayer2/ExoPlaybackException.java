// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.ExoPlaybackException): only the type (the
// stand-in player never fails).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
