package app.certificates.adapter

import com.garreno.app.ui.main.certificates.model.Certificate

/**
 * What CertificateAdapter reports (the first commit uses it but does not hold it): a tap on the
 * card (overlay = true) or on the row's button (overlay = false), at the row's current position.
 */
interface CertificateListener {
    /** Either tap downloads the certificate (CertificatesFragment), then opens and shares it. */
    fun onActionClick(position: Int, item: Certificate, overlay: Boolean) = startDownload(item)

    fun startDownload(certificate: Certificate)
}

/** Rows are the same certificate when their uuid matches; their content when the whole item is equal. */
class CertificateDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Certificate>() {
    override fun areItemsTheSame(oldItem: Certificate, newItem: Certificate) = oldItem.uuid == newItem.uuid
    override fun areContentsTheSame(oldItem: Certificate, newItem: Certificate) = oldItem == newItem
}

/** A certificate row: holds its binding for CertificateAdapter. */
class CertificateViewHolder(
    val listener: CertificateListener,
    val binding: app.ui.binding.CertificateItemBinding
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
