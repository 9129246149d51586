/*
 * Shows a success screen that slides in along the horizontal axis, pulses its image each time it
 * resumes, and goes to login when the button is tapped. The view binding is created in
 * onCreateView and read through a cast, so view work happens only in later callbacks.
 */
package com.garreno.app.ui.stories.success

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesSuccessBinding
import com.google.android.material.transition.MaterialSharedAxis

class StoriesSuccessFragment : BaseFragment() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Casts the base class's _binding; this is valid only after onCreateView assigns it, because
     * casting null to this non-null type throws.
     */
    private val binding: FragmentStoriesSuccessBinding
        get() = _binding as FragmentStoriesSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward true slides the screen in along X, and false reverses the direction when it is
        // popped; each transition takes 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300L }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300L }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentStoriesSuccessBinding.inflate(inflater, container, false)
        _binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        val view = binding.imageView
        // Scale: 1f changes to 1.3f
        view.animate().setDuration(500).scaleX(1.3f).scaleY(1.3f).withEndAction {
            // The shrink is chained in the end action, so it starts only after the grow finishes:
            // 500 ms up to 1.3 and 500 ms back to 1, about 1000 ms in all, repeated on every
            // resume.
            view.animate().setDuration(500).scaleX(1f).scaleY(1f).start()
        }.start()
    }

    override fun onStop() {
        super.onStop()
        // A null token matches every pending callback and message on this handler, so all of them
        // are removed.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            val action =
                StoriesSuccessFragmentDirections.NavStoriesSuccessFragmentDirectionsLogin()
            // Tapping the button is the only way this screen triggers navigation.
            navController.navigate(action)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
