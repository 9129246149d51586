/*
 * Sends a Location to PlayerControls, a Recorder or a StreamSink. Only the PlayerControls path
 * looks at kind.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Actionable;
import session.Flags;
import session.Recorder;
import session.StreamSink;

// Command: location object
public final class LocationCommand implements util.Command, Actionable, util.Consumer {

    public final int kind;
    public final media.Location location;

    public LocationCommand(int kind, media.Location location) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public void invoke(Object target) {
        final media.Location loc = this.location;
        final PlayerControls pc = (PlayerControls)target;
        // Kind 0 reports a playlist location; every other kind reports a plain location change.
        switch (kind) {
            case 0: pc.onPlaylistLocationChanged(loc); break;
            default: pc.onLocationChanged(loc); break;
        }
    }

    /**
     * Ignores kind: every call stores the location on the Recorder.
     */
    @Override
    public void accept(Object target) {
        Recorder r = (Recorder) target;
        int ignored = Flags.level;
        r.setLocation(location);
    }

    /**
     * Ignores kind and codepoint.
     */
    @Override
    public void run(StreamSink sink, int codepoint) {
        sink.onLocationChanged(location);
    }
}
