// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.upstream.DataSource): only the types this
// project names.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    /** Makes data sources. */
    interface Factory {
    }
}
