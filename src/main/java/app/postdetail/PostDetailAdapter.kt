/*
 * Binds each Post of a diffed list into the post_item layout, setting text, images and visibility
 * per field and switching the media area by post type (FILE, IMAGE, POLL, VIDEO, TEXT).
 * onCreateViewHolder inflates the layout and wraps its binding in a PostViewHolder that carries
 * this adapter and the listener. onBindViewHolder reads the item and fills every view, then
 * attaches click handlers built from PostActionListener with a numeric action code. The adapter's
 * loadingPostId is read while binding POLL posts, so a changed value only shows once that item is
 * bound again.
 */
package app.postdetail

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.zoom.ZoomHost
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostItemBinding
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import app.util.media.formatCount
import app.util.media.loadImage
import app.util.media.loadImageResource
import app.community.poll.PollOptionsAdapter as PollOptionAdapter
import ui.zoom.ZoomDefaults
import ui.zoom.ZoomTouchListener

/**
 * The listener is handed to every view holder; list diffing uses PostDiffCallback cast to an
 * ItemCallback of Post.
 */
class PostDetailAdapter(
    val listener: PostDetailListener,
) : ListAdapter<Post, RecyclerView.ViewHolder>(@Suppress("UNCHECKED_CAST") (PostDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<Post>)) {

    /**
     * Id of the poll post whose loading overlay is shown; null shows none, and setting it triggers
     * no rebind by itself.
     */
    var loadingPostId: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder of another type is left unbound.
        val postHolder = holder as? PostViewHolder ?: return
        val post = getItem(position)
        val itemView = postHolder.itemView
        
        val binding = postHolder.binding

        binding.run {
            labelCanAccess.run {
                // A null or empty label hides the view, but its text is still assigned.
                visibility = if (post.label_can_access.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = post.label_can_access
            }

            verifiedIcon.run {
                visibility = if (post.appuser?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The stamp image is loaded only when a stamp is present, so a hidden icon may
                // still hold a recycled image.
                if (!post.appuser?.stamp.isNullOrEmpty()) {
                    loadImage(verifiedIcon, post.appuser?.stamp ?: "", ImageView.ScaleType.FIT_CENTER)
                }
            }

            userName.text = post.appuser?.name
            loadImage(userAvatar, post.appuser?.image.toString(), error = R.drawable.ic_user)
            ago.text = post.ago.toString()
            // The count picks the plural form and fills its placeholder; a null count is treated
            // as 0 for both.
            viewsCount.text = itemView.resources.getQuantityString(R.plurals.views, post.views_count ?: 0, post.views_count ?: 0)

            // LinkMovementMethod makes links inside the description clickable.
            desc.movementMethod = LinkMovementMethod.getInstance()
            if (!post.desc.isNullOrEmpty()) {
                desc.visibility = View.VISIBLE
                desc.text = post.desc
            } else desc.visibility = View.GONE

            layPoll.visibility = if (post.type == "POLL") View.VISIBLE else View.GONE

            // Hidden for POLL posts, or when a listener exists and the config's share_enabled is
            // exactly false; a null config or flag keeps the button visible, and the listener is
            // cast to PostDetailFragmentV2 to reach castState.
            shareBtn.visibility = if (( postHolder.listener != null && !((postHolder.listener as PostDetailFragmentV2).castState.getConfigs()?.features?.community?.share_enabled != false)) || post.type == "POLL") View.GONE else View.VISIBLE

            levelTxt.run {
                visibility = if (post.appuser?.gamification?.level.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = post.appuser?.gamification?.level
            }

            levelBadge.run {
                visibility = if (post.appuser?.gamification?.level_image.isNullOrEmpty()) View.GONE else View.VISIBLE
                loadImage(levelBadge, post.appuser?.gamification?.level_image.toString(), ImageView.ScaleType.FIT_CENTER)
            }

            mediaImage.visibility = View.VISIBLE
            ago.visibility = View.VISIBLE
            viewsLayout.visibility = View.VISIBLE

            when(post.type){
                "FILE" -> {
                    mediaLayout.visibility = View.VISIBLE
                    mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The layout params are reassigned so the 16:9 ratio takes effect; FILE posts
                    // show only a placeholder drawable.
                    mediaLayout.layoutParams = (mediaLayout.layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = "16:9" }
                    mediaImage.loadImageResource(R.drawable.loading_filei)
                }

                "IMAGE" -> {
                    mediaLayout.visibility = View.VISIBLE
                    mediaImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    mediaLayout.layoutParams = (mediaLayout.layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = "1:1" }

                    // Pinch-zoom is attached only when a listener exists, using the activity of
                    // the listener cast to PostDetailFragmentV2 as the zoom host.
                    if(postHolder.listener != null) mediaImage.setOnTouchListener(
                        ZoomTouchListener(
                            ZoomHost((postHolder.listener as PostDetailFragmentV2).requireActivity(), 21),
                            mediaImage,
                            ZoomDefaults.DEFAULT_OPTIONS,
                            null
                        )
                    )

                    loadImage(mediaImage, post.image.toString(), ImageView.ScaleType.FIT_CENTER, R.drawable.loading_image)
                }

                "POLL" -> {
                    recyclerPoll.visibility = View.VISIBLE
                    // The poll branch hides these views; they are shown again before the type
                    // switch on every bind.
                    mediaImage.visibility = View.GONE
                    ago.visibility = View.GONE
                    viewsLayout.visibility = View.GONE
                    // The overlay shows only when this post's id equals the adapter's
                    // loadingPostId.
                    layLoading.visibility = if(postHolder.adapter.loadingPostId == post.id) View.VISIBLE else View.GONE

                    val poll = post.poll

                    // The votes count is set only when votesCount is non-null; otherwise the view
                    // keeps whatever visibility and text it had.
                    poll?.votesCount?.let { count->
                        votesCount.run {
                            visibility = View.VISIBLE
                            text = postHolder.itemView.context.resources.getQuantityString(R.plurals.votes, count, count)
                        }
                    }

                    if(poll !== null && post.id !== null){
                        // A new listener, layout manager and option adapter are built on every
                        // bind, with hasVote passed to the option adapter and options taken from
                        // poll.result.
                        val pollListener = app.community.actions.PostActionListener(post, postHolder, postHolder.adapter, 1)
                        val layoutManager = LinearLayoutManager(postHolder.itemView.context)
                        val pollAdapter = PollOptionAdapter(pollListener, post.hasVote)
                        recyclerPoll.layoutManager = layoutManager
                        recyclerPoll.adapter = pollAdapter
                        pollAdapter.submitList(poll.result)
                    }
                }

                "VIDEO" -> {
                    // VIDEO and TEXT posts hide the media area; the POLL branch does not touch
                    // mediaLayout.
                    mediaLayout.visibility = View.GONE
                }
                "TEXT" -> {
                    mediaLayout.visibility = View.GONE
                }
            }

            (post.comments_count ?: 0).let { count ->
                when (count) {
                    // Exactly one prints "1"; every other count, 0 included, goes through
                    // formatCount with true.
                    1 -> commentsCount.text = "1"
                    else -> commentsCount.text =  formatCount(count, true)
                }
            }

            (post.has_comment == true).let {
                // A null has_comment counts as false and shows the uncommented icon.
                if(it) commentIcon.setImageResource(R.drawable.ic_commented)
                else commentIcon.setImageResource(R.drawable.ic_commentp)
            }

            // Like state is bound by the holder itself.
            postHolder.bindLikes(post)

            //Call to Action
            val ctaTitle = post.call_to_action_title
            val ctaLink = post.call_to_action_link

            callToAction.run {
                // INVISIBLE keeps the button's space in the layout; it hides when either title or
                // link is null or empty.
                if (ctaTitle.isNullOrEmpty() || ctaLink.isNullOrEmpty()) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    text = post.call_to_action_title
                }
            }

            // The callBack number picks the action in PostActionListener: 0 call to action, 1
            // options menu, 2 like, 3 media, 4 share.
            callToAction.setOnClickListener(
                PostActionListener(postHolder, post, 0)
            )

            binding.likeButton.setOnClickListener(
                PostActionListener(postHolder, post, 1)
            )

            binding.commentButton.setOnClickListener(PostActionListener(post, postHolder, 2))

            mediaLayout.setOnClickListener(PostActionListener(post, postHolder, 3))

            shareBtn.setOnClickListener(
                PostActionListener(postHolder, post, 4)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.post_item, parent, false)
        // The holder receives this adapter so a POLL bind can read loadingPostId and pass the
        // adapter to the poll listener.
        val binding = PostItemBinding.bind(itemView)
        return PostViewHolder(this, listener, binding)
    }
}
