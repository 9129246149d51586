/*
 * Immutable rendition entry holding a stream URL, a format and a group ID; a null URL is left out
 * of the master playlist's urls.
 */
package app.hls.playlist;

import android.net.Uri;

public final class Rendition {
    public final Uri url;
    public final androidx.media3.common.Format format;
    public final String groupId;

    public Rendition(Uri url, androidx.media3.common.Format format, String groupId) {
        this.url = url;
        this.format = format;
        this.groupId = groupId;
    }
}
