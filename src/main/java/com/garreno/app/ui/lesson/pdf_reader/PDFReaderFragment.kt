/*
 * Shows a lesson's or attachment's PDF in a pager, from a file already on disk or else from a
 * download started through the view model. onViewCreated chooses the source: a download item whose
 * status is 3 is read from its local path, and anything else goes to downloadPdfIfNeeded, whose
 * result comes back through cachedFile. Every path to the pager goes through showPdf, which posts
 * its work on the main handler. The orientation listener is created in onResume, and onStop
 * disables it and clears any pending handler work.
 */
package com.garreno.app.ui.lesson.pdf_reader

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener.ORIENTATION_UNKNOWN
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.navigation.NavigationBackCallback
import app.navigation2.LessonOrientationListener
import app.pdf.NavigationClickListener
import app.pdf.PageAdapter
import app.pdf.PdfReaderFragmentArgs
import app.pdf.PdfReaderListener
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PdfReaderFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Lesson
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class PDFReaderFragment : BaseFragment(), PdfReaderListener {

    /**
     * Created only while null in onResume and set back to null in onStop, so each start–stop cycle
     * enables at most one listener.
     */
    private var orientationListener: LessonOrientationListener? = null
    private val navArgs by navArgs<PdfReaderFragmentArgs>()
    private val lesson: Lesson? by lazy { navArgs.lesson }

    private val viewModel: PDFReaderViewModel by viewModel()

    @JvmField var pdfViewer: PageAdapter? = null
    /**
     * Bound to the main looper, so the work that showPdf posts touches views on the UI thread;
     * onStop removes everything still queued here.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var pendingOrientation = ORIENTATION_UNKNOWN

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started; any returning result, whatever its code, resets loadingState to
     * false.
     */
    private val settingsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadingState.value = false
        }

    /**
     * Usable only after onCreateView has set _binding; reading it earlier makes the cast fail.
     */
    val binding: PdfReaderFragmentBinding
        get() = _binding as PdfReaderFragmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PdfReaderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The cached page bitmaps belong to the pager that goes away with this view, so they are
        // dropped before the view is torn down.
        pdfViewer?.pageCache?.bitmaps?.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps a resume that is not preceded by onStop from stacking a second
        // enabled listener.
        if (orientationListener == null) {
            orientationListener =
                LessonOrientationListener(this, requireContext(), 1).apply { enable() }
        }
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onStop() {
        // Passing null removes every pending callback, so a queued showPdf cannot touch the
        // binding after the fragment stops.
        handler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadingLayout.secondView.setText(getString(R.string.message_loading_book))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, NavigationBackCallback(this, 6))

        binding.errorLayout.extraView.setOnClickListener(NavigationClickListener(this, 0))
        binding.secondFab.setOnClickListener(NavigationClickListener(this, 1))
        binding.firstFab.setOnClickListener(NavigationClickListener(this, 2))

        // A null path hides the loading layout and shows the error layout; any other value is
        // opened as a local file.
        viewModel.cachedFile.observe(viewLifecycleOwner) { path ->
            if (path == null) {
                binding.loadingLayout.linearRoot.visibility = View.GONE
                binding.errorLayout.linearRoot.visibility = View.VISIBLE
            } else {
                showPdf(path.toString())
            }
        }

        viewModel.responseSeenLesson.observe(viewLifecycleOwner) { _ ->

        }

        with(binding.toolbarLayout.toolbar) {
            setupToolbar(this, navArgs.title.toString())
        }

        // A null lesson or a null favorite leaves loadingState unchanged.
        lesson?.favorite?.let { isFavorite ->
            viewModel.loadingState.value = isFavorite
        }

        // Check if the PDF is already downloaded
        val file = navArgs.downloadItem
        // Only a download item with status 3 is read from disk; a missing item or any other status
        // starts a download instead.
        if (file != null && file.download_status == 3) {
            if (navArgs.isAttachment){
                // If the attachment or its path is null, toString yields the text "null", which is
                // then checked as a file name.
                val path = navArgs.attachment?.filePath.toString()
                if (File(path).exists()) {
                    showPdf(path)
                } else {
                    showDownloadError()
                }
            } else {
                if (File(navArgs.downloadItem?.download_path.toString()).exists()) {
                    showPdf(navArgs.downloadItem?.download_path.toString())
                } else {
                    showDownloadError()
                }
            }
        } else {
            downloadPdfIfNeeded()
        }
    }


    /**
     * navArgs.fileUrl takes precedence over lesson.file; when both are null nothing is launched
     * and the loading layout stays up.
     */
    fun downloadPdfIfNeeded() {
        // Get file URI as either an attachment or lesson
        val fileUrl = if (navArgs.fileUrl != null)
            navArgs.fileUrl
        else
            if (lesson != null) lesson?.file else null

        fileUrl?.let {
            // Launched in lifecycleScope, so the download is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch { viewModel.downloadPDF(it) }
        }
    }

    fun showPdf(path: String) {
        // A zero delay still defers the work to a later pass of the main loop, and that deferred
        // work can be cancelled by onStop.
        handler.postDelayed({
            binding.errorLayout.linearRoot.visibility = View.GONE
            binding.loadingLayout.linearRoot.visibility = View.GONE

            // The fragment is set as the adapter's cacheHolder before the adapter is attached to
            // the pager.
            pdfViewer = PageAdapter(requireContext(), path).also { it.cacheHolder = this; binding.pager.adapter = it }
        }, 0)
    }

    private fun showDownloadError() {
        (requireActivity() as MainActivity).hideLoading()
        // Try again calls downloadPdfIfNeeded, so a missing local file leads to a fresh download
        // from the URL instead of a second check on disk.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.message_home_message_one_title))
            .setMessage(getString(R.string.message_file_not_downloaded))
            .setPositiveButton(getString(R.string.label_try_again)) { _, _ ->
                downloadPdfIfNeeded()
            }
            .show()
    }

    /**
     * MainActivity shows no loading state of its own (the reader has its loadingLayout), so there is
     * nothing to hide there before the error dialog.
     */
    private fun MainActivity.hideLoading() = Unit

    companion object {
        const val INDEX_DEFAULT = 0
    }
}
