/*
 * Routes clicks on the live screen to a LiveFragment, picking the behaviour from the clickAction
 * integer fixed at construction, so one listener class serves several controls. Each branch either
 * calls a fragment method or pushes a request into one of the fragment's view-model sources: hide
 * or show comments, share count, like or unlike. The like branch also edits the fragment's post
 * object in place, so its icon and count change before the view model is told.
 */
package app.comment

import com.garreno.app.api.Resource
import android.content.Intent
import android.os.Build
import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.util.IntentUtils

class LiveFragmentClickListener : View.OnClickListener {
    val fragment: LiveFragment
    /**
     * Selects the branch in onClick: 0 fullscreen, 1 comment visibility, 2 post detail, 3
     * call-to-action, 4 video, 5 share, and any other value toggles the like.
     */
    val clickAction: Int

    constructor(fragment: LiveFragment, clickAction: Int) {
        this.fragment = fragment
        this.clickAction = clickAction
    }

    override fun onClick(view: View) {
        when (clickAction) {
            // Fullscreen is only toggled on API 24 or higher, so action 0 does nothing on older
            // devices.
            0 -> if (Build.VERSION.SDK_INT >= 24) {
                fragment.toggleFullscreen()
            }
            1 -> {
                // The visibility button is hidden whichever way the toggle goes.
                fragment.binding.chatVisibilityBtn.visibility = View.GONE
                // Hide the comments unless the last polled state says they are already hidden.
                val resource = fragment.viewModel.liveComments.value as Resource<*>?
                val commentsHidden = (resource?.data as CommentsPollingData?)?.hide == true
                if (!commentsHidden) {
                    fragment.viewModel.hideCommentsSource.setValue(
                        LiveCommentsVisibilityRequest(
                            fragment.post?.id
                        )
                    )
                } else {
                    fragment.viewModel.showCommentsSource.setValue(
                        LiveCommentsVisibilityRequest(
                            fragment.post?.id
                        )
                    )
                }
            }
            2 -> fragment.openPostDetail()
            3 -> {
                // With access, the call-to-action link is opened if set; with access but no link,
                // the return below skips handleAction and nothing happens.
                if (fragment.post != null) {
                    val action: Action? = fragment.post!!.action
                    if (action != null && action.can_access == true) {
                        if (!fragment.post?.call_to_action_link
                                .isNullOrEmpty()
                        ) {
                            val url = fragment.post?.call_to_action_link
                                .toString()
                            IntentUtils.openUrl(
                                fragment.requireActivity(),
                                url
                            )
                        }
                        return
                    }
                }
                // Reached when there is no post, no action, or can_access is false or null.
                fragment.handleAction()
            }
            4 -> {
                if (fragment.post != null) {
                    val action: Action? = fragment.post!!.action
                    if (action != null && action.can_access == true) {
                        // Same access rule as action 3, but with access the video player is set up
                        // instead of a link.
                        fragment.ensureVideoPlayer()
                        return
                    }
                }
                fragment.handleAction()
            }
            5 -> {
                // A missing post or id is counted as id 0, and the count is sent before the
                // chooser starts, so it is recorded even if starting fails.
                fragment.viewModel.shareCountSource.setValue(fragment.post?.id ?: 0)
                val shareText: String? = fragment.post?.url_share
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, "" + shareText)
                try {
                    fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.label_share_via)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    val binding: View = fragment.binding.recycler
                    val message: String = fragment.getString(R.string.messageShareError)
                    val snackbar = Snackbar.make(binding, message, Snackbar.LENGTH_LONG)
                    val view = snackbar.view
                    view.setBackgroundColor(ContextCompat.getColor(binding.context, R.color.black))
                    snackbar.setTextColor(ContextCompat.getColor(binding.context, R.color.grayAA))
                    snackbar.show()
                }
            }
            // Toggles the like state of the post and updates its counter.
            else -> if (fragment.post != null && fragment.post!!.has_like == true) {
                fragment.binding.likeBtn.setImageResource(R.drawable.bg_like_post_unselected)
                fragment.post?.has_like = false
                val postLikes: Int? = fragment.post?.likes_count
                // The count never drops below 0: 1, 0 or null all give 0, while 5 gives 4.
                fragment.post?.likes_count = if ((postLikes ?: 0) - 1 > 0) (postLikes ?: 0) - 1 else 0
                fragment.post?.id?.let { fragment.viewModel.unlikeSource.setValue(it) }
            } else {
                fragment.binding.likeBtn.setImageResource(R.drawable.bg_like_post_selected)
                fragment.post?.has_like = true
                val postLikes: Int? = fragment.post?.likes_count
                // A null count is treated as 0, so the first like gives 1.
                fragment.post?.likes_count = (postLikes ?: 0).plus(1)
                fragment.post?.id?.let { fragment.viewModel.likeSource.setValue(it) }
            }
        }
    }
}
