/*
 * Creates playlist parsers, either plain or from a master and media playlist.
 */
package app.hls.playlist;

import androidx.media3.exoplayer.upstream.ParsingLoadable.Parser;

public interface PlaylistParserFactory {
    Parser createParser();
    Parser createTracker(HlsMasterPlaylist master, HlsMediaPlaylist media);
}
