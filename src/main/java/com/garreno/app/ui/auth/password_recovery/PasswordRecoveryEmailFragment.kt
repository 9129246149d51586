/*
 * Inflates the email step of password recovery and wires its back image and submit button to one
 * click-listener class, told apart by the integers 0 and 1, with the fragment itself passed in.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import app.util.media.addAfterTextChangedListener
import passwordrecovery.PasswordRecoveryEmailClickListener

class PasswordRecoveryEmailFragment : BaseFragment() {

    /**
     * Casts the shared _binding set in onCreateView, so reading it before that call fails the cast
     * instead of returning null.
     */
    val binding: PasswordRecoveryEmailFragmentBinding
        get() = _binding as PasswordRecoveryEmailFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PasswordRecoveryEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backImage.setOnClickListener(PasswordRecoveryEmailClickListener(this, 0))
        binding.emailEdt.addAfterTextChangedListener(binding.emailLayout) {}
        binding.submitButton.setOnClickListener(PasswordRecoveryEmailClickListener(this, 1))
    }

    companion object {
        private val defaultFlags = 0
    }
}
