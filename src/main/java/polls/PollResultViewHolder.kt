package polls

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ActionListener

/** One poll option of a feed post; a tap votes through [listener] (ActionClickListener 8). */
class PollResultViewHolder(
    itemView: View,
    val listener: ActionListener?
) : RecyclerView.ViewHolder(itemView)
