/*
 * Fragment that shows a menu passed in navigation arguments as a two-column grid, and forwards
 * tapped items to the parent main fragment's action handler. onCreateView inflates the view, and
 * onViewCreated wires and fills the list. onDestroyView detaches the adapter, which lives as long
 * as the fragment instance rather than its view.
 */
package com.garreno.app.ui.main.home_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentHomeMenuBinding
import com.google.android.material.transition.MaterialSharedAxis

class HomeMenuFragment : BaseFragment() {

    /**
     * Usable only after onCreateView sets _binding, and the cast throws if _binding is null.
     */
    private val binding
        get() = _binding as FragmentHomeMenuBinding
    private val args: HomeMenuFragmentArgs by navArgs()
    /**
     * Created once per fragment instance. If parentMainFragment is null, a tap does nothing.
     */
    private val adapter = HomeMenuAdapter(HomeMenuViewModel()).apply {
        onItemClick = { item ->
            parentMainFragment?.handleAction(item.action, openExternally = item.open_external == true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Horizontal shared-axis transitions of 300 ms, run when this screen is left and when it
        // is shown again.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300L }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300L }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the long-lived adapter keeps no link to the destroyed list view.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.header.toolbar, "")
        args.homeMenu?.title?.let {
            binding.title.text = it
        }
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.list.adapter = adapter
        // A missing menu or item list shows an empty grid, and toList gives the adapter its own
        // copy of the items.
        adapter.submitList(args.homeMenu?.menuitems?.toList() ?: ArrayList())
    }
}
