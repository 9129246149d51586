/*
 * Tracks whether an exposure control is enabled and tears down its pending work when it is
 * switched off. The two constructors fill the same fields with different kinds of objects.
 * setEnabled casts them to the types the second constructor stores (a CameraControlHandler and a
 * ComplexColorHolder), so it expects an instance built that way.
 */
package app.observers

import android.content.Context
import app.capture.CameraProperties
import app.futures.Completers
import app.listeners.CaptureListener
import app.video.VideoCallback
import app.video.VideoCallbackImpl
import java.util.concurrent.Executor

class ExposureControl {
    @JvmField
    var registeredListener: CaptureListener? = null

    @JvmField
    var enabled = false

    @JvmField
    val mCamera: Any?

    @JvmField
    val exposureState: Any?

    @JvmField
    var pendingCompleter: VideoCallback? = null

    @JvmField
    var executor: Executor? = null

    constructor(context: Context, output: androidx.camera.video.d_2, callback: VideoCallbackImpl) {
        mCamera = kotlin.jvm.internal.g_2.h(context)
        exposureState = output
        pendingCompleter = callback
    }

    /**
     * This constructor stores the camera control and wraps the properties in a ComplexColorHolder,
     * which are the types setEnabled casts its fields to.
     */
    constructor(
        camera: CameraControlHandler,
        properties: CameraProperties,
        executor: androidx.camera.core.impl.utils.executor.b_2
    ) {
        mCamera = camera
        exposureState = ComplexColorHolder(properties)
        this.executor = executor
    }

    /**
     * Turns the control on or off. Switching it off resets the exposure index, cancels a
     * pending request and unregisters the result listener.
     */
    fun setEnabled(enabled: Boolean) {
        // Setting the current value again does nothing, so the teardown runs only on a change from
        // enabled to disabled.
        if (enabled == this.enabled) {
            return
        }
        this.enabled = enabled
        if (!enabled) {
            // reset the index, then clear an unfinished completer.
            val state = exposureState as ComplexColorHolder
            // The index is reset under the holder's source lock.
            synchronized(state.source) {
                state.index = 0
            }
            val completer = pendingCompleter as androidx.concurrent.futures.j_2?
            if (completer != null) {
                // An unfinished completer is cancelled with this message and then dropped, so a
                // later request starts without one.
                Completers.cancelWith("Cancelled by another setExposureCompensationIndex()", completer)
                pendingCompleter = null
            }
            val listener = registeredListener as ExposureResultListener?
            if (listener != null) {
                ((mCamera as CameraControlHandler).resultCallback.listeners as MutableSet<Any?>).remove(listener)
                registeredListener = null
            }
        }
    }
}
