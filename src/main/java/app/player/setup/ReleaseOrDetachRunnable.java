/*
 * Compose disposable-effect result whose kind picks the cleanup: kind 0 releases an ExoPlayer, and
 * any other kind detaches the player from a PlayerView by setting it to null.
 */
package app.player.setup;

import androidx.media3.ui.PlayerView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Player;

public final class ReleaseOrDetachRunnable implements DisposableEffectResult {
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
        // The target must match its kind, or the cast throws ClassCastException when the effect is
        // disposed.
        switch (i) {
            case 0:
                ((ExoPlayer) ((Player) obj)).release();
                return;
            default:
                ((PlayerView) obj).setPlayer(null);
                return;
        }
    }
}
