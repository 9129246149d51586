package dialog

import android.widget.SeekBar
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

/**
 * The audio player's seek bar listener (kind SEEK, the one kind there is): a drag marks the
 * fragment as tracking, and its end seeks the player to the bar's position in milliseconds. Also
 * holds the actions the player's action button sends to its parent (MediaInterface, i.e. LessonDetailListener.handlePostAction).
 */
class PostActionListener(
    private val fragment: AudioPlayerFragment,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (kind == SEEK) fragment.isTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind != SEEK) return
        fragment.isTrackingTouch = false
        fragment.player?.seekTo(0, seekBar.progress.toLong())
    }

    companion object {
        /** Action: delete (the action button's only action). */
        const val DELETE = 0

        /** Kind: the seek bar. */
        const val SEEK = 1
    }
}
