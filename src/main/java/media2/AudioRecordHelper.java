/*
 * Static pass-throughs that read a recording client's audio session id and an AudioRecord's
 * current timestamp.
 */
package media2;

import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioTimestamp;

public abstract class AudioRecordHelper {
    public static int getClientAudioSessionId(AudioRecordingConfiguration arc) {
        return arc.getClientAudioSessionId();
    }

    public static int getTimestamp(AudioRecord audioRecord, AudioTimestamp audioTimestamp, int timebase) {
        // Returns the platform status code; on success the AudioTimestamp passed in is filled in
        // for the chosen timebase.
        return audioRecord.getTimestamp(audioTimestamp, timebase);
    }
}
