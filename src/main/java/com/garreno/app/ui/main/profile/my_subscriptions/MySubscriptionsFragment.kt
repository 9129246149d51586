/*
 * Shows the user's subscriptions in a list and reloads them each time the screen resumes or the
 * empty-state button is tapped. Both paths write true to the view model's subscriptionsTrigger.
 * The fragment observes subscriptionsResponse and switches the loading and empty overlays by its
 * status. On success it hands the data to the adapter. Tapping a row navigates to the detail
 * screen with that subscription.
 */
package com.garreno.app.ui.main.profile.my_subscriptions

import subscriptions.SubscriptionDiffCallback
import subscriptions.SubscriptionsAdapter
import subscriptions.ToSubscriptionDetail
import app.util.media.dpToPx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator

import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMySubscriptionsBinding
import com.google.android.material.button.MaterialButton

import org.koin.androidx.viewmodel.ext.android.viewModel

class MySubscriptionsFragment : BaseFragment() {

    val viewModel: MySubscriptionViewModel by viewModel()

    /**
     * The adapter belongs to the fragment, not the view, so one instance is reused across view
     * re-creations; its click handler passes navController and a ToSubscriptionDetail carrying the
     * clicked subscription.
     */
    val adapter = SubscriptionsAdapter(SubscriptionDiffCallback())
        .apply {
            onItemClick = { subscription ->
                this@MySubscriptionsFragment.navigateIfDestinationExists(
                    navController,
                    ToSubscriptionDetail(subscription)
                )
            }
        }

    /**
     * Casts the base class's _binding, so it can be used only after onCreateView has assigned it.
     */
    val binding: FragmentMySubscriptionsBinding
        get() = _binding as FragmentMySubscriptionsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching the adapter before super lets the RecyclerView drop its link to the
        // longer-lived adapter, which would otherwise keep the old view hierarchy reachable.
        binding.subscriptionsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Writing the trigger on every resume refreshes the list after returning from the detail
        // screen.
        viewModel.subscriptionsTrigger.value = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentMySubscriptionsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.my_subscriptions))

        // Both overlays get 120 dp of bottom padding, which lifts their content above the bottom
        // edge.
        binding.loadingState.root.setPadding(0, 0, 0, 120.dpToPx())
        binding.emptyState.root.setPadding(0, 0, 0, 120.dpToPx())

        binding.subscriptionsList.adapter = adapter
        binding.subscriptionsList.itemAnimator = DefaultItemAnimator()

        // Observing with viewLifecycleOwner stops updates after onDestroyView, so binding is not
        // touched without a view, and re-created views do not stack observers.
        viewModel.subscriptionsResponse.observe(viewLifecycleOwner, Observer {

            when(it.status){

                Status.LOADING ->{
                    binding.loadingState.root.visibility = View.VISIBLE
                    binding.emptyState.root.visibility = View.GONE
                }
                Status.SUCCESS ->{
                    binding.loadingState.root.visibility = View.GONE
                    binding.emptyState.root.visibility = View.GONE

                    adapter.submitList(it.data)
                }
                // An error shows the empty state, whose button retries the load.
                Status.ERROR ->{
                    binding.loadingState.root.visibility = View.GONE
                    binding.emptyState.root.visibility = View.VISIBLE
                }
                else -> Unit
            }

        })

        (binding.emptyState.extraView as MaterialButton)
            .setOnClickListener {
                // Writing true again re-runs the same load that onResume starts.
                viewModel.subscriptionsTrigger.value = true
            }
    }


}
