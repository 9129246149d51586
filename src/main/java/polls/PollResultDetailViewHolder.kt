package polls

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ActionListener

/** One poll option of the post detail; a tap votes through [listener] (ActionClickListener 9). */
class PollResultDetailViewHolder(
    itemView: View,
    val listener: ActionListener?
) : RecyclerView.ViewHolder(itemView)
