package com.garreno.app.ui.stories.camera

import androidx.camera.core.CameraSelector
import androidx.core.content.ContextCompat
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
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
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import android.util.Size
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.stories.camera.MimeTypesContract
import app.stories.camera.StoriesCameraClickListener
import app.stories.camera.StoriesCameraResultListener
import app.stories.camera.StoriesCameraTouchListener
import kotlinx.coroutines.launch
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.common.util.concurrent.ListenableFuture
import app.ui.binding.CameraBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stories.camera.StoriesCameraViewModel
import app.stories.camera.StoriesCameraToPreviewArgs as StoriesPreviewDirections

/**
 * StoriesCameraFragment is a fragment that handles the camera functionality for capturing photos and videos
 * for stories. It manages camera initialization, taking photos, recording videos, and handling user interactions
 * such as switching cameras and capturing media.
 */
class StoriesCameraFragment : BaseFragment() {

    val viewModel: StoriesCameraViewModel by viewModel()

    var cameraProvider: ProcessCameraProvider? = null
    var imageCapture: ImageCapture? = null
    var videoCapture: VideoCapture<Recorder>? = null
    @JvmField var cameraSelector: CameraSelector? = null
    @JvmField var camera: Camera? = null
    var activeRecording: Recording? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    var preview: Preview? = null

    /** The camera's views while they are shown. */
    @JvmField var binding: CameraBinding? = null

    companion object {
        /** Index of the first item, as the camera's listeners read it. */
        const val DEFAULT_INDEX = 0
    }

    /** BaseFragment's guarded navigation. */
    fun navigate(controller: NavController, directions: NavDirections) =
        navigateIfDestinationExists(controller, directions)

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

    // The gallery: a picked image or video (content chooser below API 33, the photo picker above)
    @JvmField val getContentLauncher = registerForActivityResult(
        MimeTypesContract(0),
        StoriesCameraResultListener(this, 0)::onActivityResult
    )

    @JvmField val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StoriesCameraResultListener(this, 1)::onActivityResult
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

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCameraUseCases() // Bind camera use cases for capturing
        setListeners()
    }

    private fun setListeners() {
        cameraBinding?.btnClose?.setOnClickListener(StoriesCameraClickListener(this, 0))
        cameraBinding?.btnGallery?.setOnClickListener(StoriesCameraClickListener(this, 2))
        cameraBinding?.previewView?.setOnTouchListener(StoriesCameraTouchListener(this))
        cameraBinding?.buttonPost?.listener = { state ->
            when (state) {
                CaptureButton.ActionState.START_RECORDING -> {
                    // Ignores a second start while recording, because toggleVideoRecording would
                    // otherwise stop the running recording.
                    if (activeRecording == null) {
                        try {
                            // When any camera is below LIMITED, only one capture use case stays
                            // bound. The image use case is unbound before the video one is bound.
                            // A null cameraSelector throws here, and the catch turns that into the
                            // error snackbar.
                            if (!isLimitedLevelSupported) {
                                // This step is skipped when every camera reports LIMITED or
                                // better, so both use cases stay bound.
                                cameraProvider?.unbind(imageCapture) // Unbind image use case
                                cameraProvider?.bindToLifecycle(this, cameraSelector!!, preview, videoCapture) // Bind video use case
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

                CaptureButton.ActionState.TAKE_PICTURE -> {
                    // No photo is taken while the capture button is INVISIBLE.
                    if (cameraBinding?.buttonPost?.visibility != View.INVISIBLE) {
                        try {
                            // Mirror of the video case: the video use case is unbound before the
                            // image use case is bound.
                            if (!isLimitedLevelSupported) {
                                cameraProvider?.unbind(videoCapture) // Unbind video use case
                                cameraProvider?.bindToLifecycle(this, cameraSelector!!, preview, imageCapture) // Bind image use case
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
        // Apply the zoom ratio chosen on the capture button
        cameraBinding?.buttonPost?.zoomListener = { zoom: Float ->
            val camera = camera
            if (camera != null) {
                // An inactive camera or an out-of-range zoom ratio fails the returned future
                // instead of throwing on the UI thread.
                camera.cameraControl.setZoomRatio(zoom)
            }
        }
        cameraBinding?.btnFlipCamera?.setOnClickListener(StoriesCameraClickListener(this, 1))
    }

    private fun showCameraError() {
        // Shows nothing if the view is gone, because the snackbar needs an anchor view.
        val anchor = cameraBinding?.btnGallery ?: return
        val message = getString(R.string.something_went_wrong)
        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.snackbar_background))
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, R.color.snackbar_text))
        snackbar.show()
    }

    // Open photo or video preview based on the media type
    fun openPreview(video: Boolean, uri: Uri) {
        val navController = getNavController()
        val uriString = uri.toString()
        // -1 is passed when no tag was chosen.
        val tagId = viewModel.pendingTag ?: -1
        navigate(navController, StoriesPreviewDirections(uriString, tagId, video))
    }

    // Reset camera controls to their default state
    fun resetControls() {
        cameraBinding?.buttonPost?.toggle(false)
        cameraBinding?.btnClose?.visibility = View.VISIBLE
        cameraBinding?.btnFlipCamera?.visibility = View.VISIBLE
        cameraBinding?.btnGallery?.visibility = View.VISIBLE
    }

    // Bind camera use cases for capturing photos and videos
    fun bindCameraUseCases() {
        val context = requireContext()
        // The shared camera provider, initialised once for the process
        val future = ProcessCameraProvider.getInstance(context)
        // The bind step runs on the main thread once the provider future completes.
        future.addListener({ bindCamera(future) }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * The provider is ready: builds the photo (720x1280), video (HD, or the nearest lower or
     * higher quality) and 16:9 preview use cases, picks the back camera (else the front one) the
     * first time, and binds them to this fragment; every camera LIMITED or better binds the video
     * use case beside the photo one, otherwise the capture button swaps them.
     */
    private fun bindCamera(providerFuture: ListenableFuture<ProcessCameraProvider>) {
        val provider = providerFuture.get()
        cameraProvider = provider
        imageCapture = ImageCapture.Builder().setTargetResolution(Size(720, 1280)).build()
        val quality = QualitySelector.from(Quality.HD, FallbackStrategy.lowerQualityOrHigherThan(Quality.HD))
        videoCapture = VideoCapture.withOutput(Recorder.Builder().setQualitySelector(quality).build())
        preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build().also {
            it.surfaceProvider = cameraBinding?.previewView?.surfaceProvider
        }
        if (cameraSelector == null) {
            cameraSelector = when {
                provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.DEFAULT_BACK_CAMERA
                provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
        }
        try {
            // Earlier use cases are unbound first, so a lens switch does not stack bindings.
            provider.unbindAll()
            camera = if (isLimitedLevelSupported) {
                provider.bindToLifecycle(this, cameraSelector!!, preview, imageCapture, videoCapture)
            } else {
                provider.bindToLifecycle(this, cameraSelector!!, preview, imageCapture)
            }
        } catch (e: Exception) {
            showCameraError()
        }
        cameraBinding?.buttonPost?.visibility = View.VISIBLE
        // The lens switch is shown only when both a front and a back camera are there.
        val bothLenses = provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) && provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        cameraBinding?.btnFlipCamera?.visibility = if (bothLenses) View.VISIBLE else View.GONE
    }

    /** A photo saved by CameraX (StoriesCameraPhotoHandler) opens the preview. */
    fun onPhotoSaved(result: ImageCapture.OutputFileResults) {
        lifecycleScope.launch {
            val uri = result.savedUri ?: return@launch
            openPreview(false, uri)
        }
    }

    // Toggle video recording state
    fun toggleVideoRecording() {
        val capture = videoCapture ?: return
        val directory = Environment.DIRECTORY_MOVIES
        val recording = activeRecording
        // A non-null recording means this call stops it and restores the controls. Otherwise a new
        // recording starts.
        if (recording != null) {
            recording.stop()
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
            val outputOptions = MediaStoreOutputOptions.Builder(contentResolver, collection).setContentValues(contentValue).build()
            val recorder = capture.output
            val context = requireContext()
            var pendingRecording = recorder.prepareRecording(context, outputOptions)
            val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            // Audio is enabled only when RECORD_AUDIO is granted. Without it the recording starts
            // silent rather than failing.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                // With the permission granted, a recorder without audio support throws here
                // instead of recording silently.
                pendingRecording = pendingRecording.withAudioEnabled()
            }
            // Recording events are delivered on the main thread, so the listener can touch views.
            val executor = ContextCompat.getMainExecutor(requireContext())
            val eventListener = StoriesCameraVideoHandler(this)
            // Start recording the video
            activeRecording = pendingRecording.start(executor, eventListener)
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
        val metadata = ImageCapture.Metadata()
        // A photo from the front camera is mirrored, as its preview shows it.
        metadata.isReversedHorizontal = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
        val contentResolver = requireContext().contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Save the photo to the gallery
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(contentResolver, collection, contentValue).setMetadata(metadata).build(),
            ContextCompat.getMainExecutor(requireContext()),
            StoriesCameraPhotoHandler(this) // Handle photo saving
        )
    }
}
