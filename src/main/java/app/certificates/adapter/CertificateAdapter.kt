/*
 * Shows Certificate items in a RecyclerView. Each row gets a title, an optional image and a date
 * line, and card and remove-button clicks go to the listener. ListAdapter diffs submitted lists
 * with CertificateDiffCallback. onBindViewHolder reads both the item and the shared selectedUuid,
 * and setSelectedUuid changes that value and rebinds the matching row. That row then shows its
 * loading view in place of the remove button.
 */
package app.certificates.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CertificateItemBinding
import app.util.media.formatDate
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.app.ui.main.certificates.model.Certificate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

class CertificateAdapter(private val listener: CertificateListener) :
    ListAdapter<Certificate, RecyclerView.ViewHolder>(CertificateDiffCallback()) {
    /**
     * Uuid of the one row shown as loading; null means no row is.
     */
    private var selectedUuid: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CertificateItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CertificateViewHolder(listener, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CertificateViewHolder) {
            val certificate = getItem(position)
            val uuid = selectedUuid
            with(holder.binding) {
                with(certificate) {
                    // Shown for every item except the first one
                    overlay.visibility = if (holder.bindingAdapterPosition > 0) View.VISIBLE else View.GONE

                    // Title
                    subtitle.text = productName

                    // Image
                    if (productImage.isNullOrEmpty()) {
                        // With no image URL the whole image card is hidden; otherwise the image
                        // loads, with a placeholder on error.
                        imageCard.visibility = View.GONE
                    } else {
                        imageCard.visibility = View.VISIBLE
                        lessonImg.loadImage(productImage.toString(), errorHolder = R.drawable.placeholder_image)
                    }

                    // Hide type icon
                    typeIcon.visibility = View.GONE

                    // Subtitle with the formatted date
                    lessonSubtitle.also {
                        // Rows are recycled, so the start margin is reset to 0 on every bind, and
                        // assigning the params back makes the view lay out again.
                        val params = it.layoutParams as LinearLayout.LayoutParams
                        params.marginStart = 0
                        it.layoutParams = params
                        // If conclusionAt is null, the format argument is null instead of a date
                        // string.
                        it.text = holder.itemView.context.getString(R.string.s_f_025, conclusionAt?.let { formatDate(it) })
                    }

                    // Buttons
                    removeBtn.also {
                        (it as ImageButton).setImageDrawable(
                            ContextCompat.getDrawable(card.context, R.drawable.sf_ic_delete)
                        )
                        // Both listeners read bindingAdapterPosition at click time, so they report
                        // the row's current position even after items move. The card sends overlay
                        // = true and the remove button sends overlay = false.
                        card.setOnClickListener { _ ->
                            listener.onActionClick(
                                position = holder.bindingAdapterPosition,
                                item = this,
                                overlay = true
                            )
                        }
                        it.setOnClickListener { _ ->
                            listener.onActionClick(
                                position = holder.bindingAdapterPosition,
                                item = this,
                                overlay = false
                            )
                        }
                    }

                    // Compares the string form with selectedUuid; when that is null nothing
                    // matches, so every row hides loading and shows the remove button.
                    val matches = this.uuid.toString() == uuid
                    loading.visibility = if (matches) View.VISIBLE else View.GONE
                    removeBtn.visibility = if (matches) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * force = false selects UUID and force = true clears the selection; either way only the row
     * with that UUID is rebound. For example, ("a", false) then ("a", true) shows and then hides
     * loading on row "a".
     */
    fun setSelectedUuid(UUID: String, force: Boolean) {
        selectedUuid = when {
            !force -> UUID
            else -> null
        }

        // If no item has this uuid, indexOfFirst gives -1 and no row is refreshed.
        val position = currentList.indexOfFirst { it.uuid == UUID }
        if (position >= 0) notifyItemChanged(position)
    }
}
