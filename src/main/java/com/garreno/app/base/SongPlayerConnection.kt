package com.garreno.app.base

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.player.PlayerBinder

/**
 * BaseSongPlayerFragment's connection to SongPlayerService: once bound, the fragment holds the
 * service and is its progress tracker (PlayerControls), so the service's ticks and track changes
 * reach the fragment's AudioPlayerViewModel.
 */
class SongPlayerConnection(private val fragment: BaseSongPlayerFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? PlayerBinder)?.service ?: return
        fragment.songPlayerService = service
        fragment.isServiceBound = true
        service.progressTracker = fragment
    }

    /** The service's process went away: the fragment drops it (the binding itself stays until release). */
    override fun onServiceDisconnected(name: ComponentName?) {
        fragment.songPlayerService = null
    }
}
