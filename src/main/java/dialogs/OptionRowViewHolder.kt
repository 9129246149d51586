package dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One option row of the bottom sheet's list; a tap goes to [listener] (ActionClickListener 5). */
class OptionRowViewHolder(
    itemView: View,
    val listener: OptionSelectionListener?
) : RecyclerView.ViewHolder(itemView)
