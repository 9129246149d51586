package lessondetail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garreno.persistence.model.LessonDetailItem
import core.AppConfig

/**
 * The lesson shown above the comments of the lesson detail and in the quiz intro: one item per lesson,
 * drawn by [binder]. Items are the same when their lessons have the same id.
 */
class LessonDetailAdapter(private val binder: LessonDetailBinder) :
    ListAdapter<LessonDetailItem, LessonDetailBinder.Holder>(DiffCallback) {

    /** The app configuration of the screen showing the list (BaseFragment.appConfig). */
    var accessManager: AppConfig? = null

    /** Where the lesson's favorite request stands; the lesson row (position 0) is redrawn when it changes. */
    enum class FavoriteRequestState { LOADING, NORMAL, FAVORITE, INITIAL_FAVORITE }

    var favoriteState: FavoriteRequestState = FavoriteRequestState.NORMAL
        private set

    fun setFavoriteState(state: FavoriteRequestState) {
        favoriteState = state
        if (itemCount > 0) notifyItemChanged(0)
    }

    override fun getItemId(position: Int): Long = getItem(position).lesson?.id?.toLong() ?: 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonDetailBinder.Holder =
        binder.createHolder(parent)

    override fun onBindViewHolder(holder: LessonDetailBinder.Holder, position: Int) =
        binder.bind(holder, getItem(position))

    private object DiffCallback : DiffUtil.ItemCallback<LessonDetailItem>() {
        override fun areItemsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem) =
            oldItem.lesson?.id == newItem.lesson?.id

        override fun areContentsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem) = oldItem == newItem
    }
}
