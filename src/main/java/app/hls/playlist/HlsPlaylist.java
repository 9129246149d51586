/*
 * Base for HLS playlists that holds the base URI, an unmodifiable view of the tags and the
 * independent-segments flag; subclasses supply copy for filtering by stream keys.
 */
package app.hls.playlist;

import java.util.Collections;
import java.util.List;

import androidx.media3.exoplayer.offline.FilterableManifest;

public abstract class HlsPlaylist implements FilterableManifest {

    public final String baseUri;
    public final boolean hasIndependentSegments;

    public HlsPlaylist(String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }

    public final List tags;
}
