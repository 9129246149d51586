/*
 * Ties a player to a lifecycle. On resume it can restart playback, on pause or stop it pauses, and
 * on destroy it releases the player, reporting foreground or background through a boolean
 * callback.
 */
package app.player.setup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Player;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final boolean playOnResume;
    public final Player player;
    public final Function1<Boolean, kotlin.Unit> onBackgroundChanged;

    public PlayerLifecycleObserver(Player player, Function1<Boolean, kotlin.Unit> callback, boolean z) {
        this.playOnResume = z;
        this.player = player;
        this.onBackgroundChanged = callback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Player player = this.player;
        Intrinsics.checkNotNullParameter(player, "$exoPlayer");
        Function1<Boolean, kotlin.Unit> booleanCallback = this.onBackgroundChanged;
        Intrinsics.checkNotNullParameter(booleanCallback, "$setWasAppInBackground");
        // Resume reports false, and pause and stop each report true, so a pause followed by a stop
        // sends true twice in a row. Destroy releases the player without reporting, and every
        // other event is ignored. Each handled branch casts the player to ExoPlayer, so it must be
        // one.
        switch (event) {
            case ON_RESUME:
                if (this.playOnResume) {
                    ((ExoPlayer) player).setPlayWhenReady(true);
                }
                booleanCallback.invoke(false);
                return;
            case ON_PAUSE:
            case ON_STOP:
                ((ExoPlayer) player).setPlayWhenReady(false);
                booleanCallback.invoke(true);
                return;
            case ON_DESTROY:
                ((ExoPlayer) player).release();
                return;
            default:
                return;
        }
    }
}
