package notebook

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Note

/** One note of the notebook; a tap hands the note to [onItemClick] (ActionClickListener 21). */
class NoteViewHolder(
    itemView: View,
    val onItemClick: (Note) -> Unit
) : RecyclerView.ViewHolder(itemView)
