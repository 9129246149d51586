package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garreno.app.R
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import databinding.ItemProfileMenuBinding
import profile.ProfileMenuViewHolder

/**
 * The profile menu (my list, my activity, notebook, certificates, subscriptions, purchases); each
 * row's click reaches [listener].
 */
class MainMenuAdapter(private val listener: ProfileMenuListener?) :
    ListAdapter<ProfileMenuItem, ProfileMenuViewHolder>(SameEntry) {

    /** An entry appears once, so its ordinal is a stable id. */
    override fun getItemId(position: Int): Long = getItem(position).ordinal.toLong()

    override fun getItemViewType(position: Int): Int = R.layout.item_profile_menu

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileMenuViewHolder(
        ItemProfileMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    )

    override fun onBindViewHolder(holder: ProfileMenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object SameEntry : DiffUtil.ItemCallback<ProfileMenuItem>() {
        override fun areItemsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem) = oldItem == newItem
    }
}
