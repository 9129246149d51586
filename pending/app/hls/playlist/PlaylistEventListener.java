package app.hls.playlist;

import android.net.Uri;

import loading.LoadErrorInfo;

public interface PlaylistEventListener {
    void onPlaylistChanged();
    /**
     * Called with the failing url, its load error details and forceRetry.
     */
    boolean onPlaylistError(Uri url, LoadErrorInfo info, boolean forceRetry);
}
