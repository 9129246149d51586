/*
 * Reacts to results for a lesson detail screen: comment lists, posting, editing and deleting
 * comments, the next lesson, a single comment, and adding or removing a favourite. The resultType
 * given at construction picks one branch of onChanged. Each branch casts the emitted value to a
 * Resource of its own payload type and switches on its status. SUCCESS changes the fragment's
 * comment adapter list, next-lesson overlay or favourite state, LOADING shows progress, and ERROR
 * shows a Snackbar. The edit and delete branches read the fragment's replyTarget, and the post
 * branch reads commentFocusTarget, so the fragment must set these before the request result
 * arrives.
 */
package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.app.api.Resource

import s3.ProgressUpdateListener

import app.util.AppUtils
import lessondetail.LessonDetailAdapter

import app.observers.CommitCallback

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

import okhttp3.ResponseBody

/**
 * Each observer is bound to one fragment and one resultType, so each LiveData source needs its own
 * instance with the matching code: 0 loads comments, 1 loads more, 2 adds, 3 fetches the next
 * lesson, 4 loads a single comment, 5 deletes, 6 edits, 7 adds a favourite, and any other value
 * removes one.
 */
class LessonDetailObserver(
    val fragment: LessonDetailFragment,
    val resultType: Int
) : Observer<Any?> {

    /**
     * The casts below are unchecked, so a payload that does not match resultType fails only when
     * data is read as the wrong type. Statuses with no branch, and SUCCESS with null data, leave
     * the screen unchanged.
     */
    override fun onChanged(resource: Any?) {
        when (resultType) {

            // Comments loaded
            0 -> {
                val result = resource as Resource<ArrayList<PostComment>>
                when (result.status) {

                    Status.SUCCESS -> {
                        // A null payload ends handling early, so neither the header nor the list
                        // is touched.
                        val comments = result.data ?: return
                        if (comments.isNotEmpty()) {
                            // The header is added only for a non-empty first page, but
                            // showComments still runs for an empty list.
                            this.fragment.addCommentHeaderIfNeeded()
                        }
                        this.fragment.showComments(comments)
                    }

                    Status.LOADING -> {
                        this.fragment.commentViewModel.loadingState.l(false)
                    }

                    else -> {}
                }
                return
            }

            // More comments loaded
            1 -> {
                val result = resource as Resource<ArrayList<PostComment>>
                when (result.status) {

                    Status.SUCCESS -> {
                        val comments = result.data ?: return
                        // Later pages skip the header step and hand the new page straight to
                        // showComments.
                        this.fragment.showComments(comments)
                    }

                    Status.LOADING -> {
                        // The adapter's current list is copied into a new mutable list, because
                        // the adapter is handed a fresh list instead of having its current one
                        // edited in place. A missing adapter gives an empty list, so the
                        // placeholder becomes the only item.
                        val commentsCopy2 =
                            this.fragment.commentAdapter?.currentList?.toMutableList()
                                ?: mutableListOf()
                        val commentsCopy = ArrayList(commentsCopy2).toMutableList()
                        // Placeholder item shown while more comments load
                        val loadingItem = PostComment(id = -1)
                        // If the adapter held three comments, the submitted list has four, the
                        // last being the id -1 placeholder.
                        commentsCopy.add(loadingItem)
                        this.fragment.commentAdapter?.submitList(commentsCopy)
                        this.fragment.commentViewModel.loadingState.l(false)
                    }

                    Status.ERROR -> {
                        val currentComments =
                            this.fragment.commentAdapter?.currentList?.toMutableList()
                                ?: mutableListOf()
                        // The placeholder from the LOADING branch is taken out again. remove drops
                        // only the first element that equals a new PostComment with id -1, so the
                        // result depends on PostComment's equality.
                        val commentsCopy = ArrayList(currentComments).toMutableList()
                        val dummyItem = PostComment(id = -1)
                        commentsCopy.remove(dummyItem)
                        // The list goes back to the adapter with a CommitCallback built with 4.
                        // That callback runs after the adapter commits the list.
                        this.fragment.commentAdapter?.submitList(
                            commentsCopy,
                            CommitCallback(4)
                        )
                        val recycler = this.fragment.binding.recycler
                        // Duration 0 is Snackbar.LENGTH_LONG. The same string and colour resources
                        // are used for every failure Snackbar in this observer, and each is
                        // anchored to a view that is on screen for its branch.
                        val snackbar = Snackbar.make(
                            recycler,
                            this.fragment.getString(2132017584),
                            0
                        )
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(
                                recycler.context,
                                2131100794
                            )
                        )
                        snackbar.setTextColor(
                            ContextCompat.getColor(
                                recycler.context,
                                2131100797
                            )
                        )
                        snackbar.show()
                    }

                    else -> {}
                }
                return
            }

            // Comment added
            2 -> {
                val result = resource as Resource<PostComment>
                when (result.status) {

                    Status.SUCCESS -> {
                        val comment = result.data ?: return
                        this.fragment.addCommentHeaderIfNeeded()
                        // The new comment is filed under a parent. If the focused comment is a
                        // reply with comment_reply_id 12, the parent is 12, so replies stay one
                        // level deep. If it is a top-level comment with id 7, the parent is 7.
                        // With no focus target the parent is null.
                        val targetComment = this.fragment.commentFocusTarget.value
                        this.fragment.insertComment(
                            comment,
                            if (targetComment?.comment_reply_id != null)
                                targetComment.comment_reply_id
                            else
                                targetComment?.id
                        )
                        // Views are reset only after the insert, so the reset runs after the new
                        // comment is in the list.
                        this.fragment.resetViews()
                    }

                    Status.LOADING -> {
                        this.fragment.binding.commentBox.sendButton.showLoading()
                    }

                    Status.ERROR -> {
                        // A null error returns before hideLoading, so the send button keeps its
                        // spinner.
                        val error = result.error ?: return
                        this.fragment.binding.commentBox.sendButton.hideLoading()
                        // A 406 status only resets the comment box, with no Snackbar. Any other
                        // status, or a missing status code, shows the Snackbar and leaves the
                        // typed text in place.
                        if (error.statusCode != null && error.statusCode == 406) {
                            this.fragment.resetViews()
                        } else {
                            val root = this.fragment.binding.commentBox.root
                            val snackbar = Snackbar.make(
                                root,
                                this.fragment.getString(2132017584),
                                0
                            )
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(root.context, 2131100794)
                            )
                            snackbar.setTextColor(
                                ContextCompat.getColor(root.context, 2131100797)
                            )
                            snackbar.show()
                        }
                    }

                    else -> {}
                }
                return
            }

            // Next lesson
            3 -> {
                val result = resource as Resource<Lesson>
                when (result.status) {

                    Status.SUCCESS -> {
                        val lesson = result.data
                        if (lesson != null) {
                            val action = lesson.action
                            // Only an explicit can_access of false hides the overlay. A null
                            // action, or a can_access of true or null, starts the countdown.
                            if (action == null || action.can_access != false) {
                                // Start timer and show overlays
                                this.fragment.autoHideTask.cancel()
                                this.fragment.progressAnimator.cancel()
                                this.fragment.binding.nextLessonLayout.nextLessonProgress.progress = 0
                                // The ring fills over 5000 ms. ProgressUpdateListener, built with
                                // the fragment and 1, receives each animation frame.
                                this.fragment.progressAnimator.setDuration(5000)
                                // Earlier update listeners are removed before a new one is added,
                                // so repeated emissions do not stack listeners on the same
                                // animator.
                                this.fragment.progressAnimator.removeAllUpdateListeners()
                                this.fragment.progressAnimator.addUpdateListener(
                                    ProgressUpdateListener(this.fragment, 1)
                                )
                                this.fragment.progressAnimator.start()
                                // Full-screen mode uses an 80 dp ring, 15 sp text (unit 2 is
                                // TypedValue.COMPLEX_UNIT_SP) and a visible cancel button, and it
                                // starts the auto-hide task. Picture-in-picture mode uses a 25 dp
                                // ring, 11 sp text and its own pair of strings, hides the cancel
                                // button and does not start auto-hide.
                                if (!this.fragment.isInPictureInPictureMode) {
                                    this.fragment.binding.nextLessonLayout.nextLessonTitle
                                        .text = this.fragment.getString(2132017234)
                                    this.fragment.binding.nextLessonLayout.nextLessonText.text =
                                        this.fragment.getString(2132017232)
                                    this.fragment.binding.nextLessonLayout.nextLessonText.setTextSize(2, 15f)
                                    this.fragment.binding.nextLessonLayout.nextLessonTitle.setTextSize(2, 15f)
                                    this.fragment.binding.nextLessonLayout.cancelNextBtn.visibility = View.VISIBLE
                                    val params = this.fragment.binding.nextLessonLayout.nextLessonProgress
                                        .layoutParams as ConstraintLayout.LayoutParams
                                    params.width = AppUtils.dpToPx(80)
                                    params.height = AppUtils.dpToPx(80)
                                    // The changed params are set back on the view so the new width
                                    // and height take effect.
                                    this.fragment.binding.nextLessonLayout.nextLessonProgress.layoutParams = params
                                    this.fragment.autoHideTask.start()
                                } else {
                                    val params = this.fragment.binding.nextLessonLayout.nextLessonProgress
                                        .layoutParams as ConstraintLayout.LayoutParams
                                    params.width = AppUtils.dpToPx(25)
                                    params.height = AppUtils.dpToPx(25)
                                    this.fragment.binding.nextLessonLayout.nextLessonProgress.layoutParams = params
                                    this.fragment.binding.nextLessonLayout.nextLessonTitle
                                        .text = this.fragment.getString(2132017235)
                                    this.fragment.binding.nextLessonLayout.nextLessonText.text =
                                        this.fragment.getString(2132017233)
                                    this.fragment.binding.nextLessonLayout.nextLessonText.setTextSize(2, 11f)
                                    this.fragment.binding.nextLessonLayout.nextLessonTitle.setTextSize(2, 11f)
                                    this.fragment.binding.nextLessonLayout.cancelNextBtn.visibility = View.GONE
                                }
                                // The overlay is shown only after one of the two layouts has been
                                // applied, so it never appears with the previous mode's sizes.
                                this.fragment.binding.nextLessonLayout.root.visibility = View.VISIBLE
                            }
                        }
                    }

                    Status.ERROR -> {
                        // A failed next-lesson request changes nothing on screen, so no overlay
                        // appears.
                        result.error
                    }

                    else -> {}
                }
                return
            }

            // Single comment loaded
            4 -> {
                val result = resource as Resource<PostComment>
                when (result.status) {

                    Status.SUCCESS -> {
                        val comment = result.data ?: return
                        // A single loaded comment is inserted with a null parent.
                        this.fragment.insertComment(comment, null)
                    }

                    Status.LOADING -> {
                        this.fragment.commentViewModel.loadingState.l(false)
                    }

                    Status.ERROR -> {
                        // A failed single-comment load changes nothing on screen.
                        result.error
                    }

                    else -> {}
                }
                return
            }

            // Comment deleted
            5 -> {
                val result = resource as Resource<ResponseBody>
                when (result.status) {

                    Status.SUCCESS -> {
                        // Deletion needs non-null response data and a replyTarget. If either is
                        // missing, the list and comment box are left as they are.
                        if (result.data == null) return
                        val target = this.fragment.replyTarget.value
                        if (target != null) {
                            this.fragment.deleteComment(target)
                            this.fragment.resetViews()
                        }
                    }

                    Status.LOADING -> {
                        this.fragment.binding.commentBox.sendButton.showLoading()
                    }

                    Status.ERROR -> {
                        // The spinner is shown and then hidden again when an error is present. If
                        // the error is null, the spinner stays on and no Snackbar appears.
                        this.fragment.binding.commentBox.sendButton.showLoading()
                        if (result.error != null) {
                            this.fragment.binding.commentBox.sendButton.hideLoading()
                            val root = this.fragment.binding.commentBox.root
                            val snackbar = Snackbar.make(
                                root,
                                this.fragment.getString(2132017584),
                                0
                            )
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(root.context, 2131100794)
                            )
                            snackbar.setTextColor(
                                ContextCompat.getColor(root.context, 2131100797)
                            )
                            snackbar.show()
                        }
                    }

                    else -> {}
                }
                return
            }

            // Comment edited
            6 -> {
                val result = resource as Resource<PostComment>
                when (result.status) {

                    Status.SUCCESS -> {
                        val comment = result.data ?: return
                        val target = this.fragment.replyTarget.value
                        // The edited comment is rebuilt from replyTarget with only its text
                        // replaced by the server's text. With no replyTarget the edit result is
                        // dropped and the views are not reset.
                        val updated = target?.copy(comment = comment.comment) ?: return

                        val currentComments = this.fragment.commentAdapter?.currentList
                            ?.toMutableList() ?: mutableListOf()
                        val comments = ArrayList(currentComments).toMutableList()

                        // A top-level edit replaces every list entry whose id matches. A reply is
                        // not a list entry itself, so its parent (matched by comment_reply_id) is
                        // found and a copy of that parent is built with the reply swapped in.
                        if (updated.comment_reply_id == null) {
                            for ((index, c) in comments.withIndex()) {
                                if (c.id == updated.id) {
                                    comments[index] = updated
                                }
                            }
                        } else {
                            for ((index, c) in comments.withIndex()) {
                                if (c?.id == updated.comment_reply_id) {
                                    val newReplies: ArrayList<PostComment>? =
                                        if (c!!.copy().reply.isNullOrEmpty()) {
                                            ArrayList()
                                        } else {
                                            c.copy().reply?.let { ArrayList(it) }
                                        }
                                    // The parent is copied with its own copy of the replies, so
                                    // the entry already held by the adapter is not changed in
                                    // place.
                                    val repliesCopy = c.copy(reply = newReplies?.let { ArrayList(it) })
                                    if (newReplies != null) {
                                        // Only the first reply with a matching id is replaced. For
                                        // example, if parent 5 has replies 8 and 9 and reply 9 is
                                        // edited, entry 5 becomes a copy whose replies are 8 and
                                        // the edited 9.
                                        for ((replyIndex, r) in newReplies.withIndex()) {
                                            if (r.id == updated.id) {
                                                newReplies[replyIndex] = updated
                                                repliesCopy.reply = newReplies
                                                comments[index] = repliesCopy
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // CommitCallback(3) runs after the adapter commits the edited list. Views
                        // are reset whether or not a matching comment was found.
                        this.fragment.commentAdapter?.submitList(
                            comments,
                            CommitCallback(3)
                        )
                        this.fragment.resetViews()
                    }

                    Status.LOADING -> {
                        this.fragment.binding.commentBox.sendButton.showLoading()
                    }

                    Status.ERROR -> {
                        this.fragment.binding.commentBox.sendButton.showLoading()
                        // A null error returns with the send button still loading. Otherwise a 406
                        // status only resets the views and any other failure shows the Snackbar,
                        // the same as for a failed post.
                        val error = result.error ?: return
                        this.fragment.binding.commentBox.sendButton.hideLoading()
                        if (error.statusCode != null && error.statusCode == 406) {
                            this.fragment.resetViews()
                        } else {
                            val root = this.fragment.binding.commentBox.root
                            val snackbar = Snackbar.make(
                                root,
                                this.fragment.getString(2132017584),
                                0
                            )
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(root.context, 2131100794)
                            )
                            snackbar.setTextColor(
                                ContextCompat.getColor(root.context, 2131100797)
                            )
                            snackbar.show()
                        }
                    }

                    else -> {}
                }
                return
            }

            // Lesson added to favorites
            7 -> {
                val result = resource as Resource<ResponseBody>
                when (result.status) {

                    Status.SUCCESS -> {
                        // The fragment's lesson is marked as a favourite only when consumeData
                        // returns non-null.
                        if (result.consumeData() != null) {
                            this.fragment.lesson.favorite = true
                            // The card plays its check animation (FAVORITE, then INITIAL_FAVORITE).
                            this.fragment.lessonAdapter?.setFavoriteState(
                                `LessonDetailAdapter$FavoriteRequestState`.FAVORITE
                            )
                            // The favourite flag is also written to the fragment's downloadItem
                            // through the view model, using the fragment's context.
                            this.fragment.commentViewModel.updateDownloadFavorite(
                                this.fragment.requireContext(),
                                this.fragment.downloadItem,
                                true
                            )
                            // The full adapter refresh is posted to the main looper 500 ms later
                            // instead of running at once. This gives the card time to play its
                            // favourite animation before it is rebound.
                            Handler(Looper.getMainLooper()).postDelayed(
                                Runnable {
                                    this.fragment.binding.recycler.adapter!!.notifyDataSetChanged()
                                }, 500
                            )
                        }
                    }

                    Status.LOADING -> {
                        this.fragment.lessonAdapter?.setFavoriteState(
                            `LessonDetailAdapter$FavoriteRequestState`.LOADING
                        )
                    }

                    Status.ERROR -> {
                        // On failure the card goes back to NORMAL, its state before the add, and
                        // lesson.favorite is left unchanged.
                        if (result.error != null) {
                            this.fragment.lessonAdapter?.setFavoriteState(
                                `LessonDetailAdapter$FavoriteRequestState`.NORMAL
                            )
                            val recycler = this.fragment.binding.recycler
                            val snackbar = Snackbar.make(
                                recycler,
                                this.fragment.getString(2132017584),
                                0
                            )
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(recycler.context, 2131100794)
                            )
                            snackbar.setTextColor(
                                ContextCompat.getColor(recycler.context, 2131100797)
                            )
                            snackbar.show()
                        }
                    }

                    else -> {}
                }
                return
            }

            // Lesson removed from favorites
            else -> {
                val result = resource as Resource<ResponseBody>
                when (result.status) {

                    Status.SUCCESS -> {
                        // The favourite flag is cleared on the lesson and on the download item,
                        // and the card returns to NORMAL. None of these steps run if consumeData
                        // returns null.
                        if (result.consumeData() != null) {
                            this.fragment.lesson.favorite = false
                            this.fragment.commentViewModel.updateDownloadFavorite(
                                this.fragment.requireContext(),
                                this.fragment.downloadItem,
                                false
                            )
                            this.fragment.lessonAdapter?.setFavoriteState(
                                `LessonDetailAdapter$FavoriteRequestState`.NORMAL
                            )
                        }
                    }

                    Status.LOADING -> {
                        this.fragment.lessonAdapter?.setFavoriteState(
                            `LessonDetailAdapter$FavoriteRequestState`.LOADING
                        )
                    }

                    Status.ERROR -> {
                        if (result.error != null) {
                            // A failed removal puts the card back into INITIAL_FAVORITE so it
                            // still shows as a favourite, since the lesson stays one. This
                            // Snackbar is anchored to the fragment's root view instead of the
                            // recycler.
                            this.fragment.lessonAdapter?.setFavoriteState(
                                `LessonDetailAdapter$FavoriteRequestState`.INITIAL_FAVORITE
                            )
                            val root = this.fragment.binding.root
                            val snackbar = Snackbar.make(
                                root,
                                this.fragment.getString(2132017584),
                                0
                            )
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(root.context, 2131100794)
                            )
                            snackbar.setTextColor(
                                ContextCompat.getColor(root.context, 2131100797)
                            )
                            snackbar.show()
                        }
                    }

                    else -> {}
                }
                return
            }
        }
    }
}
