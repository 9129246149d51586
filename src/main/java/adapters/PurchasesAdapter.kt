package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ItemPurchaseBinding
import com.garreno.persistence.model.Product

/** The products the user bought, one row each with the product's name and description. */
class PurchasesAdapter(diffCallback: PurchaseDiffCallback) :
    ListAdapter<Product, PurchasesAdapter.PurchaseViewHolder>(diffCallback) {

    class PurchaseViewHolder(val binding: ItemPurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PurchaseViewHolder(
        ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val product = getItem(position)
        holder.binding.nameText.text = product.name ?: ""
        holder.binding.descriptionText.text = product.description ?: ""
    }
}
