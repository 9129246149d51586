package profile

import androidx.recyclerview.widget.RecyclerView
import adapters.ProfileMenuListener
import app.listeners.ActionClickListener
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import databinding.ItemProfileMenuBinding

/**
 * A row of the profile menu: the entry's icon and title; a click opens the entry through
 * ActionClickListener (action 18) from [listener], the profile screen.
 */
class ProfileMenuViewHolder(
    @JvmField val binding: ItemProfileMenuBinding,
    @JvmField val listener: ProfileMenuListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProfileMenuItem) {
        binding.icon.setImageResource(item.icon)
        binding.title.setText(item.title)
        binding.root.setOnClickListener(ActionClickListener(18, this, item))
    }
}
