/*
 * Runs deferred work for the live screen, chosen by the clickAction integer: popping the back
 * stack, forcing the player views to relayout, scrolling the comments to their end, or starting
 * comment polling for the current post. For actions 0 to 4 target is cast to LiveFragment, and for
 * any other value to a no-argument function, so the caller must pass a matching object.
 */
package app.comment

import app.ui.binding.LiveFragmentBinding
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.CommentsPollingRequest

class LiveFragmentRunnable : Runnable {
    val target: Any
    val clickAction: Int

    constructor(target: Any, clickAction: Int) {
        this.target = target
        this.clickAction = clickAction
    }

    override fun run() {
        var size = 0
        when (clickAction) {
            // A missing NavController makes findNavController throw; the error is swallowed and
            // nothing is popped.
            0 -> try {
                androidx.navigation.fragment.NavHostFragment.findNavController(target as LiveFragment).popBackStack()
            } catch (e: Exception) {
            }
            // Actions 1 and 2 run the same code, redrawing and relaying out the player view and
            // its two containers.
            1 -> try {
                val binding: LiveFragmentBinding = (target as LiveFragment).binding
                binding.playerView.invalidate()
                binding.playerView.requestLayout()
                binding.playerContainer.invalidate()
                binding.playerContainer.requestLayout()
                binding.playerFrame.invalidate()
                binding.playerFrame.requestLayout()
            } catch (e: Exception) {
            }
            2 -> try {
                val binding: LiveFragmentBinding = (target as LiveFragment).binding
                binding.playerView.invalidate()
                binding.playerView.requestLayout()
                binding.playerContainer.invalidate()
                binding.playerContainer.requestLayout()
                binding.playerFrame.invalidate()
                binding.playerFrame.requestLayout()
            } catch (e: Exception) {
            }
            3 -> {
                // Scroll to the last comment in the list.
                if ((target as LiveFragment).commentsAdapter != null && target.commentsAdapter!!.currentList != null) {
                    size = target.commentsAdapter!!.currentList.size
                }
                // Without an adapter size stays 0 and becomes -1, so no scroll happens; with 10
                // comments it scrolls to position 9.
                size--
                if (size >= 0) {
                    ((target as LiveFragment).binding.recycler.layoutManager as LiveCommentsLinearLayoutManager).scrollToPosition(
                        size
                    )
                }
            }
            4 -> {
                // A missing post or id gives 0 and a missing URL gives an empty string, so a
                // polling request is always pushed.
                var id: Int = 0
                val viewModel: LiveViewModel = (target as LiveFragment).viewModel
                if (target.post != null && target.post!!.id != null) {
                    id = target.post!!.id!!
                }
                var pollingUrl: String = if (target.post != null && target.post!!.polling_url != null) {
                    target.post!!.polling_url!!
                } else ""
                viewModel.liveCommentsSource.setValue(CommentsPollingRequest(id, pollingUrl))
            }
            else -> {
                // A target that is not a function throws ClassCastException here.
                val callback = target as () -> Unit
                callback.invoke()
            }
        }
    }
}
