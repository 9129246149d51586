/*
 * Shows the downloads saved for one product, which arrives through the navigation arguments.
 * onCreateView inflates the binding, and onViewCreated fills the header, attaches the adapter and
 * starts a coroutine that observes the product's downloads from DownloadManager. Each emitted list
 * hides the loading panel and goes to the adapter. The fragment is also the adapter's click
 * listener, and it observes the view model's seen-lesson response so that its request mapping
 * stays active.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.click.DownloadClickListener
import com.garreno.app.click.DownloadsByProductAdapter
import com.garreno.app.click.DownloadsByProductFragmentArgs
import com.garreno.app.databinding.DownloadsByProductFragmentBinding
import app.util.AppUtils
import com.garreno.persistence.download.DownloadManager2 as DownloadManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadsByProductFragment : BaseFragment(), DownloadClickListener {

    private val adapter = DownloadsByProductAdapter(this)
    private val viewModel: DownloadsByProductViewModel by viewModel()

    val binding: DownloadsByProductFragmentBinding
        get() = _binding as DownloadsByProductFragmentBinding

    private val navArgs by navArgs<DownloadsByProductFragmentArgs>()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DownloadsByProductFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives each view, so it is detached here and
        // attached again in onViewCreated.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBarBinding.toolbar, navArgs.product.product_name.toString())
        binding.contentBinding.subtitle.text = getString(R.string.download_header_subtitle)
        binding.contentBinding.title.text = getString(R.string.download_header)
        binding.contentBinding.icon.setImageResource(R.drawable.ic_save)

        // The panels get 120 dp of bottom padding, converted to pixels for the current screen
        // density.
        binding.bottomBinding.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))
        binding.contentBinding.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        binding.topBinding.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        binding.recyclerView.adapter = adapter
        // getDownloadsByProduct is a suspend function, so it is called from lifecycleScope, while
        // its LiveData is bound to the view lifecycle.
        lifecycleScope.launch { observeDownloads() }

        // The empty observer still keeps switchMap active, so a value set on seenRequest reaches
        // the repository.
        viewModel.responseSeenLesson.observe(viewLifecycleOwner) {
        }
    }

    private suspend fun observeDownloads() {
        val context = requireContext()
        // A product without an id is queried as id 0.
        DownloadManager.getDownloadsByProduct(
            navArgs.product.product_id ?: 0,
            context
        ).observe(viewLifecycleOwner) { downloads ->
            // The list is loaded: the loading panel goes, as on the Downloads tab.
            binding.bottomBinding.root.visibility = View.GONE
            adapter.submitList(downloads)
        }
    }
}
