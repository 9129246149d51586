package profile

import androidx.recyclerview.widget.RecyclerView
import adapters.ProfileActions
import app.listeners.ActionClickListener
import com.garreno.persistence.model.CustomButton
import com.google.android.material.button.MaterialButton

/**
 * One of the profile's custom buttons (configs features.profile_buttons): its title; a click runs
 * the button's action through ActionClickListener (action 17) from [listener], the profile screen.
 */
class CustomButtonViewHolder(
    @JvmField val button: MaterialButton,
    @JvmField val listener: ProfileActions?
) : RecyclerView.ViewHolder(button) {

    fun bind(item: CustomButton) {
        button.text = item.title
        button.setOnClickListener(ActionClickListener(17, this, item))
    }
}
