/*
 * Draws a camera capture control that shows whether recording is running. Setting listener hands
 * the same callback to a touch listener on this view and to the progress ring, so both report
 * ActionState values through it. toggle calls setRecording, which stores the state in recording.
 * While recording it shrinks the icon and fills the ring over one minute; otherwise it hides the
 * ring and restores the icon.
 */
package com.garreno.app.ui.stories.camera

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.stories.camera.CaptureButtonTouchListener
import app.ui.binding.ItemRowBinding as LayoutCameraControlBinding

class CaptureButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0, 0) {

    enum class ActionState {
        START_RECORDING,
        STOP_RECORDING,
        TAKE_PICTURE
    }

    @JvmField val binding = LayoutCameraControlBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var recording = false
    @JvmField var pressed = false
    var listener: ((ActionState) -> Unit)? = null
        /** A tap takes a picture, a long press records (CaptureButtonTouchListener); a full progress ring stops. */
        set(value) {
            field = value
            // Setting null also removes the touch listener, so the button stops reacting to
            // touches.
            setOnTouchListener(value?.let { CaptureButtonTouchListener(this, it) })
            binding.buttonProgress.listener = value
        }

    /** The zoom ratio chosen by dragging up from the button while it is pressed. */
    var zoomListener: ((Float) -> Unit)? = null

    @JvmField var lastProgress: Float? = null

    /** Shows the button recording (icon shrunk, progress ring running) or not. */
    fun toggle(recording: Boolean) = setRecording(recording)

    companion object {
        /** Index of the first item, as the button's listeners read it. */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Lazy, so the ring's max is read only after binding has inflated the layout; values run from
     * 0 to that max, so if max were 100 the ring would gain about 1.67 per second.
     */
    private val animatorProgress by lazy {
        ValueAnimator.ofInt(0, binding.buttonProgress.max)
    }

    private fun setRecording(recording: Boolean) {
        this.recording = recording
        if (recording) {

            binding.iconCamera.animate()
                .scaleX(0.65f)
                .scaleY(0.65f)
                .setDuration(350)
                .start()

            // Cancelling first stops a run already in progress, so a new recording starts the ring
            // from 0 instead of carrying on.
            animatorProgress.cancel()

            binding.buttonProgress.apply {
                progress = 0
            }

            animatorProgress.apply {
                // 60 * 1000 ms is one minute, with progress rising evenly through it.
                duration = 60 * 1000L
                interpolator = LinearInterpolator()
                addUpdateListener { valueAnimator ->
                    binding.buttonProgress.progress = valueAnimator.animatedValue as Int
                }
            }

            // Pop the progress ring in from half size
            binding.buttonProgress.apply {
                scaleX = 0.5f
                scaleY = 0.5f
                alpha = 1f

                animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .setInterpolator(OvershootInterpolator())
                    .setDuration(400)
                    .start()
            }

            // Starts only after the ring is reset and scaled down, so the fill and the pop-in run
            // together.
            animatorProgress.start()
        } else {
            animatorProgress.cancel()

            binding.buttonProgress.apply {
                // The ring is only made invisible here; it keeps its last progress until the next
                // recording resets it to 0.
                alpha = 0f
            }

            binding.iconCamera.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .start()
        }
    }
}
