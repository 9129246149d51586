/*
 * Binds lessons into home cards through a diffing list adapter with one view type and a
 * LessonViewHolder that carries the adapter, listener and binding. Each bind sizes the card from
 * availableWidth, fills and tints the title and subtitle, and sets the progress bar, status icon
 * and check mark from the lesson's fields. Tapping the card passes the bound lesson to the
 * listener.
 */
package ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import L6.LessonInteraction as LessonListener
import androidx.core.content.res.ResourcesCompat
import lessons.LessonDiffCallback
import app.ui.binding.HomeLessonCardBinding
import app.util.media.*
import util.CollectionUtils
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import kotlin.math.min

class LessonAdapter(
   val listener: LessonListener,
   val availableWidth: Int
) : ListAdapter<Lesson, RecyclerView.ViewHolder>(LessonDiffCallback()) {


   /**
    * Offsets the lesson id by 4000, so id 12 gives 4012 and a null id gives 4000.
    */
   override fun getItemId(position: Int): Long {
      val itemId = (currentList[position] as Lesson).id
      return ((itemId ?: 0) + 4000).toLong()
   }

   override fun getItemViewType(position: Int): Int {
      return R.layout.item_home_lesson
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = HomeLessonCardBinding.inflate(
         LayoutInflater.from(parent.context),
         parent,
         false
      )

      return LessonViewHolder(this, listener, binding)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is LessonViewHolder) {
         val item = getItem(position)
         val binding = holder.binding

         // Set on every bind so a recycled holder opens the lesson now at this position; with a
         // null listener the tap does nothing.
         binding.root.setOnClickListener { holder.listener?.openLessonTransition(item) }

         // Card width: available width divided by the float value of the dimen resource
         val imageWidth = holder.adapter.availableWidth /
            ResourcesCompat.getFloat(holder.itemView.context.resources, R.dimen.home_header_height)

         val card = binding.card

         var layoutParams = card.layoutParams as ConstraintLayout.LayoutParams

         // Zero height and no max height leave the height to constraints; width is the computed
         // share capped at 280dp, e.g. availableWidth 1000 px over a float of 2.5 gives 400 px
         // unless 280dp is smaller.
         layoutParams.matchConstraintMaxHeight = 0
         layoutParams.height = 0.dpToPx()
         layoutParams.width = min(CollectionUtils.roundToInt(imageWidth), 280.dpToPx())

         card.layoutParams = layoutParams

         // Posted so the image loads after the new layout params are applied.
         card.post { binding.thumb.loadImage("${item.thumb}", ImageView.ScaleType.CENTER_CROP, R.drawable.placeholder_product) }

         val media = item.name

         binding.subtitle.text = media

         val caption = item.getLessonSummary(holder.itemView.context)

         // A null percentage counts as 0, which hides the progress bar.
         val progress = item.percent_seen ?: 0

         val typeLabel = item.getLessonTypeLabel(holder.itemView.context)
         // Type label 'Quiz' with caption '3 parts' gives 'Quiz - 3 parts'; an empty caption
         // leaves the label alone.
         val name = if (caption.isNotEmpty()) "$typeLabel - $caption" else typeLabel

         binding.title.text = name

         val label = binding.subtitle

         label.setTextColor(
            ContextCompat.getColor(
               binding.root.context,
               if (item.isWaiting()) R.color.teal_200 else R.color.brand_primary
            )
         )

         binding.title.setTextColor(
            ContextCompat.getColor(
               binding.root.context,
               if (item.isWaiting()) R.color.teal_200 else R.color.caption_primary
            )
         )

         binding.progressSeen.apply {
            visibility = if (progress > 0) View.VISIBLE else View.GONE
            this.progress = progress
         }

         binding.statusIcon.apply {
            // Update visibility
            visibility =
               if (CollectionUtils.isStatusVisible(item)) View.VISIBLE
               else View.GONE

            // Any other action type, including a null action, shows the create icon.
            setImageResource(
               if (item.action?.type == "WAITING")
                  R.drawable.ic_clock
               else R.drawable.ic_create_24dp
            )
         }

         // Only an explicit true shows the check mark.
         binding.checkIcon.visibility =
            if (item.lesson_seen == true) {
               View.VISIBLE
            } else {
               View.GONE
            }
      }
   }
}
