/*
 * Callbacks for a changed playlist and for a playlist load error, given its URL, error info and a
 * retry flag.
 */
package app.hls.playlist;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

public interface PlaylistEventListener {
    void onPlaylistChanged();
    boolean onPlaylistError(Uri url, LoadErrorInfo info, boolean forceRetry);
}
