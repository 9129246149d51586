/*
 * Binds one post comment and its replies into a reused comment row. bindComment fills the row's
 * avatar, name, verified stamp, level, text, time, like state and click listeners from the comment
 * and its user. It then empties the nested reply container and inflates one row per reply into it.
 * The separator depends on the holder's adapter position, and both reply buttons depend on the
 * holder's listener. CommentRowBinder exposes the same call as a static method.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import app.ui.binding.ImageTextBinding
import app.postdetail.CommentClickListener
import app.postdetail.CommentMenuClickListener
import app.postdetail.CommentViewHolder2 as CommentViewHolder
import images.loadImage

// Fills the comment row and adds one inflated row per reply below it.
internal fun bindComment(holder: CommentViewHolder, postComment: PostComment?, adapter: CommentsListAdapter) = with(holder.itemView) {
    // A null comment changes nothing, so the row keeps whatever the previous bind set.
    postComment?.let { comment ->
        val user = comment.appuser

        holder.binding.commentUserAvatar.loadImage(url = user?.image.toString(), placeholder = R.drawable.userphoto20)

        holder.binding.commentUserName.text = user?.name

        val position = holder.bindingAdapterPosition

        // With itemCount 5, position 4 gives 4 < 4, false, so the last row has no separator;
        // position 3 shows it.
        val isNotLastItem = position < (adapter.itemCount - 1)
        holder.binding.commentSeparator.isVisible = isNotLastItem

        // The stamp image is loaded only when the stamp is neither null nor empty; otherwise the
        // icon is just hidden.
        holder.binding.verifiedIcon.isGone = user?.stamp.isNullOrEmpty()
        if (user?.stamp.isNullOrEmpty().not()) {
            holder.binding.verifiedIcon.loadImage(url = user?.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER)
        }

        if (user?.is_producer == true) {
            // Links are detected only for producer comments; the mask is set before the text, as
            // the text view links it when the text is assigned.
            holder.binding.commentTxt.autoLinkMask = Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES
            holder.binding.commentTxt.movementMethod = LinkMovementMethod.getInstance()
        }
        else {
            // The mask is cleared because the holder is recycled: a mask set for a producer's
            // comment would otherwise stay on a later non-producer comment bound into the same
            // view.
            holder.binding.commentTxt.autoLinkMask = 0
        }
        holder.binding.commentTxt.text = comment.comment

        holder.binding.commentTimeTxt.text = comment.ago
        holder.binding.optionsBtn.isGone = false

        val levelName = user?.gamification?.level
        holder.binding.levelTxt.isGone = levelName.isNullOrEmpty()
        holder.binding.levelTxt.text = levelName
        val level_image = user?.gamification?.level_image
        holder.binding.levelBadge.isGone = level_image.isNullOrEmpty()
        holder.binding.levelBadge.loadImage(url = level_image.toString(), scaleType = ImageView.ScaleType.FIT_CENTER)
        CommentViewHolder.bindLikeState(holder.binding, comment, false)
        holder.binding.commentLikeContainer.setOnClickListener(CommentClickListener(postComment, holder))
        // The number passed to CommentClickListener is 1 here and 2 on reply rows, and
        // CommentMenuClickListener gets 0 here and 1 on reply rows, so each listener receives a
        // distinct value for a top-level row and a reply row.
        holder.binding.replyBtn.setOnClickListener(CommentClickListener(holder, postComment, 1))

        // The button is hidden only when a listener exists and reports false; with no listener it
        // stays visible.
        holder.binding.replyBtn.isGone = if (holder.listener?.hasMoreComments() == false) {
            true
        }
        else {
            false
        }

        holder.binding.optionsBtn.setOnClickListener(CommentMenuClickListener(holder, postComment, adapter, 0))

        // Without this clear, reply rows inflated for an earlier comment in this recycled holder
        // would pile up under the new ones.
        holder.binding.comments.removeAllViews()

        // Each reply keeps its own id, so its like and menu act on the reply; its reply button
        // answers within the thread (the hosts reply under the reply's comment_reply_id).
        val replies = comment.reply?.let { it ->
            ArrayList<PostComment>(it)
        }

        if (!replies.isNullOrEmpty()) {
            holder.binding.comments.isVisible = true
            replies.forEach {
                // Inflating with attachToRoot false takes layout params from the container, and
                // the row is then added explicitly on the next line.
                val replyView = LayoutInflater.from(holder.binding.root.context).inflate (R.layout.lyt_holder_comment_item, holder.binding.comments, false)
                holder.binding.comments.addView(replyView)
                val viewBinding = ImageTextBinding.bind(replyView)
                viewBinding.commentUserAvatar.loadImage(url = it.appuser?.image.toString(), placeholder = R.drawable.userphoto20)
                viewBinding.optionsBtn.isVisible = true
                val levelImg =  it.appuser?.gamification?.level_image

                viewBinding.levelBadge.isGone = levelImg.isNullOrEmpty()
                viewBinding.levelBadge.loadImage(url = levelImg.toString(), scaleType = ImageView.ScaleType.FIT_CENTER)

                CommentViewHolder.bindLikeState(viewBinding, it, false)
                viewBinding.commentLikeContainer.setOnClickListener(CommentMenuClickListener(it, holder, viewBinding))
                viewBinding.replyBtn.setOnClickListener(CommentClickListener(holder, it, 2))

                // Same rule as the top-level reply button, checked once for each reply.
                viewBinding.replyBtn.isGone = if (holder.listener?.hasMoreComments() == false) {
                    true
                }
                else {
                    false
                }

                viewBinding.optionsBtn.setOnClickListener(CommentMenuClickListener(holder, it, adapter, 1))

                viewBinding.commentUserName.text = it.appuser?.name

                viewBinding.verifiedIcon.isGone = it.appuser?.stamp.isNullOrEmpty()
                if (it.appuser?.stamp.isNullOrEmpty().not()) {
                    viewBinding.verifiedIcon.loadImage(url = it.appuser?.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER)
                }

                viewBinding.commentTimeTxt.text = it.ago
                viewBinding.commentTxt.text = it.comment
                if (it.appuser?.is_producer == true) {
                    viewBinding.commentTxt.autoLinkMask = Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES
                    viewBinding.commentTxt.movementMethod = LinkMovementMethod.getInstance()
                }
                else {
                    viewBinding.commentTxt.autoLinkMask = 0
                }
            }
        }
        else {
            // Hiding the container keeps an empty reply area from taking space on a row whose
            // previous bind had replies.
            holder.binding.comments.isVisible = false
        }
    }
}

/** Java's way in to [bindComment] (CommentsListAdapter binds each row with it). */
object CommentRowBinder {
    /**
     * JvmStatic lets Java callers write CommentRowBinder.bind(...) instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun bind(holder: CommentViewHolder, postComment: PostComment?, adapter: CommentsListAdapter) = bindComment(holder, postComment, adapter)
}
