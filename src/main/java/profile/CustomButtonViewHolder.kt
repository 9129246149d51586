package profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One custom button of the profile; a tap runs its action on [listener], the profile screen (ActionClickListener 17). */
class CustomButtonViewHolder(
    itemView: View,
    val listener: Any?
) : RecyclerView.ViewHolder(itemView)
