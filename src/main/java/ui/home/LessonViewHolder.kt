package ui.home

import L6.LessonInteraction
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeLessonCardBinding

/**
 * One lesson card of a home category row; listener is the home screen (null: taps do nothing).
 */
class LessonViewHolder(
    val adapter: LessonAdapter,
    val listener: LessonInteraction?,
    val binding: HomeLessonCardBinding
) : RecyclerView.ViewHolder(binding.root)
