/*
 * Shows a message delivered through navigation arguments and takes over the back button.
 * onCreateView stores the binding in the inherited _binding field, and onViewCreated casts it back
 * to fill in the text.
 */
package com.garreno.app.ui.app_disabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import callbacks.BackPressedCallback
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.AppdisabledFragmentBinding
import navargs.AppDisabledFragmentArgs

class AppDisabledFragment : BaseFragment() {
    private val args: AppDisabledFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewBinding = AppdisabledFragmentBinding.inflate(inflater, container, false)
        // The binding is kept in the base class field so that onViewCreated can reach the views.
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the callback is tied to viewLifecycleOwner, it is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 3))
        (_binding as AppdisabledFragmentBinding).textView.text = args.message
    }
}
