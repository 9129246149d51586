package com.garreno.app.ui.stories.camera

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer

/**
 * Recording events for StoriesCameraFragment (on the main thread): a started recording shows the
 * capture button recording and hides the other controls; a finished one brings them back and opens
 * the preview with the recorded video, unless the recording failed.
 */
class StoriesCameraVideoHandler(val fragment: StoriesCameraFragment) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        val binding = fragment.binding
        when (event) {
            is VideoRecordEvent.Start -> {
                binding?.buttonPost?.toggle(true)
                binding?.btnClose?.visibility = View.INVISIBLE
                binding?.btnFlipCamera?.visibility = View.INVISIBLE
                binding?.btnGallery?.visibility = View.INVISIBLE
            }
            is VideoRecordEvent.Finalize -> {
                fragment.activeRecording = null
                fragment.resetControls()
                if (!event.hasError()) {
                    val front = fragment.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
                    fragment.openPreview(front, event.outputResults.outputUri)
                }
            }
        }
    }
}
