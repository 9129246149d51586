package com.garreno.app.ui.stories.camera

import B.G_2
import B.H_2
import B.o_2
import D1.j_2
import F1.h_2
import M.d_2
import N.q_2
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.i_2
import androidx.camera.core.CameraControl
import androidx.camera.core.b_2
import androidx.camera.core.c_2
import androidx.camera.video.e_2
import androidx.camera.video.f_2
import androidx.window.layout.v_2
import com.garreno.app.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.common.util.concurrent.ListenableFuture
import app.ui.binding.CameraBinding
import o8.B_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stories.camera.StoriesCameraViewModel
import storiescamera.StoriesPreviewDirections
import app.observers.C_2
import app.observers.F0_2
import app.observers.c0_2
import app.observers.p0_2

/**
 * StoriesCameraFragment is a fragment that handles the camera functionality for capturing photos and videos
 * for stories. It manages camera initialization, taking photos, recording videos, and handling user interactions
 * such as switching cameras and capturing media.
 */
class StoriesCameraFragment : BaseFragment() {

    val viewModel: StoriesCameraViewModel by viewModel()

    var binder: d_2? = null
    var imageCapture: b_2? = null
    var videoCapture: f_2? = null
    var selector3: o_2? = null
    var holder: M.b_2? = null
    var activeRecording: e_2? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var viewPort: c_2? = null

    // True when every camera reports at least the LIMITED hardware level
    val isLimitedLevelSupported by lazy {
        val manager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager

        manager.cameraIdList.all { id ->
            val characteristics = manager.getCameraCharacteristics(id)
            val sortedLevels = intArrayOf(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
            )
            // Throws if a camera does not report a hardware level, which fails the lazy
            // initialisation.
            val level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!

            // A LIMITED camera counts as supported without checking the level order below.
            if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                true
            } else {
                var supported = false
                // Walks the levels from lowest to highest. Only LEGACY stops the walk before
                // LIMITED and gives false. FULL, and any level missing from this array, reach
                // LIMITED and count as supported. With no camera ids, `all` returns true.
                for (sortedLevel in sortedLevels) {
                    if (sortedLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                        supported = true
                        break
                    }
                    if (sortedLevel == level) break
                }
                supported
            }
        }
    }

    val permissionLauncher = registerForActivityResult(
        storiescamera.e_2(0),
        storiescamera.d_2(this, 0)
    )

    val mediaPickerLauncher = registerForActivityResult(
        i.d_2(),
        storiescamera.d_2(this, 1)
    )

    private val cameraBinding: CameraBinding?
        get() = binding as CameraBinding?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A present bundle without this key yields 0, not null. Only a missing bundle leaves
        // pendingTag null.
        viewModel.pendingTag = arguments?.getInt("selected_tag_id_param")
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            setDuration(300L)
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            setDuration(300L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = CameraBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onStop() {
        // Drops every pending post so none runs after the fragment is stopped.
        mainHandler.removeCallbacksAndMessages(null) // Clear any pending callbacks
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCameraUseCases() // Bind camera use cases for capturing
        setListeners()
    }

    private fun setListeners() {
        cameraBinding?.btnCaptureVideo?.setOnClickListener(storiescamera.b_2(this, 0))
        cameraBinding?.btnCapture?.setOnClickListener(storiescamera.b_2(this, 1))
        cameraBinding?.btnGallery?.setOnTouchListener(storiescamera.c_2(this))
        cameraBinding?.buttonPost?.listener = { state ->
            when (state) {
                CaptureButton.ActionState.START_RECORDING -> {
                    // Ignores a second start while recording, because toggleVideoRecording would
                    // otherwise stop the running recording.
                    if (activeRecording == null) {
                        try {
                            // When any camera is below LIMITED, only one capture use case stays
                            // bound. The image use case is unbound before the video one is bound.
                            // A null selector3 throws here, and the catch turns that into the
                            // error snackbar.
                            if (!isLimitedLevelSupported) {
                                // This step is skipped when every camera reports LIMITED or
                                // better, so both use cases stay bound.
                                binder?.b(imageCapture) // Unbind image use case
                                binder?.a(this, selector3!!, viewPort, videoCapture) // Bind video use case
                            }
                            toggleVideoRecording()
                        } catch (e: Exception) {
                            showCameraError()
                        }
                    }
                }

                CaptureButton.ActionState.STOP_RECORDING -> {
                    toggleVideoRecording()
                }

                CaptureButton.ActionState.TAKE_PHOTO -> {
                    // No photo is taken while the capture button is INVISIBLE.
                    if (cameraBinding?.buttonPost?.visibility != View.INVISIBLE) {
                        try {
                            // Mirror of the video case: the video use case is unbound before the
                            // image use case is bound.
                            if (!isLimitedLevelSupported) {
                                binder?.b(videoCapture) // Unbind video use case
                                binder?.a(this, selector3!!, viewPort, imageCapture) // Bind image use case
                            }
                            takePhoto()
                        } catch (e: Exception) {
                            showCameraError()
                        }
                    }
                }

                else -> {}
            }
        }
        // Apply the linear zoom chosen on the capture button
        cameraBinding?.buttonPost?.zoomListener = { zoom: Float ->
            val camera = holder
            if (camera != null) {
                val control = (camera.c.a_2 as i_2).g
                if (control != null) {
                    if (!control.j()) {
                        CameraControl.OperationCanceledException("Camera is not active.")
                    } else {
                        val zoomControl = control.i
                        val future: ListenableFuture<*> = run {
                            val zoomValue: G.a
                            // Sets the zoom and takes its snapshot under one lock, so both see the
                            // same value. An out-of-range zoom becomes a failed future instead of
                            // throwing on the UI thread.
                            synchronized(zoomControl.d as F0_2) {
                                try {
                                    (zoomControl.d as F0_2).c(zoom)
                                    zoomValue = G.a.c(zoomControl.d as F0_2)
                                } catch (e: IllegalArgumentException) {
                                    return@run F.h_2<Any>(e)
                                }
                            }
                            zoomControl.l(zoomValue)
                            B_2.h(C_2(1, zoomControl, zoomValue))
                        }
                        F.g_2.f(future)
                    }
                }
            }
        }
        cameraBinding?.btnFlipCamera?.setOnClickListener(storiescamera.b_2(this, 2))
    }

    private fun showCameraError() {
        // Shows nothing if the view is gone, because the snackbar needs an anchor view.
        val anchor = cameraBinding?.btnGallery ?: return
        val message = getString(2132017584)
        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(j_2.getColor(anchor.context, 2131100794))
        snackbar.setTextColor(j_2.getColor(anchor.context, 2131100797))
        snackbar.show()
    }

    // Open photo or video preview based on the media type
    fun openPreview(video: Boolean, uri: Uri) {
        val navController = navController()
        val uriString = uri.toString()
        // -1 is passed when no tag was chosen.
        val tagId = viewModel.pendingTag ?: -1
        navigate(navController, StoriesPreviewDirections(uriString, tagId, video))
    }

    // Reset camera controls to their default state
    fun resetControls() {
        cameraBinding?.buttonPost?.toggle(false)
        cameraBinding?.btnCapture?.visibility = View.VISIBLE
        cameraBinding?.btnFlipCamera?.visibility = View.VISIBLE
        cameraBinding?.btnCaptureVideo?.visibility = View.VISIBLE
    }

    // Bind camera use cases for capturing photos and videos
    fun bindCameraUseCases() {
        val context = requireContext()
        val provider = d_2.f
        // Obtain the shared camera provider future, creating it once
        val providerFuture = synchronized(provider.a) {
            var future = provider.b
            if (future == null) {
                val cameraX = androidx.camera.core.a(context)
                future = B_2.h(C_2(7, provider, cameraX))
                provider.b = future
            }
            future
        }
        val transform = p0_2(context, 2)
        val executor = E.f_2.y()
        val future = F.g_2.i(providerFuture, F.e_2(transform), executor)
        // The bind step runs on the main thread once the provider future completes.
        future.addListener(v_2(17, this, future), j_2.getMainExecutor(requireContext()))
    }

    // Toggle video recording state
    fun toggleVideoRecording() {
        val capture = videoCapture ?: return
        val directory = Environment.DIRECTORY_MOVIES
        val recording = activeRecording
        // A non-null recording means this call stops it and restores the controls. Otherwise a new
        // recording starts.
        if (recording != null) {
            recording.b()
            resetControls()
            activeRecording = null // Reset active recording
        } else {
            // The millisecond timestamp gives each recording its own display name.
            val videoFile = "video_${System.currentTimeMillis()}"

            val contentValue = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // The RELATIVE_PATH column exists only above Android P. Older versions use the
                // default folder of the collection.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, directory)
                }
            }

            val contentResolver = requireContext().contentResolver
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            h_2.l(contentResolver, "Content resolver can't be null.")
            h_2.l(collection, "Collection Uri can't be null.")
            ContentValues()
            val outputOptions = q_2(N.h_2(0L, contentResolver, collection, contentValue))
            val recorder = capture.B() as androidx.camera.video.d_2
            val context = requireContext()
            val pendingRecording = c0_2(context, recorder, outputOptions)
            val permission = com.bumptech.glide.c_2.r(requireContext(), Manifest.permission.RECORD_AUDIO)
            val owner = pendingRecording.d
            // Audio is enabled only when RECORD_AUDIO is granted. Without it the recording starts
            // silent rather than failing.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                if (com.bumptech.glide.c_2.r(pendingRecording.c as Context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")
                }
                // With the permission granted, a recorder without audio support throws here
                // instead of recording silently.
                h_2.m(
                    (androidx.camera.video.d_2.j((owner as androidx.camera.video.d_2).A) as N.g_2).b.e != 0,
                    "The Recorder this recording is associated to doesn't support audio."
                )
                pendingRecording.b = true
            }
            // Recording events are delivered on the main thread, so the listener can touch views.
            val executor = j_2.getMainExecutor(requireContext())
            val eventListener = C.e_2(this, 7)
            h_2.l(executor, "Listener Executor can't be null.")
            pendingRecording.a = executor
            pendingRecording.f = eventListener
            // Start recording the video
            activeRecording = (owner as androidx.camera.video.d_2).E(pendingRecording)
        }
    }

    // Take a photo and save it to the gallery
    fun takePhoto() {
        val capture = imageCapture ?: return
        val directory = Environment.DIRECTORY_PICTURES
        val photoFile = "camera_${System.currentTimeMillis()}"
        val contentValue = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, photoFile)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // Same Android P limit for RELATIVE_PATH as for videos.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, directory)
            }
        }
        val metadata = G_2()
        // The flag is true only when the selected camera is o_2.b.
        metadata.a_2 = selector3 == o_2.b
        val contentResolver = requireContext().contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Save the photo to the gallery
        capture.H(
            H_2(null, contentResolver, collection, contentValue, null, metadata),
            j_2.getMainExecutor(requireContext()),
            StoriesCameraPhotoHandler(this) // Handle photo saving
        )
    }
}
