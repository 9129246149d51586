/*
 * Lets a user write a community post, optionally choose a topic tag and, for "IMAGE" posts, attach
 * a photo from the gallery or the camera. Every image source ends the same way: the picture is
 * copied into a temp file, compressed, and handed to uploadImage, which pushes a RequestFileUpload
 * into the view model. The uploadResponse observer stores the server's file path in
 * uploadedFilePath, and the publish button sends that path with the text and tag to createPost.
 * validateInput reads the shared state (description, upload spinner, selectedTag,
 * uploadedFilePath) and runs again after every text change and upload result to enable or dim the
 * publish button. Choices from the bottom sheets come back through fragment result listeners
 * registered in onCreate.
 */
package com.garreno.app.ui.main.community.create_post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.CreatePostFragmentBinding
import app.navigation3.CreatePostFragmentArgs
import com.garreno.app.navigation3.CreatePostFragmentDirections
import com.garreno.app.ui.main.community.create_post.CreatePostTagsObserver as ResourceObserver
import app.util.AppUtils
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.RequestFileUpload
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class CreatePostFragment : BaseFragment() {
    /**
     * Casts the untyped _binding held by BaseFragment, so it is only usable between onCreateView
     * and the view's destruction.
     */
    private val binding: CreatePostFragmentBinding
        get() = _binding as CreatePostFragmentBinding

    private val mainHandler = Handler(Looper.getMainLooper())
    private val navArgsLazy = navArgs<CreatePostFragmentArgs>()
    private val viewModelLazy = viewModel<CreatePostViewModel>()
    private var imageFile: File? = null
    private var uploadedFilePath: String? = null
    /**
     * Lives on the fragment instance rather than the view, so the image passed in navArgs.uri is
     * loaded once even when the view is recreated, for example after returning from a bottom
     * sheet.
     */
    private var initialImageLoaded = false
    /**
     * Starts from navArgs.selectedTag and is replaced when the user picks a topic; validateInput
     * requires it only while tagInput is visible.
     */
    private var selectedTag: CommunityTag? = null
    /**
     * Option ids 1 and 2; the bottom-sheet result listener compares the returned option against
     * these entries by index (0 = gallery, 1 = camera), so their order matters.
     */
    private val cameraOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(
                1,
                getString(R.string.gallery),
                R.drawable.ic_gallery
            ),
            BottomSheetDialogOption(
                2,
                getString(R.string.camera),
                R.drawable.ic_camera
            )
        )
    }


    /**
     * Every result launcher is created as a field initializer because registerForActivityResult
     * must be called before the fragment is created and started.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                try {
                    // Old temp files are removed before a new one is created, so repeated picks do
                    // not leave copies behind.
                    deleteTempFiles()
                    viewModel.file = AppUtils.createImageFile(requireContext())
                    val inputStream = requireContext().contentResolver.openInputStream(it)
                    // A null stream ends the flow silently: no upload is started and no error is
                    // shown.
                    if (inputStream != null) {
                        viewModel.file?.let {
                            AppUtils.copyStreamToFile(inputStream, it)
                        }
                        imageFile = viewModel.file?.let {
                            AppUtils.compressImage(it, context = requireContext(),1000)
                        }
                        uploadImage()
                    }
                } catch (ex: Exception) {
                    AppUtils.showSnackbarError(
                        view = binding.postImage,
                        message = getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    /**
     * Writes into the file whose URI was passed at launch; that file is kept in the view model so
     * the callback can still find it if the fragment is recreated while the camera is open.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                imageFile = viewModel.file?.let {
                    AppUtils.compressImage(it, context = requireContext(),1000)
                }
                uploadImage()
            }
        }

    /**
     * Used on Android 13 and later, where the system photo picker is started through a plain
     * activity intent; the picked URI is in result.data.data.
     */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri -> loadImageFromUri(uri) }
            }
        }
    private val getContent =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { contentUri -> loadImageFromUri(contentUri) }
        }

    private val viewModel: CreatePostViewModel by viewModelLazy
    private val navArgs: CreatePostFragmentArgs by navArgsLazy

    /**
     * Checks run in a fixed order and the first failure wins, so with an empty description and an
     * upload still running only err_title is shown. Passing showErrors = false turns it into a
     * silent check used to enable or dim the publish button.
     */
    private fun validateInput(showErrors: Boolean = true): Boolean {
        if (binding.descEdt.text.toString().trim().isEmpty()) {
            if (showErrors) {
                AppUtils.showSnackbarError(binding.publishBtn, getString(R.string.err_title))
            }
            return false
        }

        // The spinner's visibility stands for "upload in progress", so publishing is blocked until
        // the uploadResponse observer hides it.
        if (binding.loadingUpload.isVisible) {
            if (showErrors) {
                AppUtils.showSnackbarError(
                    binding.publishBtn,
                    getString(R.string.image_uploading_wait)
                )
            }
            return false
        }

        if (selectedTag == null && binding.tagInput.isVisible) {
            if (showErrors) {
                AppUtils.showSnackbarError(
                    binding.publishBtn,
                    getString(R.string.err_selected_tag)
                )
            }
            return false
        }

        // The comparison is case sensitive, so only a type of exactly "IMAGE" requires an uploaded
        // file; any other type may publish without one.
        if ((navArgs.type.equals("IMAGE", ignoreCase = false)) && uploadedFilePath == null) {
            if (showErrors) {
                AppUtils.showSnackbarError(
                    binding.publishBtn,
                    getString(R.string.err_image_required)
                )
            }
            return false
        }

        return true
    }

    private fun setPublishEnabled(enabled: Boolean) {
        binding.publishBtn.isEnabled = enabled
        // A disabled button is dimmed to 35% opacity in addition to ignoring clicks.
        binding.publishBtn.alpha = if (enabled) 1f else 0.35f
    }

    companion object {
        private const val firstOptionIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeded in onCreate so the tag received through navigation is the starting value.
        selectedTag = navArgs.selectedTag
        // The result key must match the requestCode that showTagPicker puts in its request.
        setFragmentResultListener("request_create_post_tags") { _, bundle ->
            val selectedOption = if (bundle.containsKey("BottomSheetDialogOption")) {
                // Android 13 added a typed getParcelable; older versions use the untyped call and
                // a safe cast, which yields null for any other type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else {
                null
            }

            if (selectedOption != null) {
                // The option id is matched back to the cached tag list; because showTagPicker maps
                // a null tag id to 0, such a tag is only found if some tag really has id 0.
                val tag = viewModel.tags?.firstOrNull { it.id == selectedOption.id }

                if (tag != null) {
                    selectedTag = tag
                    // Setting the text also fires tagEdt's text watcher, which re-checks the
                    // publish button.
                    binding.tagEdt.setText(selectedTag?.name.toString())
                    AppUtils.hideKeyboard(requireActivity())
                }
            }
        }

        // Receives the gallery/camera choice made in the sheet opened by showCameraOptions.
        setFragmentResultListener("request_key_bottom_dialog") { _, bundle ->
            val selectedOption = if (bundle.containsKey("BottomSheetDialogOption")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else {
                null
            }
            selectedOption?.let { option ->
                when (option) {
                    cameraOptions[firstOptionIndex] -> {
                        // Android 13 and later get the system photo picker; older versions fall
                        // back to GetContent with an image MIME filter.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val intent = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                                type = "image/*"
                            }
                            pickImagesLauncher.launch(intent)
                        } else {
                            galleryLauncher.launch("image/*")
                        }
                    }

                    cameraOptions[firstOptionIndex + 1] -> {
                        // The camera writes straight into a fresh file, so the file is created
                        // before launch and its content URI is shared through the app's
                        // FileProvider, whose authority is the package name plus ".fileprovider".
                        deleteTempFiles()
                        viewModel.file = AppUtils.createImageFile(requireContext())
                        viewModel.file?.let {
                            val photoURI = FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().packageName + ".fileprovider",
                                it
                            )
                            takePictureLauncher.launch(photoURI)
                        }

                    }
                }
            }
        }

    }


    /**
     * No requestCode is set here, unlike showTagPicker, so the choice is handled by the
     * "request_key_bottom_dialog" listener registered in onCreate.
     */
    private fun showCameraOptions() {
        val request = BottomSheetDialogRequest(
            dialog_type = 2,
            title = getString(R.string.select_image),
            subtitle = getString(R.string.choose_option),
            options = cameraOptions
        )

        navigateIfDestinationExists(
            getNavController(),
            CreatePostFragmentDirections.actionCreatePostFragmentToBottomSheetDialogFragment(
                request
            )
        )

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CreatePostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Private posts hide the header; other posts write the current tag flag back on each
        // resume (null becomes false), which touches the tags source again.
        if (navArgs.isPrivate) {
            binding.headerBinding.root.visibility = View.GONE
        } else {
            viewModel.tagsResponseSource.value = (viewModel.tagsResponseSource.value == true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.toolbarBinding.toolbar,
            getString(R.string.create_post)
        )
        // Bound to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedClick()
        )

        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            goBack()
        }

        binding.hintText.setOnClickListener {
            AppUtils.hideKeyboard(requireActivity())
            binding.descEdt.requestFocus()
        }
        binding.titleText.setOnClickListener {
            AppUtils.hideKeyboard(requireActivity())
            binding.descEdt.requestFocus()
        }
        binding.descEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs a silent validation on every keystroke so the button state follows the
                // description text.
                setPublishEnabled(validateInput(showErrors = false))
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tagEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // tagEdt only changes through setText in this code, so this fires when a tag is
                // chosen or prefilled.
                setPublishEnabled(validateInput(showErrors = false))
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.tagEdt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTagPicker()
            }
        }
        binding.tagEdt.setOnClickListener {
            showTagPicker()
        }
        // With no key listener the field cannot be typed into; focusing or tapping it opens the
        // topic picker instead.
        binding.tagEdt.keyListener = null


        binding.publishBtn.setOnClickListener {
            if (validateInput()) {
                val text = binding.descEdt.text.toString().trim()
                val willFollow = binding.checkboxNotify.isChecked
                // With no upload the path is sent as an empty string and the tag id as null;
                // isPublic is always true and postId null here.
                viewModel.createPost(
                    text = text,
                    filePath = uploadedFilePath ?: "",
                    tagId = selectedTag?.id,
                    postType = navArgs.type,
                    isPublic = true,
                    postId = null,
                    willFollow = willFollow
                )
            }
        }
        binding.postImage.setOnClickListener {
            showCameraOptions()
        }
        viewModel.tagsResponse.observe(viewLifecycleOwner, object :
            ResourceObserver<TagsResponse>(this) {


        })
        viewModel.uploadResponse.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {
                    binding.loadingUpload.visibility = View.VISIBLE
                }

                // A success without a non-empty file path is handled like a failure: the preview
                // is reset and both the uploaded path and the compressed file reference are
                // cleared.
                Status.SUCCESS -> {
                    val response = result.data
                    if (response != null && (!response.file.isNullOrEmpty())) {
                        binding.loadingUpload.visibility = View.GONE
                        response?.let { res ->
                            res.url?.let { url ->
                                AppUtils.loadImage(binding.postImage, url)
                            }
                        }
                        uploadedFilePath = response?.file
                        // Re-validates so that finishing an image upload can enable the publish
                        // button.
                        setPublishEnabled(validateInput(showErrors = false))
                    } else {
                        uploadedFilePath = null
                        imageFile = null
                        AppUtils.loadImageResource(binding.postImage)
                        binding.loadingUpload.visibility = View.GONE
                        AppUtils.showSnackbarError(
                            view = binding.loadingUpload,
                            message = getString(R.string.something_went_wrong)
                        )
                        setPublishEnabled(validateInput(showErrors = false))
                    }

                }

                // On error the preview is reset and uploadedFilePath is cleared.
                Status.ERROR -> {
                    uploadedFilePath = null
                    AppUtils.loadImageResource(binding.postImage)
                    AppUtils.showSnackbarError(
                        view = binding.loadingUpload,
                        message = getString(R.string.something_went_wrong)
                    )
                    // The spinner is hidden before re-validating; otherwise validateInput would
                    // still see an upload in progress and keep the button disabled.
                    binding.loadingUpload.visibility = View.GONE
                    setPublishEnabled(validateInput(showErrors = false))
                }
                else -> {}
            }
        }
        viewModel.createResponse.observe(
            viewLifecycleOwner,
            CreateResponseObserver(this)
        )


        // The button starts disabled; the setText below fires the tag watcher, so with a prefilled
        // tag the state is re-evaluated right away (still disabled while the description is
        // empty).
        setPublishEnabled(false)

        // A tag passed in through navigation reveals the tag field, which in turn makes a selected
        // tag mandatory in validateInput.
        if (navArgs.selectedTag != null) {

            val tagName = navArgs.selectedTag?.name.toString()

            binding.tagEdt.setText(tagName)
            val titleText = getString(R.string.add_comment)
            binding.tagInput.hint = titleText
            binding.tagInput.visibility = View.VISIBLE
        }

        // The media area is shown only for the exact type "IMAGE", matching the image requirement
        // in validateInput.
        binding.mediaLayout.visibility =
            if (navArgs.type.equals("IMAGE", ignoreCase = false)) {

                View.VISIBLE
            } else {
                View.GONE
            }
        // fixedLayout is shown only while castState reports connected.
        binding.fixedLayout.isGone = !castState.isConnected
        navArgs.uri?.let {
            // Loads the navigation URI only on the first view creation; see initialImageLoaded.
            if (!initialImageLoaded) {
                loadImageFromUri(it)
                initialImageLoaded = true
            }
        }

    }

    private fun onBackPressedClick(): OnBackPressedCallback {
        // Enabled from the start, so system back always goes through goBack, the same as the
        // toolbar arrow.
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
    }

    private fun showTagPicker() {
        // Built from the view model's cached tags; a null list gives a sheet with no options, and
        // a missing tag id becomes 0.
        val options = viewModel.tags?.map {
            BottomSheetDialogOption(
                id = it.id ?: 0,
                title = it.name.toString()
            )
        } ?: listOf()
        AppUtils.hideKeyboard(requireActivity())
        val request = BottomSheetDialogRequest(
            dialog_type = 2,
            title = getString(R.string.select_topic),
            subtitle = getString(R.string.select_topic_description),
            options = options.toTypedArray(),
            requestCode = "request_create_post_tags"
        )
        navigateIfDestinationExists(
            getNavController(),
            CreatePostFragmentDirections.actionCreatePostFragmentToBottomSheetDialogFragment(
                request
            )
        )
    }

    /**
     * A compressed file that no longer exists stops the upload with an error; a null imageFile
     * skips the check and the request is still sent with it.
     */
    private fun uploadImage() {
        imageFile?.let {
            if (!it.exists()) {
                AppUtils.showSnackbarError(
                    view = binding.postImage,
                    message = getString(R.string.failed_temp_file)
                )
                return
            }
        }
        val request = RequestFileUpload(
            "post",
            imageFile,
            "",
            "post"
        )
        // Setting the source value starts the upload, whose progress and result arrive in the
        // uploadResponse observer.
        viewModel.uploadResponseSource.value = request
    }


    /**
     * Deletes both the raw copy and the compressed file and clears both references, so a new pick
     * never reuses an old file.
     */
    private fun deleteTempFiles() {
        viewModel.file?.delete()
        imageFile?.delete()
        viewModel.file = null
        imageFile = null
    }

    /**
     * Shared by the Android 13 picker and the navigation URI: copies the content into a new temp
     * file, compresses it, then uploads it. Any exception in these steps shows a generic snackbar
     * and no upload starts.
     */
    private fun loadImageFromUri(uri: Uri) {
        try {
            deleteTempFiles()
            viewModel.file = AppUtils.createImageFile(requireContext())
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            if (inputStream != null) {
                viewModel.file?.let { AppUtils.copyStreamToFile(inputStream, it) }
                imageFile = viewModel.file?.let {
                    AppUtils.compressImage(
                        it,
                        context = requireContext(),
                        1000
                    )
                }
                uploadImage()
            }
        } catch (ex: Exception) {
            AppUtils.showSnackbarError(
                view = binding.postImage,
                message = getString(R.string.something_went_wrong),
            )
        }
    }
}
