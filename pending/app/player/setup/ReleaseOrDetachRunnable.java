package app.player.setup;

import androidx.media3.ui.PlayerView;

import effects.Disposable;
import app.playback.commands.ExoPlayerImpl;
import app.playback.commands.Player;

/**
 * kind 0 releases target, which must be an ExoPlayerImpl. Any other kind calls f(null) on target
 * as a PlayerView. A mismatched target throws ClassCastException.
 */
public final class ReleaseOrDetachRunnable implements Disposable {
    public final Object target;
    public final int kind;

    public ReleaseOrDetachRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // effects.Disposable
    public final void dispose() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ExoPlayerImpl) ((Player) obj)).release();
                return;
            default:
                ((PlayerView) obj).f(null);
                return;
        }
    }
}
