// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): only
// the constructor this project calls.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
