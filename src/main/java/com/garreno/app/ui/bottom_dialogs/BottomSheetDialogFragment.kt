/*
 * Shows a bottom sheet of options described by its navigation arguments and sends the chosen
 * option back to the caller as a fragment result. onViewCreated fills in the title and subtitle,
 * then uses dialog_type to choose a layout: a grid of options, a vertical list of options, or a
 * button area. The option adapters receive this fragment as their OptionSelectionListener, so a
 * tap goes through onOptionSelected to returnSelection, which posts the result and closes the
 * sheet. The binding exists only between onCreateView and onDestroyView.
 */
package com.garreno.app.ui.bottom_dialogs

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OptionsSheetBinding as SummaryBinding
import com.garreno.app.base.BaseBottomDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialogs.BottomSheetDialogFragmentArgs
import dialogs.OptionGridAdapter
import dialogs.OptionHost
import dialogs.OptionListAdapter
import dialogs.OptionSelectionListener

class BottomSheetDialogFragment : BaseBottomDialogFragment(), OptionSelectionListener, OptionHost {
    private val navArgs: BottomSheetDialogFragmentArgs by navArgs()

    /**
     * Public accessor to the navigation args, which are resolved on first read and need the
     * fragment's arguments to be set.
     */
    fun getArgs(): BottomSheetDialogFragmentArgs = navArgs

    private var _binding: SummaryBinding? = null
    /**
     * Non-null view of _binding, which throws if read before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    fun returnSelection(option: BottomSheetDialogOption) {
        // Falls back to a fixed key when the dialog has no requestCode, so the caller must listen
        // on that same key to receive the option.
        val requestKey = getArgs().dialog.requestCode ?: "request_key_bottom_dialog"
        // The option is stored under the key "BottomSheetDialogOption", and the sheet is dismissed
        // right after the result is set.
        setFragmentResult(
            requestKey,
            bundleOf("BottomSheetDialogOption" to option)
        )
        dismiss()
    }

    /** A tapped option (ActionClickListener 4 and 5): handed back as the dialog's result. */
    override fun onOptionSelected(option: BottomSheetDialogOption) = returnSelection(option)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val displayMetrics = Resources.getSystem().displayMetrics
        val dpi = displayMetrics.density
        _binding = SummaryBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held, and binding must not be
        // read after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.extra.text = getArgs().dialog.title
        binding.subtitle.text = getArgs().dialog.subtitle
        // The subtitle is hidden when it is null or empty and shown otherwise.
        binding.subtitle.isVisible = !getArgs().dialog.subtitle.isNullOrEmpty()

        // dialog_type picks the layout. The value 1, and any value not listed here, falls through
        // to else, which leaves the visibility of recycler and buttons as inflated.
        when (getArgs().dialog.dialog_type) {
            0 -> { // Gridview
                binding.recycler.isVisible = true
                binding.buttons.isVisible = false
                // Column count is 3 when there are more than two options and 2 otherwise. For
                // example, 5 options give 3 columns, while 2 options or a null options list give
                // 2.
                binding.recycler.layoutManager =
                    GridLayoutManager(
                        requireContext(),
                        if ((getArgs().dialog.options?.size ?: 0) > 2) 3 else 2
                    )
                val adapter = OptionGridAdapter(this)
                binding.recycler.adapter = adapter
                // The options are copied into a List for the adapter, and a null options value
                // submits null.
                adapter.submitList(getArgs().dialog.options?.toList())
            }
            2 -> { // Listview
                binding.recycler.isVisible = true
                binding.buttons.isVisible = false
                binding.recycler.layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                val adapter = OptionListAdapter(this)
                binding.recycler.adapter = adapter
                adapter.submitList(getArgs().dialog.options?.toList())
            }
            3 -> { // Buttons
                binding.recycler.isVisible = false
                // In this mode only the buttons container is shown, and no layout manager or
                // adapter is set up on the recycler.
                binding.buttons.isVisible = true
            }
            else -> {
                // Not supported
            }
        }

        // The fragment's root view sits inside the sheet container, and that parent is the view
        // BottomSheetBehavior.from expects. from throws if the parent carries no
        // BottomSheetBehavior.
        val bottomSheet = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // In landscape the sheet is forced to fully expanded. In portrait the behavior keeps its
        // default state.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
