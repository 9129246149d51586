/*
 * Shows a password-recovery step that collects a CPF and a phone number, then turns each reset
 * result from the view model into a single on-screen panel. The observer toggles a loading overlay
 * and, on success, branches on a status code taken from the resource extras. Every failure path
 * ends in showMessage, which makes the primary button open WhatsApp or go back, depending on
 * whether a WhatsApp number is configured. The Compose country-code picker writes fullPhone and
 * useWhatsapp. Public members expose the phone, the submit state, the nav args and the view model
 * to code outside the fragment.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import app.util.media.addAfterTextChangedListener
import app.listeners.ActionClickListener
import masks.CpfMaskWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import passwordrecovery.PasswordRecoveryInfosClickListener
import passwordrecovery.PasswordRecoveryInfosFragmentArgs
import java.util.Locale

class PasswordRecoveryInfosFragment : BaseFragment() {

    /**
     * Stays null until the picker first reports a value; it is then the code and number joined
     * with no separator, so "55" and "11999990000" give "5511999990000".
     */
    private var fullPhone: String? = null
    /**
     * Starts true and is overwritten with the picker's Brazil flag on each change.
     */
    private var useWhatsapp: Boolean = true

    private val viewModel: PasswordRecoveryViewModel by viewModel()
    private val navArgs: PasswordRecoveryInfosFragmentArgs by navArgs()

    val binding: FragmentPasswordRecoveryInfosBinding
        get() = _binding as FragmentPasswordRecoveryInfosBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPasswordRecoveryInfosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer stops with the view and is registered again
        // for each new view.
        viewModel.resetResponse.observe(viewLifecycleOwner) { resource ->
            when(resource.status) {
                Status.SUCCESS -> {
                    binding.loadingOverlay.visibility = View.GONE
                    // If the extras or this key are missing, statusCode is null, matches none of
                    // the checks below and ends in the generic error.
                    val statusCode = resource.extras?.get("status_code_key")
                    val resetResponse = resource.data
                    val user = resetResponse?.appuser
                    val message = resetResponse?.msg

                    // 200/201 report the recovery request as handled; 202 shows the server message as a failure
                    if (statusCode == 200 || statusCode == 201) {
                        binding.primaryButton.text = getString(R.string.back_to_login)
                        // The error container also holds the success panel, so it is shown on both
                        // outcomes.
                        binding.errorContainer.visibility = View.VISIBLE

                        // Only the presence of a user chooses between the sent and error title and
                        // icon; both branches attach the listener with index 0.
                        if (user != null) {
                            binding.title.text = getString(R.string.recovery_email_sent_title)
                            binding.icon.setImageResource(R.drawable.ic_email_sended)
                            binding.primaryButton.setOnClickListener(PasswordRecoveryInfosClickListener(this, 0))
                        } else {
                            binding.title.text = getString(R.string.recovery_email_error_title)
                            binding.icon.setImageResource(R.drawable.ic_proibited_error)
                            binding.primaryButton.setOnClickListener(PasswordRecoveryInfosClickListener(this, 0))
                        }
                        binding.message.visibility = View.VISIBLE
                        binding.message.text = message.toString()
                        // Ends handling of this emission so the checks below cannot overwrite the
                        // panel just built.
                        return@observe
                    }
                    if (statusCode == 202) {
                        showMessage(message.toString())
                        return@observe
                    }
                    // Any other code, for example 204 or none, reaches this generic failure.
                    showMessage(getString(R.string.generic_error))
                }
                Status.LOADING -> {
                    // canSubmit reads this overlay's visibility, so it is false from here until a
                    // SUCCESS or ERROR hides the overlay.
                    binding.loadingOverlay.visibility = View.VISIBLE
                }
                Status.ERROR -> {
                    val errorMessage = resource.error?.message ?: getString(R.string.generic_error)
                    showMessage(errorMessage)
                    binding.loadingOverlay.visibility = View.GONE
                }
            }
        }

        binding.backImage.setOnClickListener(PasswordRecoveryInfosClickListener(this, 1))
        binding.supportText.setOnClickListener(PasswordRecoveryInfosClickListener(this, 2))
        binding.helpButton.setOnClickListener(PasswordRecoveryInfosClickListener(this, 3))

        // The mask is added only in a Brazilian locale, while the after-text listener below is
        // attached in every locale.
        if (isBrazilLocale()) {
            binding.cpfEdt.addTextChangedListener(CpfMaskWatcher(binding.cpfEdt, 1))
        }

        binding.cpfEdt.addAfterTextChangedListener(binding.cpfLayout) {}
        binding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the observer's lifetime rather than the window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CountryCodePickerView(
                    onValueChange = { code, phone, _, returnIsBrazil ->
                        fullPhone = code + phone
                        useWhatsapp = returnIsBrazil
                    }
                )
            }
        }
    }

    /**
     * Builds the failure panel shared by status 202, unknown status codes and Status.ERROR; it
     * overwrites the title, icon, message and primary button each time.
     */
    private fun showMessage(msg: String) {
        binding.errorContainer.visibility = View.VISIBLE
        binding.icon.setImageResource(R.drawable.ic_recovery_error)
        binding.message.visibility = View.VISIBLE
        binding.message.text = msg
        binding.title.text = getString(R.string.recovery_failed_title)

        // If the configs are null, or their whatsapp value is null or empty, the button goes back
        // to login through listener index 4; otherwise the configs go to ActionClickListener with
        // code 3.
        val configs = castState.getConfigs()
        val waNumber = configs?.whatsapp
        if (waNumber.isNullOrEmpty()) {
            binding.primaryButton.text = getString(R.string.back_to_login)
            binding.primaryButton.setOnClickListener(
                PasswordRecoveryInfosClickListener(this, 4)
            )
        } else {
            binding.primaryButton.text = getString(R.string.whatsapp)
            binding.primaryButton.setOnClickListener(
                ActionClickListener(3, configs, this)
            )
        }
    }

    // Read by PasswordRecoveryInfosClickListener, which sends the request
    /** The phone from the picker, sent as the second piece of information. */
    val secondaryInfo: String? get() = fullPhone

    /** False while a request is on its way, so a second tap sends nothing. */
    val canSubmit: Boolean get() = binding.loadingOverlay.visibility != View.VISIBLE

    /**
     * navArgs reads the fragment's arguments lazily on first access, so this fails if the fragment
     * was created without arguments.
     */
    fun recoveryArgs(): PasswordRecoveryInfosFragmentArgs = navArgs

    fun recoveryViewModel(): PasswordRecoveryViewModel = viewModel

    companion object {
        private val defaultFlags = 0

        /** The document (CPF) is checked only where it exists, in a Brazilian locale. */
        @JvmStatic
        fun isDocumentValidationEnabled(): Boolean = isBrazilLocale()

        /**
         * On API 24+ it takes the first entry of the default LocaleList, and on older versions the
         * single default Locale. The country comparison ignores case, so "BR" and "br" both match.
         * A language-only locale has an empty country and gives false.
         */
        private fun isBrazilLocale(): Boolean {
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault()[0].country
            } else {
                Locale.getDefault().country
            }
            return country.equals("br", true)
        }
    }
}
