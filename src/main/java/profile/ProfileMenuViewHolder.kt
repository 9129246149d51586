package profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One entry of the profile menu; a tap opens it from [listener], the profile screen (ActionClickListener 18). */
class ProfileMenuViewHolder(
    itemView: View,
    val listener: Any?
) : RecyclerView.ViewHolder(itemView)
