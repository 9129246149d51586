/*
 * Shows terms text received as HTML and lets the user accept it, driving both steps through two
 * LiveData streams from the view model. Both streams show the loading bar while loading. On error
 * they hide it, show a snackbar, then leave the screen one second later. A successful accept is
 * recorded on castState, reported to the hosting activity, and followed by popping the back stack.
 * System back is consumed, and pending delayed exits are removed in onStop.
 */
package com.garreno.app.ui.terms

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.TermsFragmentBinding
import com.garreno.app.ui.auth.AuthHost
import com.google.android.material.snackbar.Snackbar
import helper.SnackbarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsFragment : BaseFragment() {

    private val viewModel by viewModel<TermsViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Valid only after onCreateView assigns _binding, because a null cast to this non-null type
     * throws.
     */
    val binding: TermsFragmentBinding
        get() = _binding as TermsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TermsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.responseTerms.observe(viewLifecycleOwner) { resource ->
            when(resource.status) {
                Status.SUCCESS -> {

                    binding.loadingLL.visibility = View.GONE
                    resource.data?.let {
                        // string() reads the whole body into memory and consumes it, so the body
                        // cannot be read a second time.
                        val selection = it.string()
                        // The flagged fromHtml overload exists only from API 24 (N); older devices
                        // use the single-argument form.
                        binding.textView.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(selection, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(selection)
                        }
                    }
                }
                Status.ERROR -> {
                    binding.loadingLL.visibility = View.GONE
                    val view = binding.loadingLL
                    val snackbar = Snackbar.make(view, getString(R.string.text_error), Snackbar.LENGTH_LONG)
                    SnackbarHelper.show(view, R.color.colorBackgroundSnackbar, snackbar.view, R.color.colorOnBackgroundSnackbar, snackbar)
                    val runnable = Runnable {
                        navController.navigateUp()
                    }
                    // The exit waits 1000 ms so the snackbar is seen first; if the fragment stops
                    // before then, onStop removes the runnable.
                    handler.postDelayed(runnable, 1000)
                }
                Status.LOADING -> {
                    binding.loadingLL.visibility = View.VISIBLE
                }
            }
        }
        viewModel.responseAccept.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {

                    // The order matters here: acceptance is stored first, then the activity is
                    // told, and only then is the screen popped. The cast throws if the host
                    // activity is not an AuthHost.
                    castState.setTermsAccepted()
                    (requireActivity() as AuthHost).onTermsAccepted()
                    navController.popBackStack()
                }
                Status.ERROR -> {
                    binding.loadingLL.visibility = View.GONE
                    val view = binding.loadingLL
                    val snackbar = Snackbar.make(view, getString(R.string.text_error), Snackbar.LENGTH_LONG)
                    SnackbarHelper.show(view, R.color.colorBackgroundSnackbar, snackbar.view, R.color.colorOnBackgroundSnackbar, snackbar)

                    val runnable = Runnable {
                        navController.navigateUp()
                    }
                    handler.postDelayed(runnable, 1000)
                }
                Status.LOADING -> {
                    binding.loadingLL.visibility = View.VISIBLE
                }
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed with the view; its empty
        // body consumes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed on this screen
            }
        })

        binding.button.setOnClickListener {
            navController.navigateUp()
        }
        binding.imageView.setOnClickListener {
            viewModel.accept()
        }

        // If getConfigs() returns null, toString() on the null gives the text "null", so a
        // non-null string is always passed.
        viewModel.acceptTerms(castState.getConfigs()?.terms.toString())
    }
    override fun onStop() {
        // Pending delayed exits are cleared before super.onStop() runs.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
