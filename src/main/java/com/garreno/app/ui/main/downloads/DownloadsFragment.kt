/*
 * Shows the user's downloads as a list grouped by product, with a header built from the download
 * limit and validity in appConfig. onViewCreated fills the header, pads the panels and attaches
 * the adapter, then starts observeDownloads each time the view is resumed. observeDownloads first
 * calls DownloadManager2.checkInvalidDownloads, then observes the downloads LiveData. Each
 * emission either hides the header and submits one DownloadsByProduct per product, or shows the
 * header and submits an empty list. The adapter is a fragment field that outlives each view and is
 * detached in onDestroyView.
 */
package com.garreno.app.ui.main.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadsByProduct
import downloads.DownloadsAdapter
import downloads.DownloadsNavigation
import settings.ui.OrdersViewModel as SettingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.dpToPx
import com.garreno.persistence.download.downloadsLiveData

class DownloadsFragment : BaseFragment(), DownloadsNavigation {

    /**
     * Created with this fragment as its DownloadsNavigation and kept across view recreation, not
     * rebuilt per view.
     */
    val adapter: DownloadsAdapter = DownloadsAdapter(this)

    private val settingsViewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeTransitions()
    }

    /**
     * The cast runs on every access, so this only works once onCreateView has stored the inflated
     * binding in _binding.
     */
    private val binding get() = _binding as DownloadsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DownloadsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching unregisters the RecyclerView from the longer-lived adapter, so the adapter no
        // longer points back at the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.downloads))

        // The count both picks the plural form and fills its placeholder, e.g. 1 gives the
        // singular text.
        val totalDownloads = resources.getQuantityString(R.plurals.downloads_count, appConfig.maxDownloads, appConfig.maxDownloads)
        val validCount = resources.getQuantityString(R.plurals.valid_downloads_text, appConfig.downloadValidity, appConfig.downloadValidity)
        binding.header.subtitle.setText(getString(R.string.total_downloads))
        binding.header.title.setText(getString(R.string.header_downloads_title,totalDownloads, validCount))
        binding.header.icon.setImageResource(R.drawable.ic_download_fill)
        binding.bottomPanel.root.setPadding(0,0,0, dpToPx(120))
        binding.header.root.setPadding(0,0,0, dpToPx(120))
        binding.topPanel.root.setPadding(0,0,0, dpToPx(120))
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Reruns the block on every resume of the view and cancels it when the view drops
            // below RESUMED, so the check and the observer registration repeat per resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeDownloads()
            }
        }
    }

    suspend private fun observeDownloads() {
        val context = requireContext()
        val uniqueId = appConfig.downloadValidity
        DownloadManager2.checkInvalidDownloads(uniqueId,context)

        val downloads = DownloadManager2.downloadsLiveData(requireContext())

        downloads.observe(viewLifecycleOwner) {
            // Hidden on every emission, whether or not there are downloads.
            binding.bottomPanel.root.visibility = View.GONE

            // Null and empty both count as having no downloads: the header is shown and the
            // adapter list is emptied.
            if (!it.isNullOrEmpty()) {

                binding.header.root.visibility = View.GONE

                // One adapter entry per product, holding all of its downloads
                val groupedMap = mutableListOf<DownloadsByProduct>()
                // groupBy keeps keys in first-seen order and never yields an empty group, so index
                // 0 exists; downloads for products A, B, A give two entries, A with two downloads
                // and B with one.
                it.groupBy { it.product_id }.forEach { map ->
                    groupedMap.add(
                        DownloadsByProduct(
                            title = map.value[0].product_name,
                            product_id = map.key,
                            thumbUrl = map.value[0].product_thumb,
                            coverUrl = map.value[0].product_image,
                            downloads = map.value.toMutableList()
                        )
                    )
                }

                adapter.submitList(groupedMap)
            } else {
                binding.header.root.visibility = View.VISIBLE
                adapter.submitList(emptyList())
            }
        }
    }
}
