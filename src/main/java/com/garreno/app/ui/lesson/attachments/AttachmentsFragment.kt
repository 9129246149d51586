/*
 * Shows a lesson's attachments in a list and opens the one the user picks. The lesson and its
 * download record come from the navigation arguments, and the adapter calls back into
 * openAttachment. When the lesson's download is complete and the attachment has a local path, the
 * local file is tried first. If that fails, or no local copy applies, the attachment's remote
 * address is opened through a system chooser.
 */
package com.garreno.app.ui.lesson.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import app.attachments.AttachmentAdapter
import app.attachments.AttachmentListener
import attachmentsnav.AttachmentsFragmentArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAttachmentsBinding
import com.garreno.persistence.model.Attachment
import app.util.media.openFile
import android.content.Intent
import android.net.Uri
import java.io.File

class AttachmentsFragment : BaseFragment(), AttachmentListener {

    val attachmentsAdapter = AttachmentAdapter(this)
    private val navArgs by navArgs<AttachmentsFragmentArgs>()
    val lesson by lazy { navArgs.lesson }
    val downloadItem by lazy { navArgs.downloadItem }
    /**
     * Computed once per fragment instance. A null downloadItem makes this false, so only remote
     * addresses are used.
     */
    val isLessonDownloaded: Boolean by lazy {
        // Status 3 marks a completed download
        downloadItem?.download_status == 3
    }

    private val binding: FragmentAttachmentsBinding
        get() = _binding as FragmentAttachmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentAttachmentsBinding.inflate(inflater, container, false).also {
            _binding = it
        }
        return view.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives each view, so it is detached here to let
        // the old list view go.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.attachments))

        binding.list.apply {
            adapter = attachmentsAdapter
            itemAnimator = DefaultItemAnimator()
        }

        attachmentsAdapter.submitList(lesson.attachments)
    }

    override fun openAttachment(attachment: Attachment) {
        // A path is only trusted for a lesson that is fully downloaded.
        if (isLessonDownloaded && !attachment.filePath.isNullOrEmpty()) {
            attachment.filePath?.also {
                val file = File(it)
                // True means the local file was opened. False falls through to the remote address
                // below.
                if (requireContext().openFile(file)) return
            } ?: return
        }
        // A null remote address does nothing, so the tap has no effect.
        attachment.file?.also { startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)) }
    }
}
