package lessondetail

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.LessonDetailItem

/**
 * Draws a lesson of the lesson detail list (LessonDetailAdapter): its name and its description, which
 * the back end sends as HTML.
 */
class LessonDetailBinder {
    /** The row of one lesson, item_lesson_detail. */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = checkNotNull(view.findViewById<TextView>(R.id.lesson_name))
        val description: TextView = checkNotNull(view.findViewById<TextView>(R.id.lesson_description))
    }

    fun createHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lesson_detail, parent, false))

    fun bind(holder: Holder, item: LessonDetailItem) {
        val lesson = item.lesson
        holder.name.text = lesson?.name.orEmpty()
        val description = lesson?.description
        // A lesson without a description shows no empty text block under its name.
        holder.description.visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.description.text =
            if (description.isNullOrBlank()) "" else Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
    }
}
