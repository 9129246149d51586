/*
 * Lets the user submit two password fields to the view model and reacts to the observed result.
 * Loading shows the progress layout, success saves the returned user and pops the screen, and
 * error hides the progress layout and shows a styled snackbar. The observer is tied to
 * viewLifecycleOwner, so updates stop once the view is destroyed.
 */
package com.garreno.app.ui.main.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.ChangePasswordFragmentBinding
import com.google.android.material.snackbar.Snackbar
import helper.SnackbarHelper
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    private val viewModel by viewModel<ChangePasswordViewModel>()

    /**
     * This casts the base class's _binding, so it is valid only after onCreateView has assigned
     * it.
     */
    val binding: ChangePasswordFragmentBinding
        get() = _binding as ChangePasswordFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = ChangePasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.appBarBinding.toolbar,
            getString(R.string.change_password)
        )

        // Both fields are read when the button is clicked and passed as raw text, so any matching
        // or validation happens in the view model.
        binding.actionButton.setOnClickListener { _: View? ->
            viewModel.changePassword(
                binding.firstEdit.text.toString(),
                binding.secondEdit.text.toString()
            )
        }

        viewModel.responseChange.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The user is stored before navigateUp, so it is saved before this screen is
                    // left.
                    castState.saveUser(it.data)
                    AppLogger.d { it.data.toString() }
                    navController.navigateUp()
                }
                Status.ERROR -> {
                    // Only the error branch hides progress, because success leaves the screen.
                    binding.progressLayout.visibility = View.GONE
                    val progressLayout = binding.progressLayout
                    // A null or empty errorMsg falls back to the default string, while a non-empty
                    // message such as "Wrong password" is shown unchanged.
                    val message = it.error?.errorMsg?.takeIf { msg -> msg.isNotEmpty() } ?: getString(R.string.message_error_default)
                    val snackbar = Snackbar.make(progressLayout, message, Snackbar.LENGTH_LONG)
                    SnackbarHelper.show(
                        progressLayout,
                        R.color.snackbar_background,
                        snackbar.view,
                        R.color.snackbar_text,
                        snackbar
                    )
                }
                Status.LOADING -> binding.progressLayout.visibility = View.VISIBLE
                else -> {}
            }
        }

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
