/*
 * Serves as one click listener for several lesson, favorite and community tag buttons, with the
 * behavior chosen by an integer mode. Three untyped fields carry the objects each mode needs, and
 * each branch casts them to the types it expects, so the caller must pair mode and arguments
 * correctly. The two secondary constructors fix that pairing for the product-detail download (mode
 * 5, handled by the else branch) and for marking a lesson finished (mode 1). The other branches
 * start a lesson download, add or remove a favorite, select a tag, or open a tag's posts.
 */
package app.navigation2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.actions.SelectedTagViewHolder
import app.navigation.actions.TagActionViewHolder
import app.observers.FinishAnimationRunnable
import app.ui.binding.LessonDetailBinding
import app.ui.binding.PageItemBinding
import app.ui.binding.TextPairBinding
import app.ui.productdetail.LessonAdapter
import app.ui.productdetail.LessonViewHolder
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.utils.navigation.NavigationResult
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.google.android.material.transition.MaterialSharedAxis

class MultiActionClickListener : View.OnClickListener {

    val mode: Int
    /**
     * These fields hold different types in each mode; for example, primary is a LessonDetailItem
     * in modes 0 and 2 but a CommunityTag in mode 3.
     */
    val primary: Any?
    val secondary: Any?
    val payload: Any?

    // The meaning of primary, secondary and payload depends on the mode
    constructor(primary: Any?, mode: Int, payload: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
        this.payload = payload
    }

    /**
     * Maps holder to primary, adapter to secondary and lesson to payload, matching the casts in
     * the else branch.
     */
    constructor(holder: LessonViewHolder, adapter: LessonAdapter, lesson: Lesson?) : this(
        mode = 5,
        primary = holder,
        secondary = adapter,
        payload = lesson
    )

    /**
     * The FavoriteHolder goes into primary, which is where mode 1 reads its holder from.
     */
    constructor(item: Lesson?, callback: CommunityCallback, binding: FavoriteHolder) : this(
        mode = 1,
        primary = binding,
        secondary = callback,
        payload = item
    )

    override fun onClick(view: View) {
        when (mode) {
            // Starts a download of the lesson unless it is already queued or downloading
            0 -> {
                val item = primary as LessonDetailItem
                val lesson = payload as Lesson?
                val callback = secondary as CommunityCallback
                val downloadItem = item.downloadItem
                // Status values 0 and 1 block the click. A null downloadItem passes both checks,
                // so a lesson with no download record starts downloading; status 2, for example,
                // also passes.
                if (lesson != null && downloadItem?.download_status != 1 && downloadItem?.download_status != 0) {
                    callback.target?.let { target ->
                        val fragment = target as LessonDetailFragment
                        (fragment.requireActivity() as MainActivity).startDownload(fragment.validDownloadCount, lesson)
                    }
                }
            }
            // Marks the lesson as finished and shows the progress before the finish animation
            1 -> {
                val holder = primary as FavoriteHolder
                val callback = secondary as CommunityCallback
                val item = payload as Lesson?
                if (item != null) {
                    val ctx = callback.binding.rootView.context
                    // lesson_seen is a nullable flag, so both null and false count as not seen,
                    // and a lesson already seen does nothing.
                    if (item.lesson_seen != true) {
                        val currentList = holder.currentList
                        val lesson = currentList.firstOrNull()?.lesson
                        // The flag is set on the first entry of the holder's list, not on item; an
                        // empty list changes nothing.
                        lesson?.lesson_seen = true
                        val content = callback.binding.lessonDetail as LessonDetailBinding

                        val playerView = content.imgFinish
                        playerView.visibility = View.GONE
                        val imageView = content.txtFinish
                        imageView.visibility = View.GONE
                        val duration = content.finishProgress
                        // Swaps the finish icon and text for the progress indicator, which stays
                        // visible until the posted runnable runs.
                        duration.visibility = View.VISIBLE

                        // Posting to the main looper keeps the follow-up work on the UI thread,
                        // and the 700 ms delay lets the progress indicator show first.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(FinishAnimationRunnable(
                            callback, 25, item, ctx
                        ), 700L)
                    }
                }
            }
            // Adds or removes the lesson as a favorite depending on the adapter's request state
            2 -> {
                val item = primary as LessonDetailItem
                val holder = payload as FavoriteHolder
                val callback = secondary as CommunityCallback
                val lesson = item.lesson
                val lessonId = lesson?.id ?: return
                // Branches on the enum ordinal, so reordering the enum changes behavior: ordinal 1
                // sends a favorite request, 2 or 3 sends a delete, and 0 or any other ordinal does
                // nothing.
                when (holder.favoriteState.ordinal) {
                    1 -> {
                        callback.target?.let { fragRef ->
                            (fragRef as LessonDetailFragment).commentViewModel.favoriteRequest.value = lessonId.toString()
                        }
                    }
                    2, 3 -> {
                        callback.target?.let { fragRef ->
                            (fragRef as LessonDetailFragment).commentViewModel.deleteFavoriteRequest.value = lessonId.toString()
                        }
                    }
                }
            }
            // Selects a tag that is not selected yet
            3 -> {
                val lesson = primary as CommunityTag
                val item = payload as TextPairBinding
                val callback = secondary as SelectedTagViewHolder
                // null counts as unselected, so only an explicit true skips the selection.
                if (lesson.isSelected != true) {
                    // Stopping the list's scroll first keeps a fling from carrying on while the
                    // selection changes.
                    val recycler = item.second.parent as RecyclerView
                    recycler.stopScroll()
                    callback.listener?.let { l ->
                        val position = callback.bindingAdapterPosition
                        (l as CommunityFragment).selectTag(lesson)
                    }
                }
            }
            // Opens the posts of a tag
            4 -> {
                val binding = primary as PageItemBinding
                val callback = payload as TagActionViewHolder
                val tag = secondary as CommunityTag
                val layoutManager = (binding.tagText as AppCompatTextView).parent as RecyclerView
                layoutManager.stopScroll()
                callback.listener?.let { l ->
                    val position = callback.bindingAdapterPosition
                    val fragment = l as CommunityFragment
                    // A stale navigation_result is removed only for tags with an id; tags without
                    // one still get the transitions and open their posts.
                    tag.id?.let {
                        // Clear navigation result
                        val backStackEntry = fragment.navController.currentBackStackEntry
                        backStackEntry?.let { entry ->
                            val handle = entry.savedStateHandle
                            val result = handle.remove<NavigationResult>("navigation_result")
                        }
                    }
                    // Set shared-axis exit/reenter animations
                    val exitTransition = MaterialSharedAxis(2, true).apply {
                        duration = 300L
                    }
                    fragment.exitTransition = exitTransition
                    val reenterTransition = MaterialSharedAxis(2, false).apply {
                        duration = 300L
                    }
                    fragment.reenterTransition = reenterTransition
                    fragment.openTagPosts(tag, false)
                }
            }
            // Starts a download from the product detail lesson list
            else -> {
                val holder = primary as LessonViewHolder
                val adapter = secondary as LessonAdapter
                val lesson = payload as Lesson
                val binding = holder.binding
                // A visible progress bar means a download is already shown for this row, so the
                // click is ignored.
                if (binding.progressDownload.visibility != View.VISIBLE) {
                    adapter.callback?.let { cb ->
                        val activity = (cb as ProductDetailFragment).requireActivity() as MainActivity
                        // The row switches to its downloading state only when startDownload
                        // returns true; false leaves the views unchanged.
                        if (activity.startDownload(cb.validDownloadCount, lesson)) {
                            binding.progressDownload.visibility = View.VISIBLE
                            binding.ivDownloadStatus.visibility = View.GONE
                            binding.layDownload.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
