/*
 * Sends a MediaItem to PlayerControls as a media item change. The kind code is kept, but neither
 * switch branch gives it a different result.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Actionable;
import session.StreamSink;

// Command: object argument
public final class ObjectCommand implements util.Command, Actionable {

    public final int kind;
    public final media.MediaItem argument;

    public ObjectCommand(int kind, media.MediaItem argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void invoke(Object target) {
        final media.MediaItem item = this.argument;
        final PlayerControls pc = (PlayerControls)target;
        // Both branches call onMediaItemChanged, so the outcome is the same for every kind.
        switch (kind) {
            case 0: pc.onMediaItemChanged(item); break;
            default: pc.onMediaItemChanged(item); break;
        }
    }

    /**
     * getClass() throws NullPointerException for a null sink; otherwise the call has no effect.
     */
    @Override
    public void run(StreamSink sink, int codepoint) {
        sink.getClass();
    }
}
