/*
 * Shows a product's name, short description and HTML-rendered full description, all taken from the
 * product in the navigation arguments. The binding is inflated in onCreateView and read through a
 * casting getter. That getter only works after _binding is set. Each time the screen is shown,
 * onCreate and onResume report it to CollectionUtils, and onStop resets the status bar color.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentProductDescriptionBinding
import app.ui.productdetail.ProductDescriptionFragmentArgs
import utils.CollectionUtils

class ProductDescriptionFragment : BaseFragment() {

    private val navArgs: ProductDescriptionFragmentArgs by navArgs()

    /**
     * This cast throws if it is read before onCreateView sets _binding, or if _binding holds a
     * different binding type.
     */
    val binding: FragmentProductDescriptionBinding
        get() = _binding as FragmentProductDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CollectionUtils.notifyFragmentShown(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        CollectionUtils.notifyFragmentShown(this)
    }

    override fun onStop() {
        super.onStop()

        // Restore the default status bar color when leaving this screen.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.txtColorBlueXLight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            binding.appBar.toolbar,
            getString(R.string.title_product_details)
        )

        // The FROM_HTML_MODE_LEGACY overload exists only from API 24 (N). Older devices use the
        // single-argument form, and a null description renders as empty text.
        binding.description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                navArgs.product.description ?: "",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(navArgs.product.description ?: "")
        }

        binding.name.text = navArgs.product.name
        binding.shortDesc.text = navArgs.product.short_desc

        // Hides the short description when it is null or empty, so no blank view takes up space.
        binding.shortDesc.isVisible = !navArgs.product.short_desc.isNullOrEmpty()

    }
}
