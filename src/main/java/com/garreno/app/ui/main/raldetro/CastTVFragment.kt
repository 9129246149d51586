/*
 * Lets the user type a pairing code and connect to a TV, showing the outcome as coloured
 * snackbars. Text changes, the submit button, the keyboard action and back navigation are routed
 * to the CastTV listener classes. The ViewModel's connectResult drives the UI: LOADING shows an
 * overlay, ERROR or an unpaired reply shows an error snackbar, and a confirmed pairing saves
 * castCode. On success it also hands lesson and post back through a fragment result and pops the
 * back stack. The explanatory text is built from a string resource by substituting the highlight
 * colour and the configured cast URL, then rendered as HTML.
 */
package com.garreno.app.ui.main.raldetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.raldetro.ui.CastTVClickListener
import app.raldetro.ui.CastTVEditorActionListener
import app.raldetro.ui.CastTVFragmentArgs
import app.raldetro.ui.CastTVTextWatcher
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.CastTVFragmentBinding
import com.garreno.persistence.model.TVConnectionResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.garreno.app.ui.main.raldetro.CastTvViewModel as CastTVViewModel

class CastTVFragment : BaseFragment() {
    /**
     * Koin supplies the ViewModel; its connectResult LiveData is the only source of the connection
     * state handled below.
     */
    val viewModel: CastTVViewModel by viewModel()
    /**
     * Carries lesson and post, which are passed back unchanged in the fragment result after a
     * successful pairing.
     */
    val navArgs: CastTVFragmentArgs by navArgs()
    /**
     * Starts null and is not assigned in this class; whatever value it holds when pairing succeeds
     * is what gets saved.
     */
    var castCode: String? = null

    /**
     * The cast fails while _binding is null, so this may only be read after onCreateView has
     * assigned it.
     */
    val binding get() = _binding as CastTVFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering slides forward along the Y axis and returning slides backward, both over 300
        // ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CastTVFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarBinding.toolbar, getString(R.string.title_connect_tv))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.connectResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val tvConnectionResponse = it.data as TVConnectionResponse?
                    if (tvConnectionResponse != null && tvConnectionResponse.con == true) {
                        val success = getString(R.string.all_paired_with_tv_text)
                        val snackbar = Snackbar.make(binding.loadingPlayerLayout, success,
                            Snackbar.LENGTH_SHORT)
                        val view = snackbar.view
                        view.setBackgroundColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.success_background)
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.success_color)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.success_color)
                        )
                        // findViewById may return null, hence the nullable cast and safe call;
                        // clearing the background leaves only the coloured action text.
                        val snackbarButton =
                            snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button?
                        snackbarButton?.background = null
                        snackbar.show()

                        // The code is stored only after the server confirms the pairing, never on
                        // failure or error.
                        castState.saveCode(castCode)

                        // Keys are case-sensitive ("Post", not "post") and must match what the
                        // listener of "request_key_raldetro" reads.
                        val bundle = bundleOf(
                            "lesson" to navArgs.lesson,
                            "Post" to navArgs.post
                        )
                        // The result must be set before popping, so the listener receives it when
                        // its screen becomes visible again.
                        setFragmentResult("request_key_raldetro", bundle)

                        // Passing true pops cast_success_fragment itself as well as everything
                        // above it.
                        navController.popBackStack(
                            R.id.cast_success_fragment,
                            true
                        )
                    } else {
                        // The overlay is hidden first so the user can edit the code and retry.
                        binding.loadingPlayerLayout.visibility = View.GONE
                        val success = getString(R.string.something_went_wrong)
                        val snackbar = Snackbar.make(binding.loadingPlayerLayout, success,
                            Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.error_background)
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.black)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.black)
                        )
                        val snackbarButton =
                            snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button?
                        snackbarButton?.background = null
                        snackbar.show()
                    }
                }

                Status.LOADING -> {
                    // Stays visible until a later ERROR or an unpaired SUCCESS hides it.
                    binding.loadingPlayerLayout.visibility = View.VISIBLE
                }

                // A failed request gets the same long error snackbar and colours as a reply that
                // did not confirm pairing.
                Status.ERROR -> {
                    binding.loadingPlayerLayout.visibility = View.GONE
                    val success = getString(R.string.something_went_wrong)
                    val snackbar = Snackbar.make(binding.loadingPlayerLayout, success,
                        Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(
                        binding.loadingPlayerLayout.context,
                        R.color.error_background)
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(
                        binding.loadingPlayerLayout.context,
                        R.color.black)
                    )
                    snackbar.setTextColor(ContextCompat.getColor(
                        binding.loadingPlayerLayout.context,
                        R.color.black)
                    )
                    val snackbarButton =
                        snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button?
                    snackbarButton?.background = null
                    snackbar.show()
                }
            }
        }

        // Tied to the view lifecycle, so the callback is removed with the view; back behaves like
        // the toolbar's up arrow: while a TV is connected both leave the cast screens (CastTVClickListener 0).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CastTVClickListener(this@CastTVFragment, 0).onClick(view)
            }
        })
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(CastTVClickListener(this, 0))
        binding.formLayout.setOnClickListener {
            binding.codeEdt.hideKeyboard()
        }

        binding.codeEdt.addTextChangedListener(CastTVTextWatcher(this, 0))
        binding.submitButton.setOnClickListener(CastTVClickListener(this, 2))

        binding.codeEdt.setOnEditorActionListener(CastTVEditorActionListener(this))

        // Masking with 0xffffff drops the alpha byte so the result is a six-digit HTML colour; for
        // example 0xFF1A2B3C becomes 0x1A2B3C and formats as "#1a2b3c".
        val textColor = String.format("#%06x", ContextCompat.getColor(requireContext(), R.color.text_highlight) and 0xffffff)
        // If configs or cast_url is null, an empty string is inserted in its place.
        val castURLHolder = castState.getConfigs()?.cast_url?.toString().orEmpty()

        val castTVText = getString(R.string.raldetro_text)
        // Each placeholder is replaced wherever it occurs; if a placeholder is missing from the
        // resource the text is left unchanged.
        val replacedCastTVText = castTVText.replace("{highlightColorHolder}", textColor)
            .replace("{castURLHolder}", castURLHolder.toString())

        // Legacy mode parses the markup, so the substituted colour and URL take effect instead of
        // appearing as raw tags.
        binding.errorText.text = HtmlCompat.fromHtml(replacedCastTVText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }

    /**
     * Only an empty field fails, so a code of spaces passes; on failure the error is shown on
     * inputLayout, and a passing check does not clear an earlier error.
     */
    fun validateCodeInput() = if (binding.codeEdt.text.toString().isEmpty()) {
        binding.inputLayout.error = getString(R.string.empty_raldetro_input_error)
        false
    } else {
        true
    }

    companion object {
        const val NO_FLAG = 0
    }

}
