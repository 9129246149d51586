/*
 * Sends one field of a shared Config to a PlayerControls callback, with the kind code choosing the
 * field and the callback. The command reads the Config when it runs, not when it is built.
 */
package app.playback.commands;

import media.PlayerControls;

public final class ConfigCommand implements util.Command {

    public final int kind;
    public final Config config;

    /**
     * Takes config before kind, the reverse of the field order.
     */
    public ConfigCommand(Config config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void invoke(Object target) {
        Config cfg = this.config;
        final PlayerControls pc = (PlayerControls)target;
        // Kinds 3 and 4 both pass cfg.error but to different callbacks; any kind outside 0 to 7
        // reports the playback state.
        switch (kind) {
            case 0: pc.onSuppressionReasonChanged(cfg.suppressionReason); break;
            case 1: pc.onIsPlayingChanged(cfg.isPlaying()); break;
            case 2: pc.onPlaybackParametersChanged(cfg.playbackParameters); break;
            case 3: pc.onPlayerErrorChanged(cfg.error); break;
            case 4: pc.onPlayerError(cfg.error); break;
            case 5: pc.onTracksChanged(cfg.trackResult.tracks); break;
            case 6: {
                // The loading flag goes out through two callbacks, in this order.
                pc.onLoadingChanged(cfg.loading);
                pc.onIsLoadingChanged(cfg.loading);
                break;
            }
            case 7: {
                boolean l2 = cfg.playWhenReady;
                pc.onPlayerStateChanged(cfg.state, l2);
                break;
            }
            default: pc.onPlaybackStateChanged(cfg.state); break;
        }
    }
}
