/*
 * Static pass-through that reads the quality range an encoder supports.
 */
package media2;

import android.media.MediaCodecInfo;
import android.util.Range;

public abstract class EncoderCapabilitiesHelper {
    public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities obj) {
        return obj.getQualityRange();
    }
}
