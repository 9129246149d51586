/*
 * Immutable variant stream entry holding its URL, its format and the group IDs that tie it to
 * video, audio, subtitle and closed-caption renditions.
 */
package app.hls.playlist;

import android.net.Uri;

public final class Variant {
    public final Uri url;
    public final androidx.media3.common.Format format;
    public final String videoGroupId;
    public final String audioGroupId;
    public final String subtitleGroupId;
    public final String captionGroupId;

    public Variant(
            Uri url,
            androidx.media3.common.Format format,
            String videoGroupId,
            String audioGroupId,
            String subtitleGroupId,
            String captionGroupId) {
        // This URL feeds the master playlist's urls list, where variants come before every
        // rendition.
        this.url = url;
        this.format = format;
        this.videoGroupId = videoGroupId;
        this.audioGroupId = audioGroupId;
        this.subtitleGroupId = subtitleGroupId;
        this.captionGroupId = captionGroupId;
    }
}
