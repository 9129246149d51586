/*
 * Base fragment that forwards player state, reported through PlayerControls, into an
 * AudioPlayerViewModel as LiveData posts. It also tears down the player service binding when the
 * fragment is destroyed. songPlayerService, isServiceBound and serviceConnection are shared with
 * release. release unbinds the service and clears the service's progressTracker, then drops the
 * handler's pending messages.
 */
package com.garreno.app.base

import android.os.Looper
import app.audioplayer.AudioPlayerViewModel
import viewmodel.FragmentResultBus
import util.CollectionUtils
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import app.player.PlayerControls

open class BaseSongPlayerFragment : BaseFragment(), PlayerControls {
    @JvmField
    var songPlayerService: SongPlayerService? = null
    @JvmField
    var isServiceBound: Boolean = false
    /**
     * This lazy is unsynchronized. The view model is looked up on the first getViewModel call and
     * then cached, so two threads reading it first at the same time could resolve it twice.
     */
    @JvmField
    val viewModelDelegate: Lazy<AudioPlayerViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // The fragment itself is the view model store owner and the Koin scope source
        val viewModelStore = this.viewModelStore
        val defaultViewModelCreationExtras = this.defaultViewModelCreationExtras
        val scope = CollectionUtils.getKoinScope(this)
        FragmentResultBus.resolveViewModel(AudioPlayerViewModel::class, viewModelStore, defaultViewModelCreationExtras, scope)
    }
    @JvmField
    val handler: SongPlayerHandler = SongPlayerHandler(this, Looper.getMainLooper(), 13)
    @JvmField
    val serviceConnection: SongPlayerConnection = SongPlayerConnection(this, 3)

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    fun getViewModel(): AudioPlayerViewModel {
        return viewModelDelegate.value
    }

    final override fun setShuffleEnabled(enabled: Boolean) {
        val shuffleEnabled = getViewModel().shuffleEnabled
        // Only the current value is compared. A posted value that has not been applied yet is not
        // seen, so two quick calls can both post.
        if (enabled != shuffleEnabled.value) {
            shuffleEnabled.postValue(enabled)
        }
    }

    final override fun setRepeatEnabled(enabled: Boolean) {
        getViewModel().repeatEnabled.postValue(enabled)
    }

    final override fun setSong(song: ASong) {
        getViewModel().song.postValue(song)
    }

    final override fun setPlaying(playing: Boolean) {
        getViewModel().isPlaying.postValue(playing)
    }

    /**
     * A second call finds isServiceBound already false, so it only clears the field again and
     * empties the handler queue.
     */
    final override fun release() {
        if (isServiceBound) {
            requireActivity().unbindService(serviceConnection)
            isServiceBound = false
            val service = songPlayerService
            if (service != null) {
                service.progressTracker = null
            }
            this.songPlayerService = null
        }
        this.songPlayerService = null
        // A null token removes every pending callback and message from this handler.
        handler.removeCallbacksAndMessages(null)
    }

    final override fun setMuted(muted: Boolean) {
        getViewModel().muted.postValue(muted)
    }

    final override fun onDestroy() {
        release()
        super.onDestroy()
    }

    final override fun updateProgress(total: Long, position: Long) {
        // Positions past the total length are ignored
        if (position > total) {
            return
        }
        getViewModel().positionText.postValue(CollectionUtils.formatTime(position))
        // toInt keeps the low 32 bits, so millisecond values above Int.MAX_VALUE wrap.
        getViewModel().positionMs.postValue(position.toInt())
        val formatted = CollectionUtils.formatTime(total)
        val durationText = getViewModel().durationText
        // The duration is posted again only when its formatted text changes. A null current value
        // differs from any non-null text, so the first update posts.
        if (!(durationText.value as String?).equals(formatted, false)) {
            durationText.postValue(formatted)
            getViewModel().durationMs.postValue(total.toInt())
        }
    }
}
