/*
 * Carries a kind code and a boolean value to one of three receivers: invoke sends it to
 * PlayerControls, accept sends it to a Recorder, and run sends it to a StreamSink. Each receiver
 * reads the kind under its own code set.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Actionable;
import session.Flags;
import session.Recorder;
import session.StreamSink;

// Command: boolean flag
public final class BooleanCommand implements util.Command, Actionable, util.Consumer {

    public final int kind;
    public final boolean value;

    public BooleanCommand(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void invoke(Object target) {
        boolean val = this.value;
        final PlayerControls pc = (PlayerControls)target;
        // Kind 0 changes shuffle mode and kind 1 changes skip-silence; any other kind falls back
        // to shuffle mode.
        switch (kind) {
            case 0: pc.onShuffleModeChanged(val); break;
            case 1: pc.onSkipSilenceChanged(val); break;
            default: pc.onShuffleModeChanged(val); break;
        }
    }

    @Override
    public void accept(Object target) {
        boolean val = this.value;
        Recorder r = (Recorder) target;
        // Recorder kinds differ from the invoke kinds: 6 sets shuffle mode, 7 sets device mute,
        // and any other value sets play-when-ready.
        switch (kind) {
            case 6: {
                int ignored = Flags.level;
                r.setShuffleModeEnabled(val);
                break;
            }
            case 7: {
                int ignored = Flags.level;
                r.setDeviceMuted(val);
                break;
            }
            default: {
                int ignored = Flags.level;
                r.setPlayWhenReady(val);
                break;
            }
        }
    }

    /**
     * Ignores kind and codepoint and always reports the value as a shuffle mode change.
     */
    @Override
    public void run(StreamSink sink, int codepoint) {
        sink.onShuffleModeChanged(value);
    }
}
