/*
 * Static pass-throughs to Android media APIs: they read an audio codec's input channel limits and
 * attach a Context to an AudioRecord.Builder.
 */
package media2;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public abstract class AudioCapabilitiesHelper {
    public static int getMinInputChannelCount(MediaCodecInfo.AudioCapabilities obj) {
        return obj.getMinInputChannelCount();
    }

    /**
     * Each range gives a span of channel counts the codec accepts.
     */
    public static Range<Integer>[] getInputChannelCountRanges(MediaCodecInfo.AudioCapabilities obj) {
        return obj.getInputChannelCountRanges();
    }

    public static void setContext(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }
}
