/*
 * Hands the bound SongPlayerService to its client so the client can call the service directly.
 */
package app.player;

import android.os.Binder;

import com.android.player.service.SongPlayerService;

/*
Interface between Activity and Service
 */
public final class PlayerBinder  extends Binder {
    public final SongPlayerService service;

    public PlayerBinder(SongPlayerService service) {
        this.service = service;
    }

}
