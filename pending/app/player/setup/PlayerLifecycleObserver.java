package app.player.setup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.BooleanCallback;
import checks.Intrinsics;
import app.playback.commands.ExoPlayerImpl;
import app.playback.commands.Player;

/**
 * Casts player to ExoPlayerImpl on every handled event, so any other Player type throws
 * ClassCastException.
 */
public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final boolean playOnResume;
    public final Player player;
    public final BooleanCallback onBackgroundChanged;

    public PlayerLifecycleObserver(Player player, BooleanCallback callback, boolean z) {
        this.playOnResume = z;
        this.player = player;
        this.onBackgroundChanged = callback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Player player = this.player;
        Intrinsics.checkNotNullParameter(player, "$exoPlayer");
        BooleanCallback booleanCallback = this.onBackgroundChanged;
        Intrinsics.checkNotNullParameter(booleanCallback, "$setWasAppInBackground");
        switch (event) {
            case ON_RESUME:
                // Playback restarts only when playOnResume is set, but the foreground state is
                // always reported.
                if (this.playOnResume) {
                    ((ExoPlayerImpl) player).setPlayWhenReady(true);
                }
                booleanCallback.invoke(false);
                return;
            case ON_PAUSE:
            case ON_STOP:
                ((ExoPlayerImpl) player).setPlayWhenReady(false);
                booleanCallback.invoke(true);
                return;
            case ON_DESTROY:
                ((ExoPlayerImpl) player).release();
                return;
            default:
                return;
        }
    }
}
