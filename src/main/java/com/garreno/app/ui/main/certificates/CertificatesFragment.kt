/*
 * Shows the user's certificates and lets each one be downloaded and opened. When the view is
 * created, it attaches the adapter, observes three view-model streams and sets certificatesRequest
 * to true to start a load; the retry button sets it again. The SUCCESS, ERROR and LOADING states
 * switch the panels, and only SUCCESS feeds the adapter. startDownload marks the item with false,
 * posts a 30-second timeout kept by uuid, and then asks the view model to download. A uuid
 * arriving on shareCertificateResponse marks the item with true and cancels its timeout, and a
 * path on downloadResponse opens the file.
 */
package com.garreno.app.ui.main.certificates

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.certificates.adapter.CertificateAdapter
import app.certificates.adapter.CertificateListener
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class CertificatesFragment : BaseFragment(), CertificateListener {

    /**
     * Resolved lazily through Koin's viewModel delegate, so it outlives view recreation.
     */
    private val viewModel: CertificatesViewModel by viewModel()
    /**
     * Created once per fragment and reused across views; onDestroyView detaches it from the list.
     */
    private val certificateAdapter = CertificateAdapter(this)
    /**
     * Bound to the main looper so timeout runnables touch the adapter on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pending timeouts keyed by uuid; an entry leaves when its timeout fires or its share response
     * arrives.
     */
    private val timeouts = HashMap<Any?, Runnable>()

    /**
     * The cast throws if _binding is null, so use only after onCreateView has stored it.
     */
    val binding: DownloadsFragmentBinding
        get() = _binding as DownloadsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides along the Y axis, forward on enter and backward on return, 300 ms each.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DownloadsFragmentBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached to let the old RecyclerView go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.label_certificates))
        binding.bottomPanel.root.apply {
            setPadding(0, 0, 0, AppUtils.dpToPx(120))
        }

        binding.recyclerView.adapter = certificateAdapter

        binding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
        }

        lifecycleScope.launch {
            // Scoped to viewLifecycleOwner, so observers stop with the view and are not duplicated
            // when it is recreated.
            viewModel.responseCertificates.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.bottomPanel.root.visibility = View.GONE
                        binding.topPanel.root.visibility = View.GONE
                        // Unlike the other states, SUCCESS leaves the header's visibility
                        // unchanged.
                        certificateAdapter.submitList(resource.data)
                    }

                    Status.ERROR -> {
                        binding.bottomPanel.root.visibility = View.GONE
                        binding.topPanel.root.visibility = View.VISIBLE
                        binding.header.root.visibility = View.GONE
                    }

                    Status.LOADING -> {
                        binding.bottomPanel.root.visibility = View.VISIBLE
                        binding.topPanel.root.visibility = View.GONE
                        binding.header.root.visibility = View.GONE
                    }
                }
            }

            viewModel.downloadResponse.observe(viewLifecycleOwner) { filePath ->
                val file = filePath?.let { File(filePath) }

                file?.let { AppUtils.openFile(requireContext(), it) }
            }

            viewModel.shareCertificateResponse.observe(viewLifecycleOwner) { uuid ->
                uuid?.let {
                    certificateAdapter.setSelectedUuid(uuid, true)
                    // Without this, the timeout would still fire later; if no entry exists, remove
                    // returns null and nothing is cancelled.
                    timeouts.remove(uuid)?.let { handler.removeCallbacks(it) }
                }
            }
        }

        binding.topPanel.button.setOnClickListener { viewModel.certificatesRequest.value = true }

        viewModel.certificatesRequest.value = true
    }

    override fun startDownload(certificate: Certificate) {
        // Items lacking a url or uuid get no marking, timeout or request.
        if (certificate.url == null || certificate.uuid == null) return

        certificateAdapter.setSelectedUuid(certificate.uuid, false)

        // Clears the loading state if the download does not finish in time.
        val mRunnable = Runnable {
            certificateAdapter.setSelectedUuid(certificate.uuid, true)
            timeouts.remove(certificate.uuid)
        }

        // Each item's timeout is kept by uuid, so a finished download cancels only its own
        // 30-second timeout.
        timeouts[certificate.uuid] = mRunnable
        // For example, a download started at 0 s with no share response by 30 s is reset by the
        // runnable.
        handler.postDelayed(mRunnable, 30000L)

        viewModel.downloadCertificate(certificate.url, certificate.uuid)
    }
}
