/*
 * Shows a list of custom buttons. Each row inflates one MaterialButton and hands it, with the
 * listener, to CustomButtonViewHolder, which is bound to the item at its position. SameButton
 * diffs list updates.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garreno.app.R
import com.garreno.persistence.model.CustomButton
import com.google.android.material.button.MaterialButton
import profile.CustomButtonViewHolder

/**
 * The profile's custom buttons from the configs, under the menu; each click reaches [listener].
 */
class CustomButtonsAdapter(private val listener: ProfileActions?) :
    ListAdapter<CustomButton, CustomButtonViewHolder>(SameButton) {

    /** Ids above the menu entries' ordinals and below the wrapper rows' ids. */
    override fun getItemId(position: Int): Long = BUTTON_ID_BASE + position

    /**
     * Every row returns the same view type, the layout id itself, so any holder can be recycled
     * for any position.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_profile_button

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CustomButtonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_profile_button, parent, false) as MaterialButton,
        listener
    )

    override fun onBindViewHolder(holder: CustomButtonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object SameButton : DiffUtil.ItemCallback<CustomButton>() {
        /**
         * Buttons with equal titles count as the same row. A change in any other field is a
         * content change and rebinds that row.
         */
        override fun areItemsTheSame(oldItem: CustomButton, newItem: CustomButton) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: CustomButton, newItem: CustomButton) = oldItem == newItem
    }

    companion object {
        /**
         * Example: the button at position 3 gets item id 1003.
         */
        const val BUTTON_ID_BASE = 1_000L
    }
}
