/*
 * Creates a MediaMuxer that writes to an open file descriptor, letting IOException pass through.
 */
package media2;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaMuxerHelper {
    public static MediaMuxer createMediaMuxer(FileDescriptor fd, int format) throws IOException {
        return new MediaMuxer(fd, format);
    }
}
