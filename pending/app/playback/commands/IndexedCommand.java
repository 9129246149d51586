/*
 * Sends a Config value paired with an int to PlayerControls, with kind choosing the callback.
 */
package app.playback.commands;

import media.PlayerControls;

// Command: config plus an int argument
public final class IndexedCommand implements util.Command {

    public final int kind;
    public final Config config;
    public final int index;

    /**
     * Argument order is index, kind, config, unlike ConfigCommand.
     */
    public IndexedCommand(int index, int kind, Config config) {
        this.kind = kind;
        this.config = config;
        this.index = index;
    }

    @Override
    public void invoke(Object target) {
        final int idx = this.index;
        Config ctx = this.config;
        final PlayerControls pc = (PlayerControls)target;
        // Kind 0 reports the timeline with the index; any other kind passes the index first, next
        // to the config's play-when-ready flag.
        switch (kind) {
            case 0: pc.onTimelineChanged(ctx.timeline, idx); break;
            default: pc.onPlayWhenReadyChanged(idx, ctx.playWhenReady); break;
        }
    }
}
