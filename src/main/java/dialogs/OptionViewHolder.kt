package dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One option cell of the bottom sheet's grid; a tap goes to [listener] (ActionClickListener 4). */
class OptionViewHolder(
    itemView: View,
    val listener: OptionSelectionListener?
) : RecyclerView.ViewHolder(itemView)
