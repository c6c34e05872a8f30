// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.Timeline): only the type.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
