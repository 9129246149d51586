/*
 * Registration screen that collects name, email, password, phone and an optional coupon, plus a
 * profile photo, and renders what RegisterViewModel reports back. When castState says a user is
 * logged in, the account fields are hidden and the name and avatar are prefilled; otherwise the
 * coupon section follows the remote configs. Input goes through click listeners, text watchers and
 * the Compose phone picker into mutable fields and the view model. The view model's invalid-field,
 * upload and register LiveData are drawn by handleValidation, handleUpload and handleRegister.
 * Photos come from a gallery-or-camera bottom sheet whose choice returns as a fragment result and
 * starts one of the activity-result launchers.
 */
package com.garreno.app.ui.auth.register

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import register.BottomSheetDialogAction as ShowBottomSheetAction
import register.RegisterClickListener
import register.RegisterResultHandler
import callbacks.BackPressedCallback as RegisterBackCallback
import com.garreno.app.base.BaseFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.AuthHost
import com.garreno.persistence.model.User
import com.garreno.app.databinding.RegisterFragmentBinding
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import com.garreno.core.upload.FileUploadResponse
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.snackbar.Snackbar
import app.util.AppUtils
import app.util.text.EditTextWatcher
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * _binding, castState, navController, setupToolbar, requiredPermissions, hasPermissions and
 * navigateIfDestinationExists are not declared in this class and are used as provided from outside
 * it.
 */
class RegisterFragment : BaseFragment() {
    /**
     * Casts on every access, so reading it while _binding is null throws; it is only usable after
     * onCreateView has assigned _binding.
     */
    val binding: RegisterFragmentBinding
        get() = _binding as RegisterFragmentBinding

    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment.
     */
    val viewModel: RegisterViewModel by viewModel()

    @JvmField var photoFile: File? = null
    /**
     * Server-side name of the uploaded photo, set only when the upload response carries a
     * non-empty file value and reset to null when it does not.
     */
    @JvmField var uploadedFileName: String? = null
    /**
     * Dial code and number joined as text by the phone picker callback, e.g. "+44" and
     * "7700900123" give "+447700900123".
     */
    @JvmField var fullPhone: String? = null
    @JvmField var language: String? = null
    /**
     * Starts true and keeps the picker's last verdict after the first change event.
     */
    @JvmField var phoneValid = true

    /**
     * Lazy because getString needs the fragment attached. The result listener compares the
     * returned option with == against index 0 and index 1, so the order of this array decides
     * whether the gallery or the camera launcher runs.
     */
    val cameraOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.txt_gallery), R.drawable.ic_ui_gallery),
            BottomSheetDialogOption(
                2,
                getString(R.string.txt_camera),
                R.drawable.ic_ui_photo_camera
            )
        )
    }

    // Pick Image From Gallery
    val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.GetContent(),
            RegisterResultHandler(this, 0)
        )

    /**
     * TakePicture writes the photo into the URI given at launch. All three launchers are created
     * as property initialisers, so they are registered while the fragment is constructed, before
     * it is created, which the Activity Result API requires.
     */
    val takePictureLauncher =
        registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            RegisterResultHandler(this, 1)
        )


    /**
     * Asks for a whole array of permissions in one system request; attemptRegister launches it
     * when hasPermissions returns false.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            RegisterResultHandler(this, 2)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the listener outlives view
        // recreation and receives the option picked in the image-source sheet.
        setFragmentResultListener("request_key_bottom_dialog") { _, bundle ->
            // Use getParcelable with class if API >= 33
            val selectedOption =
                if (bundle.containsKey("BottomSheetDialogOption")) {
                    // API 33 and later offer the typed getParcelable; older levels use the
                    // deprecated untyped call, and the safe cast turns a Parcelable of another
                    // type into null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "BottomSheetDialogOption",
                            BottomSheetDialogOption::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    // A bundle without the key yields null, and the let below then does nothing.
                    null
                }

            selectedOption?.let { option ->
                when {
                    option == cameraOptions[0] -> { // "Gallery"
                        pickImageLauncher.launch("image/*")
                    }

                    option == cameraOptions[1] -> { // "Camera"
                        // Deletes the file from any earlier capture before a new one is created,
                        // so an abandoned capture leaves no stray file behind.
                        clearTempImage()
                        viewModel.setFilePath(AppUtils.createImageFile(requireContext()))
                        // If the view model holds no path after setFilePath, the camera is not
                        // launched.
                        viewModel.filePath?.let {
                            // FileProvider.getUriForFile throws IllegalArgumentException unless a
                            // provider is declared with this authority and its paths cover the
                            // file; a package "com.example.app" gives
                            // "com.example.app.fileprovider".
                            val authority = requireContext().packageName + ".fileprovider"
                            val uri = FileProvider.getUriForFile(
                                requireContext(),
                                authority,
                                it
                            )
                            takePictureLauncher.launch(uri)
                        }
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = RegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar = binding.appBar.toolbar, title = getString(R.string.title_register))

        // A logged-in user has no need for email, phone, password or coupon here; the name is
        // prefilled and any existing avatar is shown instead of the add icon.
        if (castState.isLoggedIn()) {
            binding.emailInput.visibility = View.GONE
            binding.phoneComposeView.visibility = View.GONE
            binding.passwordInput.visibility = View.GONE
            binding.nameEdt.setText(castState.user?.name)
            binding.couponLayout.visibility = View.GONE
            if (!castState.user?.image.isNullOrEmpty()) {
                // The value is known to be non-null and non-empty at this point, so toString
                // passes the real URL.
                castState.user?.image.toString().let { image ->
                    AppUtils.loadImage(
                        imageView = binding.userImg,
                        url = image,
                        circle = true,
                        resId = R.drawable.ic_ui_add
                    )
                    binding.imageActionTxt.setText(getString(R.string.txt_change))
                }
            }
        } else {
            // The coupon section is shown only when enabled is exactly true; missing configs or a
            // null flag hide it.
            binding.couponLayout.visibility = if (castState.getConfigs()?.features?.activation_coupon?.enabled == true) View.VISIBLE else View.GONE
            // The hint line is hidden when the hint is null or empty, so no blank row is left
            // under the coupon field.
            binding.couponSubtitle.visibility =
                if (castState.getConfigs()?.features?.activation_coupon?.hint.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.couponSubtitle.setText(castState.getConfigs()?.features?.activation_coupon?.hint)
        }

        // Terms and privacy values from the configs are passed as arguments to the
        // info_terms_privacy string, which is then parsed as HTML.
        val terms = castState.getConfigs()?.terms
        val privacy = castState.getConfigs()?.privacy
        val htmlText = getString(R.string.info_terms_privacy, terms, privacy)

        // FROM_HTML_MODE_LEGACY on API 24 and later matches what the older single-argument call
        // does, so the text looks the same on every level.
        val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }

        binding.termsTxt.text = spannedText
        // Without LinkMovementMethod the parsed anchors would render but not respond to taps.
        binding.termsTxt.movementMethod = LinkMovementMethod.getInstance()

        // on back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, RegisterBackCallback(this, 4))

        // The three views get separate RegisterClickListener instances built with this fragment
        // and different integer arguments.
        binding.imageActionTxt.setOnClickListener(RegisterClickListener(this, 0))
        binding.userImg.setOnClickListener(RegisterClickListener(this, 1))
        binding.registerBtn.setOnClickListener(RegisterClickListener(this, 2))

        binding.couponEdt.addTextChangedListener(EditTextWatcher(binding.couponEdt, 0))
        AppUtils.addAfterTextChangedListener(
            binding.couponEdt,
            binding.couponInput
        ) { }
        AppUtils.addAfterTextChangedListener(
            binding.nameEdt,
            binding.nameInput
        ) { }
        AppUtils.addAfterTextChangedListener(
            binding.emailEdt,
            binding.emailInput
        ) { }
        AppUtils.addAfterTextChangedListener(
            binding.passwordEdt,
            binding.passwordInput
        ) { }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so no update reaches a binding that is gone.
        viewModel.invalidFields.observe(viewLifecycleOwner) { invalids -> handleValidation(invalids) }
        viewModel.uploadResponse.observe(viewLifecycleOwner) { handleUpload(it) }
        viewModel.registerResponse.observe(viewLifecycleOwner) { handleRegister(it) }

        binding.phoneComposeView.apply {
            disposeComposition()
            setContent {
                // Every change from the picker overwrites fullPhone, language and phoneValid
                // together, so the three always describe the same input.
                CountryCodePickerView(
                    onValueChange = { dialCode, phone, lang, valid ->
                        fullPhone = dialCode + phone
                        language = lang
                        phoneValid = valid
                    }
                )
            }
        }
    }

    /**
     * Each field's error is either set or cleared on every call, so an error fixed since the last
     * check disappears. The entries are compared with contains, and each error's second value is
     * used as a string resource id.
     */
    private fun handleValidation(invalids: ArrayList<*>) {
        // SHOW/HIDE & DYNAMIC ERROR MESSAGES
        if (invalids.contains(viewModel.emailEmptyError)) {
            binding.emailInput.error = getString(viewModel.emailEmptyError.second)
        } else if (invalids.contains(viewModel.emailInvalidError)) {
            binding.emailInput.error = getString(viewModel.emailInvalidError.second)
        } else binding.emailInput.error = null

        if (invalids.contains(viewModel.passwordError)) {
            binding.passwordInput.error = getString(viewModel.passwordError.second)
        } else binding.passwordInput.error = null
        if (invalids.contains(viewModel.nameError)) {
            binding.nameInput.error = getString(viewModel.nameError.second)
        } else binding.nameInput.error = null
        if (invalids.contains(viewModel.couponError)) {
            binding.couponInput.error = getString(viewModel.couponError.second)
        } else binding.couponInput.error = null

        // The register error has no field of its own and is shown as a snackbar anchored to the
        // register button.
        if (invalids.contains(viewModel.registerError)) {
            Snackbar.make(binding.registerBtn, getString(viewModel.registerError.second), Snackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_background
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_text
                    )
                )
                show()
            }
        }

        // The phone error appears only when it is the sole entry: [phoneError] shows the snackbar,
        // while [phoneError, nameError] does not.
        if (invalids.contains(viewModel.phoneError) && invalids.size == 1) {
            Snackbar.make(binding.registerBtn, getString(viewModel.phoneError.second), Snackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_background
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_text
                    )
                )
                show()
            }
        }
    }

    /**
     * LOADING only shows the spinner, and statuses other than the three handled are ignored. ERROR
     * swaps in the info icon and resets the label to add, but leaves photoFile and
     * uploadedFileName as they were.
     */
    private fun handleUpload(response: Resource<FileUploadResponse>) {
        when (response.status) {
            Status.LOADING -> binding.imageProgress.visibility = View.VISIBLE
            Status.ERROR -> {
                binding.imageProgress.visibility = View.GONE
                AppUtils.loadImageResource(
                    binding.userImg,
                    R.drawable.ic_ui_info,
                    circle = true,
                )
                Snackbar.make(binding.userImg, getString(R.string.error_image_not_supported), Snackbar.LENGTH_LONG).apply {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.userImg.context,
                            R.color.error_background
                        )
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            binding.userImg.context,
                            R.color.error_text
                        )
                    )
                    show()
                }

                binding.imageActionTxt.setText(getString(R.string.action_add))
            }

            // A SUCCESS whose file value is null or empty counts as a failure: both photo fields
            // are cleared and the info icon and add label return.
            Status.SUCCESS -> {
                val response = response.data
                if (!response?.file.isNullOrEmpty()) {
                    binding.imageProgress.visibility = View.GONE
                    // The avatar is drawn from the local photoFile rather than fetched back from
                    // the server.
                    AppUtils.loadImageFile(binding.userImg, photoFile)
                    uploadedFileName = response?.file
                    binding.imageActionTxt.setText(getString(R.string.txt_change))
                } else {
                    uploadedFileName = null
                    photoFile = null
                    binding.imageProgress.visibility = View.GONE
                    AppUtils.loadImageResource(
                        binding.userImg,
                        R.drawable.ic_ui_info,
                        circle = true,
                    )
                    Snackbar.make(binding.userImg, getString(R.string.error_image_not_supported), Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.userImg.context,
                                R.color.danger
                            )
                        )
                        setActionTextColor(
                            ContextCompat.getColor(
                                binding.userImg.context,
                                R.color.white
                            )
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                binding.userImg.context,
                                R.color.white
                            )
                        )
                        // No action is set on this snackbar, so the lookup may return null; the
                        // safe call skips the background change in that case.
                        this.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
                            ?.let { actionView ->
                                actionView.background = null
                            }
                        show()
                    }


                    binding.imageActionTxt.setText(getString(R.string.action_add))
                }
            }

            else -> {}
        }
    }

    /**
     * The loading overlay is visible only while the status is LOADING and hides on every other
     * status.
     */
    private fun handleRegister(response: Resource<*>) {
        // Loading overlay follows the registration request state
        binding.progressLayout.visibility =
            if (response.status == Status.LOADING) View.VISIBLE else View.GONE
        // POST app/user answers the created user with its token: the new account is logged in as
        // the log-in form does it, and the sign-in screens close.
        val user = response.data as? User
        // A SUCCESS counts only when data casts to User; any other payload leaves the screen as it
        // is.
        if (response.status == Status.SUCCESS && user != null) {
            // The user is saved before the host activity and AuthFragment are notified.
            castState.saveUser(user)
            (requireActivity() as? AuthHost)?.onLoggedIn()
            (parentFragment?.parentFragment as? AuthFragment)?.let {
                it.setFragmentResult("request_key_login", bundleOf("isLogged" to true))
                it.handleLoginAction()
            }
        }
        // A refused sign-up shows the server's message, as the log-in form does.
        if (response.status == Status.ERROR) {
            // Falls back to the general_error text when the error carries no message.
            Snackbar.make(binding.registerBtn, response.error?.message ?: getString(R.string.general_error), Snackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(ContextCompat.getColor(binding.registerBtn.context, R.color.error_background))
                setTextColor(ContextCompat.getColor(binding.registerBtn.context, R.color.error_text))
                show()
            }
        }
    }

    // =========== ATTEMPT REGISTER =========== //
    fun attemptRegister() {
        // An unchecked terms box stops the method: a snackbar explains why, the form scrolls down,
        // and nothing else runs. Once the box is checked, the image-source sheet opens if
        // requiredPermissions are all granted; otherwise permissionLauncher requests them.
        if (!binding.termsCheckbox.isChecked) {
            Snackbar.make(binding.registerBtn, getString(R.string.error_unchecked_terms_agreement), Snackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_background
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        binding.registerBtn.context,
                        R.color.error_text
                    )
                )

                show()
            }


            // post defers the scroll to a later pass of the message loop, after the current layout
            // work, so fullScroll reaches the real bottom.
            binding.scrollView.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            return
        }

        val permissions = this.requiredPermissions

        if (hasPermissions(permissions)) {
            showImageSourceDialog()
        } else {
            this.permissionLauncher.launch(permissions)
        }
    }

    /**
     * File.delete returns false rather than throwing when the file is missing, so this can run
     * even when both references point to the same file. Both references are then nulled.
     */
    fun clearTempImage() {
        viewModel.filePath?.delete()
        photoFile?.delete()
        viewModel.setFilePath(null)
        photoFile = null
    }

    fun showImageSourceDialog() {
        // The sheet receives cameraOptions; the option picked comes back to the
        // request_key_bottom_dialog listener registered in onCreate.
        val requestEvent = BottomSheetDialogRequest(
            dialog_type = 2,
            title = getString(R.string.txt_select_image_source_bottom),
            subtitle = getString(R.string.txt_select_image_source_bottom_sub),
            options = cameraOptions
        )

        // Navigate to bottom sheet
        navigateIfDestinationExists(navController, ShowBottomSheetAction(requestEvent))
    }

    // ============ UPLOAD PROFILE IMAGE =========== //
    fun uploadProfileImage() {
        // Uploads only when photoFile is set and still exists on disk; otherwise a snackbar asks
        // the user to choose an image. The upload's progress and result reach handleUpload through
        // the uploadResponse observer.
        if (photoFile != null && photoFile?.exists() == true) {
            viewModel.uploadFile(
                RequestFileUpload(
                    "profile", photoFile, type = "profile"
                )
            )
        } else Snackbar.make(binding.userImg, getString(R.string.error_choose_image), Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    binding.userImg.context,
                    R.color.error_background
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    binding.userImg.context,
                    R.color.error_text
                )
            )
            show()
        }
    }

    companion object {
        /** Index of the option a new choice starts from (read by the register listeners). */
        const val DEFAULT_OPTION_INDEX = 0
    }
}
