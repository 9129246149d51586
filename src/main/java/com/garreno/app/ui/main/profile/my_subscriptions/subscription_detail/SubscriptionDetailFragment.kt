/*
 * Shows one subscription passed in through navigation arguments: its name, status, subscription
 * date, either an expiry or a cancellation date, and its product names. All text is set once in
 * onViewCreated, with no loading or observing.
 */
package com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail

import app.subscription.args.SubscriptionDetailFragmentArgs as SubscriptionDetailArgs
import app.util.media.formatDate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSubscriptionDetailBinding

class SubscriptionDetailFragment : BaseFragment() {

    val args: SubscriptionDetailArgs by navArgs()

    /**
     * Valid only after onCreateView assigns _binding.
     */
    val binding: FragmentSubscriptionDetailBinding
        get() = _binding as FragmentSubscriptionDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentSubscriptionDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.subscription_details))

        binding.nameText.text = args.subscription.name
        binding.statusText.text = args.subscription.status

        binding.nameText.text = args.subscription.name

        // If subscribed_at is null, only the label is shown.
        binding.subscribedText.text = getString(R.string.subscribed_at_fmt) +
            args.subscription.subscribed_at?.let { formatDate(it) }.orEmpty()

        // A null or empty canceled_at means still active, so the expiry label is used with the
        // validate date; otherwise the cancellation date is shown.
        binding.dateText.text = if(args.subscription.canceled_at.isNullOrEmpty())
            // A null validate gives the expiry format an empty argument.
            getString(R.string.expires_at_fmt, args.subscription.validate?.let { formatDate(it) }.orEmpty())
        else
            getString(R.string.canceled_at_fmt, args.subscription.canceled_at?.let { formatDate(it) })


        // Builds one product name per line, ending with a newline; for products "A" and "B" the
        // text is "A\nB\n", and a null list leaves it empty.
        var products = ""

        args.subscription.products?.forEach {
            products += "${it.name}\n"
        }

        binding.productsText.text = products



    }

}
