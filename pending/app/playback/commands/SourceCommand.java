/*
 * Reads state off an ExoPlayerImpl when it runs and passes it to PlayerControls, either as a
 * single change chosen by kind or as a batch of events when onFinished fires.
 */
package app.playback.commands;

import media.PlayerControls;

// Commands that operate on the player's source object directly
public final class SourceCommand implements util.Callback, util.Command {

    public final int kind;
    public final ExoPlayerImpl source;

    public SourceCommand(ExoPlayerImpl source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void invoke(Object target) {
        ExoPlayerImpl src = this.source;
        final PlayerControls pc = (PlayerControls)target;
        // Kind 2 reports the available commands; every other kind reports the source's location.
        switch (kind) {
            case 2: pc.onCommandsChanged(src.availableCommands); break;
            default: pc.onLocationChanged(src.location); break;
        }
    }

    /**
     * Wraps the report in a new Listener and delivers it together with the source's player through
     * onEvents.
     */
    @Override
    public void onFinished(Object target, media.Report repeat) {
        PlayerControls pc = (PlayerControls)target;
        ExoPlayerImpl src = this.source;
        media.Listener listener = new media.Listener(repeat);
        pc.onEvents(src.player, listener);
    }
}
