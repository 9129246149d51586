/*
 * Shows the user's purchases in a list and keeps it in step with the view model's response stream.
 * Each resume, and each tap on the retry button in the error row, sets requestTrigger to true to
 * ask for the purchases again. The fragment observes myPurchasesResponse and switches between two
 * status rows: secondRow while loading, firstRow on error, and neither on success, when the data
 * goes to the adapter.
 */
package com.garreno.app.ui.main.my_purchases

import adapters.PurchaseDiffCallback
import product.ProductAdapter as PurchasesAdapter
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.databinding.FragmentMyPurchasesBinding
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.base.BaseFragment
import com.google.android.material.button.MaterialButton
import app.util.media.dpToPx
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyPurchasesFragment : BaseFragment() {

    private val viewModel: MyPurchasesViewModel by viewModel()
    /**
     * The adapter belongs to the fragment, so it outlives each view and is detached again in
     * onDestroyView.
     */
    private val purchasesAdapter = PurchasesAdapter(PurchaseDiffCallback())

    /**
     * The cast reads _binding as this screen's binding, so it is only usable after onCreateView
     * has assigned it.
     */
    val binding: FragmentMyPurchasesBinding
        get() = _binding as FragmentMyPurchasesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHorizontalTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Requests the data on every resume, so coming back to the screen reloads the list.
        viewModel.requestTrigger.value = true
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the long-lived adapter from holding on to the destroyed
        // RecyclerView.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.str_my_purchases_th))

        // Both status rows get 120dp of bottom padding.
        binding.secondRow.root.setPadding(0, 0, 0, 120.dpToPx())
        binding.firstRow.root.setPadding(0, 0, 0, 120.dpToPx())


        binding.list.adapter = purchasesAdapter
        binding.list.itemAnimator = DefaultItemAnimator()

        lifecycleScope.launch {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a new view does not add a second one.
            viewModel.myPurchasesResponse.observe(
                viewLifecycleOwner
            ) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.firstRow.root.visibility = View.GONE
                        binding.secondRow.root.visibility = View.GONE
                        purchasesAdapter.submitList(resource.data)
                    }

                    Status.ERROR -> {
                        binding.secondRow.root.visibility = View.GONE
                        binding.firstRow.root.visibility = View.VISIBLE
                    }

                    Status.LOADING -> {
                        binding.secondRow.root.visibility = View.VISIBLE
                        binding.firstRow.root.visibility = View.GONE
                    }

                }
            }
        }

        (binding.firstRow.extraView as MaterialButton).setOnClickListener {
            // The retry button sets the trigger again, which restarts the same fetch as onResume.
            viewModel.requestTrigger.value = true
        }

    }

    private companion object {

        private const val initialState = 0
    }
}
