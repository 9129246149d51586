/*
 * Lets a signed-in user edit their name, profile photo and phone number, then saves them through
 * EditProfileViewModel. A bottom sheet offers camera or gallery. The chosen launcher fills the
 * view model's file, the fragment copies its path into imageFile and uploads it, and a successful
 * upload stores the returned name in uploadedFileName. A Compose country-code picker keeps
 * phoneNumber, language and isPhoneValid current for requestSubmit. Three observed responses drive
 * the screen: upload toggles the photo spinner, change saves the user, signals
 * "request_key_edit_profile" and pops back, and delete clears local data and moves to login.
 */
package com.garreno.app.ui.main.edit_profile

import com.garreno.app.utils.views.countryCodePicker.pickerCountries
import app.util.AppUtils
import app.util.media.addAfterTextChangedListener
import timber.log.Timber
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import app.ui.binding.FormBinding2 as EditProfileFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nav.bottomsheet.ActionEditProfileToBottomSheetNav
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class EditProfileFragment : BaseFragment() {

    val viewModel: EditProfileViewModel by viewModel()

    /**
     * Local photo last sent for upload; shown in userImg once the upload succeeds, and set back to
     * null when the server returns no file name or after saving.
     */
    private var imageFile: File? = null
    /**
     * Server file name from the last successful upload, sent as the user's image on submit; it
     * stays null until an upload succeeds.
     */
    private var uploadedFileName: String? = null

    /**
     * Starts true so the form can be submitted before the picker reports anything; only the picker
     * callback changes it.
     */
    private var isPhoneValid: Boolean = true
    private var phoneNumber: String? = null
    private var language: String? = null

    /**
     * Lazy because getString needs an attached context. The result listener compares the returned
     * option with these entries, index 1 for gallery and index 0 for camera, so reordering them
     * swaps the two actions.
     */
    private val cameraOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.camera), icon = R.drawable.ic_camera_),
            BottomSheetDialogOption(2, getString(R.string.gallery), icon = R.drawable.ic_gallery_)
        )
    }

    /**
     * GetContent delivers null when the user backs out, and then nothing happens; otherwise the
     * picked content is copied into a file through AppUtils and held by the view model before
     * upload.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            viewModel.setFile(AppUtils.createImageFileFromUri(uri, requireActivity()))
            // The view model's file is read back here rather than the value just created, so the
            // upload uses whatever the view model holds.
            viewModel.file?.let {
                AppUtils.convertImageFile(it)

                imageFile = File(it.absolutePath);

                uploadProfileImage()
            }
        }
    }

    /**
     * TakePicture writes into the URI built in the result listener for viewModel.file; only on
     * success is that file processed and uploaded, and a cancelled capture leaves the file for the
     * next clearTempFiles.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            viewModel.file?.let {
                AppUtils.convertImageFile(it)

                imageFile = File(it.absolutePath);

                uploadProfileImage()
            }
        }
    }

    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        uris.forEach { uri ->
            if (Timber.treeCount > 0) {
                uri.toString()
                Timber.d("%s", uri)
            }
        }
    }


    /**
     * Registered once per fragment instance, with the fragment as lifecycle owner, so recreating
     * the view does not add a second listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup bottom sheet result handling
        setupBottomSheetResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding lives in BaseFragment; getBinding only casts it, so it must not be called
        // before this assignment.
        _binding = EditProfileFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    private fun setupBottomSheetResultListener() {
        // The key must match the one the bottom sheet sends, with the choice under
        // "BottomSheetDialogOption"; a null or unmatched option falls through the when and does
        // nothing.
        setFragmentResultListener("request_key_bottom_dialog") { _, data ->
            val selectedOption =
                data.getParcelableCompat<BottomSheetDialogOption>("BottomSheetDialogOption")

            when (selectedOption) {
                cameraOptions[1] -> {
                    galleryLauncher.launch("image/*")
                }

                cameraOptions[0] -> {
                    // Earlier temporary files are deleted first so each capture writes to a fresh
                    // file.
                    clearTempFiles()

                    viewModel.setFile(AppUtils.createImageFile(requireContext()))

                    viewModel.file?.let {

                        // The authority is the package name plus ".fileprovider" and must match a
                        // FileProvider declared for the app; the camera app writes through this
                        // content URI rather than a file path.
                        val uri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".fileprovider",
                            it
                        )

                        cameraLauncher.launch(uri)
                    }
                }
            }
        }
    }

    /**
     * Limpa arquivos temporários
     */
    private fun clearTempFiles() {
        // Both files are deleted and both references nulled; after this, uploadProfileImage would
        // only show the missing-file error.
        viewModel.file?.delete()
        imageFile?.delete()
        viewModel.setFile(null)
        imageFile = null
    }

    /**
     * The cast throws when _binding is null, such as before onCreateView.
     */
    fun getBinding(): EditProfileFragmentBinding =
        _binding as EditProfileFragmentBinding

    /**
     * Only hands the request to the view model; the outcome returns through responseUpload. A null
     * imageFile and a file that no longer exists both show the same error snackbar.
     */
    private fun uploadProfileImage() {
        imageFile?.let { file ->
            if (file.exists()) {
                val params =
                    RequestFileUpload("profile", imageFile, type = "profile")
                viewModel.setResponseUploadInput(params)
            } else {
                showSnackbar(
                    getBinding().userImg,
                    getString(R.string.error_file_no_local),
                    backgroundColor = R.color.error,
                    textColor = R.color.onError
                )
            }
        } ?: showSnackbar(
            getBinding().userImg,
            getString(R.string.error_file_no_local),
            backgroundColor = R.color.error,
            textColor = R.color.onError
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        with(getBinding())
        {

            setupToolbar(header.toolbar, getString(R.string.update_profile))
            // Change password and delete account, in the toolbar's menu while the screen is resumed.
            requireActivity().addMenuProvider(EditProfileMenu(this@EditProfileFragment), viewLifecycleOwner, Lifecycle.State.RESUMED)

            // Back is tied to the view lifecycle and simply pops the navigation back stack.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navController.popBackStack()
                    }
                })

            nameEdt.addAfterTextChangedListener(inputLayout) {
            }

            card.setOnClickListener { showImagePickerDialog() }
            title.setOnClickListener { showImagePickerDialog() }

            submitButton.setOnClickListener { requestSubmit() }

            container.setOnClickListener { hideKeyboardInField(inputLayout) }
            actions.setOnClickListener { hideKeyboardInField(inputLayout) }
        }

        // Read once here for the picker defaults; the login block further down reads
        // castState.currentUser() again.
        val user = castState.currentUser()

        with(getBinding().composeView)
        {
            // Dropping any earlier composition before setContent keeps a recreated view from
            // holding the old picker.
            disposeComposition()

            val defaultCode = "+55"
            val defaultCountry = "br"

            // Example: if the user's country matches no pickerCountries isoCode, countryCode is
            // null and both defaultCountry and defaultCode are used; if an entry matches ignoring
            // case but has a blank dialCode, the user's country is kept with defaultCode.
            val initialLanguageCode = user?.country ?: getDefaultCountry(requireContext())

            val countryCode = pickerCountries
                .find { it.isoCode.equals(initialLanguageCode, ignoreCase = true) }

            val defaultLanguageCode = if (countryCode == null) defaultCountry else initialLanguageCode
            val defaultDialCode = countryCode?.dialCode?.takeIf { it.isNotBlank() } ?: defaultCode

            val result = Pair(defaultLanguageCode, defaultDialCode)

            setContent {

                val phoneNumber = user?.localPhoneNumber ?: ""

                // The dial code is prefixed only when the phone is not blank: code "+1" and phone
                // "5550100" give "+15550100", while a cleared field stores an empty string, which
                // requestSubmit treats as no phone and pairs with a null language.
                CountryCodePickerView(
                    defaultCode = result.second,
                    defaultCountry = result.first,
                    phoneNumber = phoneNumber,
                    onPhoneChange = { code, phone, lang, valid ->
                        val fullPhone = if (phone.isNotBlank()) code + phone else phone
                        this@EditProfileFragment.phoneNumber = fullPhone
                        language = lang
                        isPhoneValid = valid
                    }
                )
            }
        }


        // Fills the name and, when the stored image is non-empty, loads it with a person
        // placeholder on error and relabels the title as change_photo.
        if (castState.isLoggedIn()) {
            getBinding().nameEdt.setText(castState.currentUser()?.name)

            if (!castState.currentUser()?.image.isNullOrEmpty()) {
                AppUtils.loadImage(
                    getBinding().userImg,
                    castState.currentUser()?.image.toString(),
                    imageError = R.drawable.ic_person
                )
                getBinding().title.setText(R.string.change_photo)
            }
        }

        viewModel.responseUpload.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.SUCCESS -> {
                    val result = it.data

                    // SUCCESS alone is not enough: a response without a file name counts as a
                    // failure and clears both imageFile and uploadedFileName, so submit cannot
                    // send a stale name.
                    if (!result?.file.isNullOrEmpty()) {
                        getBinding().progress.visibility = View.GONE
                        getBinding().userImg.loadImageFile(imageFile)
                        uploadedFileName = result?.file
                    } else {
                        uploadedFileName = null
                        imageFile = null
                        getBinding().progress.visibility = View.GONE
                        showSnackbar(
                            getBinding().userImg,
                            getString(R.string.error_server_connection),
                            backgroundColor = R.color.error,
                            textColor = R.color.onError
                        )
                    }
                }

                Status.LOADING -> {
                    getBinding().progress.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    getBinding().progress.visibility = View.GONE
                    // On ERROR the avatar falls back to the placeholder, but imageFile and
                    // uploadedFileName keep their earlier values.
                    AppUtils.loadImageResource(getBinding().userImg, R.drawable.ic_person)

                    showSnackbar(
                        getBinding().userImg,
                        getString(R.string.error_server_connection),
                        backgroundColor = R.color.error,
                        textColor = R.color.onError
                    )
                }
            }
        }

        viewModel.responseChange.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.SUCCESS -> {
                    val result = it.data

                    // The user is saved before the temporary files are cleared and the screen is
                    // left.
                    castState.saveUser(result);

                    clearTempFiles()


                    if (Timber.treeCount > 0) {
                        result.toString()
                        Timber.d("%s", result)
                    }

                    // The bundle is empty; the key alone tells the listening screen that the
                    // profile changed.
                    setFragmentResult("request_key_edit_profile", bundleOf());

                    navController.popBackStack()

                }

                Status.LOADING -> {
                    // The footer acts as the busy indicator for save and delete; errors hide it,
                    // while success leaves the screen instead.
                    getBinding().footer.root.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    getBinding().footer.root.visibility = View.GONE

                    val exception = it.error

                    // The server's message is preferred; an empty or missing one falls back to the
                    // generic connection error.
                    val message = if (!exception?.errorMsg.isNullOrEmpty())
                        exception?.errorMsg.toString()
                    else getString(R.string.error_server_connection)

                    showSnackbar(
                        getBinding().footer.root,
                        message,
                        backgroundColor = R.color.error,
                        textColor = R.color.onError
                    )
                }
            }
        }

        // On success local data is wiped through MainActivity, a snackbar is anchored above the
        // bottom navigation when that view exists, and navigation then moves on.
        viewModel.deleteResponse.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Status.SUCCESS -> {

                    (requireActivity() as MainActivity).deleteAllData()

                    showSnackbar(
                        getBinding().root,
                        message = getString(R.string.user_deleted),
                        length = Snackbar.LENGTH_SHORT,
                        backgroundColor = R.color.primary,
                        textColor = R.color.onPrimary,
                        anchor = parentMainFragment?.mainBinding?.bottomNavigationView
                    )

                    val isLogged = false

                    if (isLogged) parentMainFragment?.openAuth(1) else
                        navigateIfDestinationExists(
                            navController,
                            ActionOnlyNavDirections(R.id.login)
                        )
                }

                Status.LOADING -> {
                    getBinding().footer.root.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    getBinding().footer.root.visibility = View.GONE
                    val exception = it.error

                    val message = if (!exception?.errorMsg.isNullOrEmpty())
                        exception?.errorMsg.toString()
                    else getString(R.string.error_server_connection)

                    showSnackbar(
                        getBinding().footer.root,
                        message,
                        length = Snackbar.LENGTH_SHORT,
                        backgroundColor = R.color.error,
                        textColor = R.color.onPrimary,
                        anchor = parentMainFragment?.mainBinding?.bottomNavigationView
                    )
                }
            }

        }

    }

    /**
     * Saves the form: refused while the photo is still uploading, and with an empty name (the
     * field shows the error); otherwise, with a valid phone, the user goes to the view model: the
     * name, the uploaded photo, the phone and, only with a phone, its language.
     */
    private fun requestSubmit() {
        getBinding().inputLayout.error = null
        // A visible spinner is the only sign that an upload is running, so it doubles as the guard
        // against saving mid-upload.
        if (getBinding().progress.visibility == View.VISIBLE) {
            showSnackbar(
                getBinding().progress,
                getString(R.string.input_uploading),
                backgroundColor = R.color.snackbar_background,
                textColor = R.color.snackbar_text
            )
        } else if (getBinding().nameEdt.text.toString().isEmpty()) {
            getBinding().inputLayout.error = getString(R.string.input_name)
        } else if (isPhoneValid) {
            hideKeyboardInField(getBinding().inputLayout)
            // Setting this value starts the save, and responseChange reports the outcome; with an
            // invalid phone nothing is sent.
            viewModel.responseChangeMutable.value = User(
                name = getBinding().nameEdt.text.toString(),
                image = uploadedFileName,
                phone = phoneNumber,
                language = if (!phoneNumber.isNullOrBlank()) language else null
            )
        }
    }

    private fun showImagePickerDialog() {

        // The options passed are the cameraOptions instances themselves, so the option returned to
        // the result listener can be matched against them.
        val request = BottomSheetDialogRequest(
            dialog_type = 2,
            title = getString(R.string.add_image),
            subtitle = getString(R.string.choose_image_source),
            options = cameraOptions
        )

        // Navigation to the bottom sheet happens only if that destination exists in the current
        // graph.
        navigateIfDestinationExists(
            navController,
            ActionEditProfileToBottomSheetNav(request)
        )
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
