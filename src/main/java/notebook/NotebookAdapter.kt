/*
 * NoteDiff compares rows: the same id means the same row, and equals decides whether that row must
 * be bound again. Submitting an updated list therefore redraws only the notes that changed. Each
 * bind fills the title and subtitle from the note and attaches a click listener for that note.
 */
package notebook

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listeners.ActionClickListener
import com.garreno.app.R
import com.garreno.persistence.model.Note

/**
 * The notebook's list (NotebookFragment): one row per note with its lesson's name and its text; a
 * tap hands the note to [listener] (ActionClickListener 21).
 */
class NotebookAdapter(
    private val listener: (Note) -> Unit
) : ListAdapter<Note, NoteViewHolder>(NoteDiff) {

    /**
     * Each holder gets the adapter's listener once, and its note is attached at every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
        return NoteViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = getItem(position)
        // A null lesson name or annotation becomes empty text.
        holder.itemView.findViewById<TextView>(R.id.title)!!.text = note.lesson_name.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.subtitle)!!.text = note.annotation.orEmpty()
        // The click listener is replaced on every bind, so a recycled row never hands on the note
        // it showed before.
        holder.itemView.setOnClickListener(ActionClickListener(21, holder, note))
    }

    private object NoteDiff : DiffUtil.ItemCallback<Note>() {
        /**
         * A note with the same id counts as the same row, moved or changed, and is not removed and
         * inserted again.
         */
        override fun areItemsTheSame(oldItem: Note, newItem: Note) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem
    }
}
