/*
 * Static pass-throughs for recording-state callbacks on an AudioRecord, plus a check whether a
 * recording client has been silenced.
 */
package media2;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

import java.util.concurrent.Executor;

public abstract class AudioRecordCallbackHelper {
    public static boolean isClientSilenced(AudioRecordingConfiguration conf) {
        return conf.isClientSilenced();
    }

    public static void registerRecordingCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback cb) {
        // Callbacks run on the given executor.
        record.registerAudioRecordingCallback(executor, cb);
    }

    /**
     * Pass the same callback instance that was registered, or nothing is removed.
     */
    public static void unregisterRecordingCallback(AudioRecord recorder, AudioManager.AudioRecordingCallback cb) {
        recorder.unregisterAudioRecordingCallback(cb);
    }
}
