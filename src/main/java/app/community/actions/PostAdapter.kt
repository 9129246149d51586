/*
 * Drives a RecyclerView feed of community posts from one list of nullable Post entries, where a
 * Post typed LOADING becomes a progress row and one typed EMPTY becomes an empty-state header.
 * getItemViewType maps each entry to a view type. onCreateViewHolder inflates and checks the
 * matching layout, and onBindViewHolder fills a post card by hiding and showing views per post
 * type and giving each tappable view its own listener. The helper methods at the end change items
 * in place and send the matching notifyItem call, so the RecyclerView stays in step with the list.
 * selectedPollId is state shared with binding: it decides which poll shows its badge, and
 * updatePost can clear it.
 */
package app.community.actions

import util.ViewLookup
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.zoom.ZoomHost
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.IndexedRunnable
import app.community.poll.PollOptionsAdapter
import app.session.SessionManager2 as SessionManager
import app.ui.binding.CardDetailBinding
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.LoadingBinding
import ui.zoom.ZoomDefaults
import ui.zoom.ZoomTouchListener
import app.util.media.dpToPx
import app.util.media.formatCount
import app.util.media.getQuestionsLabel
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.PostClickListener
import app.community.actions.PostClickListener as PostAdapterClickListener
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostsViewRequest
import com.google.android.material.card.MaterialCardView

/**
 * hostCallback is passed only to post-card holders. onBindViewHolder casts it to
 * BaseCommunityFragment, so a callback of any other type makes binding throw ClassCastException.
 * Header and loading holders are built with null in its place.
 */
class PostAdapter(
    val hostCallback: CommunityCallback?,
    lifecycle: Lifecycle?,
    val sessionManager: SessionManager
) :
    RecyclerView.Adapter<PostViewHolder>() {
    /**
     * Positions in this list are adapter positions. It may hold null entries and the LOADING/EMPTY
     * sentinel posts alongside real ones, and every method below reads or edits it directly.
     */
    val items = ArrayList<Post?>()
    /**
     * The post with this id is the only poll whose badge is shown while binding. It is compared
     * with post.id, so null means no poll shows the badge.
     */
    var selectedPollId: Int? = null
    var lastClickedId: Int? = null

    /**
     * The id is offset by 3000, and a null entry or null id counts as 0. For example, post id 42
     * gives 3042, the loading sentinel (id -1) gives 2999, and a null post gives 3000.
     */
    override fun getItemId(position: Int): Long = (3000 + (items[position]?.id ?: 0)).toLong()

    // 1 = loading row, 2 = empty state, 0 = regular post
    override fun getItemViewType(position: Int): Int {
        val post = items[position]
        return when {
            post?.type == "LOADING" -> 1
            post?.type == "EMPTY" -> 2
            else -> 0
        }
    }

    /**
     * Handles the loading and empty sentinel rows first and returns early for them. For a real
     * post it then sets every view's visibility, text and listener. Holders are recycled, so each
     * visibility is written for both outcomes, which keeps state from a previously bound post from
     * showing.
     */
    override fun onBindViewHolder(holder: PostViewHolder, i: Int) {
        val post = items[i]
        val postId = post?.id
        // Loading rows only change their root's layout params. The cast assumes the parent
        // RecyclerView has already assigned RecyclerView.LayoutParams.
        if (holder.getItemViewType() == 1) {
            val adapterPosition = holder.getBindingAdapterPosition()
            val secondaryBinding = holder.secondaryBinding
            // A loading row at position 0 means no content comes before it. A height of -1
            // (MATCH_PARENT) with no margin lets the spinner fill the list.
            if (adapterPosition == 0) {
                secondaryBinding?.rootView?.let { view -> 
                    view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
                        height = -1
                        bottomMargin = 0.dpToPx()
                    }
                }
                return
            } else {
                // Below existing content the row wraps its height (-2, WRAP_CONTENT) and keeps a
                // 90 dp bottom margin, so the spinner sits under the last post.
                secondaryBinding?.rootView?.let { view -> 
                    view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
                        height = -2
                        bottomMargin = 90.dpToPx()
                    }
                }
                return
            }
        }
        // The empty-state row reuses the header binding and only sets the title and subtitle from
        // string resources. The inner and outer returns both end binding, whether or not a header
        // binding exists.
        if (holder.getItemViewType() == 2) {
            holder.fallbackBinding?.let { itemHeaderBinding ->
                itemHeaderBinding.subtitle?.text = itemHeaderBinding.rootView?.context?.getString(R.string.community_empty_description)
                itemHeaderBinding.title?.text = itemHeaderBinding.rootView?.context?.getString(R.string.community_empty_title)
                return
            }
            return
        }
        // From here on, a null entry that reached the post view type leaves the holder as it was.
        if (post == null) return
        // A blocked post is hidden with GONE but still fully bound below, so unblocking it needs
        // only another bind.
        holder.binding?.rootView?.visibility = if (post.blocked == true) View.GONE else View.VISIBLE
        val callback = holder.callback
        // The viewed-posts bookkeeping runs only for holders built with a callback, which here
        // means post cards.
        if (callback != null) {
            holder.bindingAdapterPosition
            val fragment = callback as BaseCommunityFragment
            val id = post.id
            if (id != null && post.has_view != true) {
                // Keep the locally stored list of viewed post ids up to date
                val request = fragment.preferenceStore.get(PostsViewRequest::class.java, "viewed_posts") as PostsViewRequest?
                val arrayList = request?.posts ?: ArrayList()
                // The id is appended and the list written back only when it is new. Rebinding the
                // same post while scrolling therefore does not rewrite the stored
                // PostsViewRequest. A post that already has has_view true is never added.
                if (!arrayList.contains(id)) {
                    arrayList.add(id)
                    fragment.preferenceStore.put(PostsViewRequest(arrayList), "viewed_posts")
                }
            }
        }
        // Each tappable view gets its own listener, tagged with a distinct integer code so one
        // listener class can tell the targets apart: 0 the whole item, 1 frame, 2 container, 3
        // extraBadgeFrame, 4 action, 5 extraHeader, 6 footerRow, 7 extraBadge, 8 status.
        holder.itemView.setOnClickListener(PostClickListener(holder, post, 0))
        holder.container.setOnClickListener(PostClickListener(holder, post, 2))
        holder.binding?.extraBadgeFrame?.setOnClickListener(PostClickListener(holder, post, 3))
        val ctaTitle = post.call_to_action_title
        val ctaLink = post.call_to_action_link
        // The call-to-action button appears only when both the title and the link are non-empty.
        // It uses INVISIBLE instead of GONE, so it keeps its space in the layout.
        holder.binding?.action?.let { appCompatButton ->
            if (ctaTitle.isNullOrEmpty() || ctaLink.isNullOrEmpty()) {
                appCompatButton.visibility = View.INVISIBLE
            } else {
                appCompatButton.visibility = View.VISIBLE
                appCompatButton.text = post.call_to_action_title
            }
        }
        holder.binding?.action?.setOnClickListener(
            PostClickListener(
                post,
                holder,
                4
            )
        )
        // This is the adapter the holder was created with. Its selectedPollId is read further
        // down, and it is passed to the adapter-aware listeners and the poll listener.
        val postAdapter = holder.adapter
        // The imported alias PostAdapterClickListener is a different listener class. It takes the
        // adapter instead of a code and is used only for extraIconTwo and header.
        holder.binding?.let { binding ->
            binding.extraIconTwo?.setOnClickListener(
                PostAdapterClickListener(
                    holder,
                    post,
                    postAdapter
                )
            )
        }
        holder.binding?.let { binding ->
            binding.extraHeader?.setOnClickListener(
                PostClickListener(
                    holder,
                    post,
                    5
                )
            )
        }
        holder.binding?.let { binding ->
            binding.header?.setOnClickListener(
                PostAdapterClickListener(
                    post,
                    holder,
                    postAdapter
                )
            )
        }
        holder.binding?.let { binding ->
            binding.footerRow?.setOnClickListener(
                PostClickListener(
                    holder,
                    post,
                    6
                )
            )
        }
        holder.binding?.let { binding ->
            binding.extraBadge?.setOnClickListener(
                PostClickListener(
                    post,
                    holder,
                    7
                )
            )
        }
        holder.binding?.let { binding ->
            binding.status?.setOnClickListener(
                PostClickListener(
                    holder,
                    post,
                    8
                )
            )
        }
        holder.binding?.let { binding ->
            binding.frame?.setOnClickListener(
                PostClickListener(
                    holder,
                    post,
                    1
                )
            )
        }
        // The stamp view follows the poster's stamp. It is hidden when the stamp is null or empty,
        // and the image is loaded below only in the non-empty case.
        holder.binding?.let { binding ->
            binding.extraThumbnail?.visibility = if (post.appuser?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Poster name, avatar and stamp are filled only when the post carries an appuser. The
        // avatar URL goes through toString, and R.drawable.ic_default_avatar is given as the error
        // image.
        val appUser = post.appuser
        if (appUser != null) {
            holder.binding?.extraLocation?.text = appUser.name
            holder.binding?.extraAvatar?.let { imageView ->
                imageView.loadImage(appUser.image.toString(), errorHolder = R.drawable.ic_default_avatar)
            }
            val stamp = appUser.stamp
            if (!stamp.isNullOrEmpty()) {
                holder.binding?.let { binding ->
                    binding.extraThumbnail?.loadImage(
                        appUser.stamp ?: "",
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    )
                }
            }
        }
        holder.binding?.let { binding ->
            binding.extraName?.text = post.ago.toString()
        }
        // The comment author's stamp icon is shown or hidden by its own null check, even when the
        // post has no last comment.
        holder.binding?.let { binding ->
            binding.extraBadgeIcon?.visibility =
                if (post.last_comment?.appuser?.stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The last-comment block is hidden when there is no comment. Otherwise it shows the
        // comment text, the author's name, the time label, the author's avatar and the author's
        // level image.
        if (post.last_comment == null) {
            holder.binding?.let { binding ->
                binding.content?.visibility = View.GONE
            }
        } else {
            val comment = post.last_comment
            val commentUser = comment?.appuser
            holder.binding?.let { binding ->
                binding.content?.visibility = View.VISIBLE
            }
            holder.binding?.let { binding ->
                binding.chevron?.let { 
                    it.loadImage(commentUser?.image.toString(), errorHolder = R.drawable.ic_default_avatar_comment)
                }
            }
            holder.binding?.price?.text = comment?.comment
            holder.binding?.description?.text = comment?.appuser?.name
            holder.binding?.name?.text = comment?.ago

            val stampComment = comment?.appuser?.stamp
            // The stamp image is loaded only when it is non-empty, and its visibility was already
            // set from the same value above.
            if (!stampComment.isNullOrEmpty())
                holder.binding?.let { binding -> binding.extraBadgeIcon?.loadImage(comment.appuser?.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER) }
            holder.binding?.let { binding -> binding.avatar?.loadImage(comment?.appuser?.gamification?.level_image.toString(), scaleType = ImageView.ScaleType.FIT_CENTER) }
        }
        // The access label is shown only when it has text. The text is assigned either way, so a
        // hidden label may still hold a value.
        val accessLabel = post.label_can_access
        holder.binding?.location?.visibility = if (accessLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding?.location?.text = post.label_can_access

        // The overlay is shown only for FILE or VIDEO posts that the
        // user cannot access. Every other type, and any post whose action grants access, hides it.
        val action = post.action
        holder.binding?.frame?.visibility =
            if ((action != null && action.can_access == true) || (post.type != "FILE" && post.type != "VIDEO")) View.GONE else View.VISIBLE

        // The live and pinned markers each follow one Boolean flag, and null counts as false.
        holder.binding?.extraPrice?.visibility = if (post.is_live == true) View.VISIBLE else View.GONE
        holder.binding?.extraIconOne?.visibility = if (post.fixed == true) View.VISIBLE else View.GONE

        // Views, likes and comments are shown through formatCount, with a null count treated as 0.
        holder.binding?.extraDescription?.text = formatCount(post.views_count ?: 0, true)
        holder.binding?.footerNote?.text = formatCount(post.likes_count ?: 0, true)
        // The like and comment icons switch between their filled and default drawables based on
        // has_like and has_comment.
        if (post.has_like == true) {
            holder.binding?.icon?.setImageResource(R.drawable.ic_like)
        } else {
            holder.binding?.icon?.setImageResource(R.drawable.ic_like_default)
        }
        holder.binding?.title?.text = formatCount(post.comments_count ?: 0, true)
        if (post.has_comment == true) {
            holder.binding?.preview?.setImageResource(R.drawable.ic_comment)
        } else {
            holder.binding?.preview?.setImageResource(R.drawable.ic_comment_default)
        }
        // LinkMovementMethod lets link spans in the description be tapped. An empty or null
        // description hides the status view completely.
        holder.binding?.let { binding -> binding.status?.setMovementMethod(LinkMovementMethod.getInstance()) }
        val desc = post.desc
        if (!desc.isNullOrEmpty()) {
            holder.binding?.status?.visibility = View.VISIBLE
            holder.binding?.let { binding -> binding.status?.setText(post.desc) }
        } else {
            holder.binding?.status?.visibility = View.GONE
        }
        // The poster's level name and level image are each hidden when empty. The image is still
        // passed to loadImage while hidden.
        val level = post.appuser?.gamification?.level
        holder.binding?.extraLocationTop?.visibility =
            if (level.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding?.extraLocationTop?.text = level

        val levelImage = post.appuser?.gamification?.level_image
        holder.binding?.thumbnail?.visibility = if (levelImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding?.thumbnail?.let { it.loadImage(levelImage.toString(), scaleType = ImageView.ScaleType.FIT_CENTER) }

        // These lines set visibility from post.type for all types before the type-specific branch
        // below adjusts some of them. For example, a POLL shows stats, gallery and extraFooterNote
        // and hides extraName, extraHeader and extraFooterRow. A VIDEO shows extraFrame,
        // extraBadgeFrame and the container. A TEXT post hides stats and all media.
        val postType = post.type
        holder.binding?.stats?.visibility = if (postType != "TEXT") View.VISIBLE else View.GONE
        holder.binding?.extraBadge?.visibility = if (postType == "IMAGE" || postType == "FILE") View.VISIBLE else View.GONE
        holder.binding?.extraFrame?.visibility = if (postType == "VIDEO") View.VISIBLE else View.GONE
        holder.binding?.extraBadgeFrame?.visibility = if (postType == "VIDEO") View.VISIBLE else View.GONE
        holder.binding?.gallery?.visibility = if (postType == "POLL") View.VISIBLE else View.GONE
        holder.binding?.extraFooterNote?.visibility = if (postType == "POLL") View.VISIBLE else View.GONE
        // The badge shows on a poll only when its id equals the adapter's selectedPollId.
        holder.binding?.badge?.visibility = if (postType == "POLL" && post.id == postAdapter.selectedPollId) View.VISIBLE else View.GONE
        holder.binding?.extraName?.visibility = if (postType != "POLL") View.VISIBLE else View.GONE
        // extraHeader is hidden for polls, and also when the fragment's configs set community
        // share_enabled to exactly false. Null configs or a null flag leave it visible.
        holder.binding?.extraHeader?.visibility =
            if ((callback != null && (callback as BaseCommunityFragment).castState.getConfigs()?.features?.community?.share_enabled == false) || postType == "POLL") View.GONE else View.VISIBLE
        holder.binding?.extraFooterRow?.visibility = if (postType != "POLL") View.VISIBLE else View.GONE
        holder.container.visibility = if (postType == "VIDEO") View.VISIBLE else View.GONE

        // Adds the per-type setup on top of the visibilities above. Types not listed here, such as
        // TEXT, get nothing more.
        when (postType) {
            "FILE" -> {
                // FILE posts crop the preview image to a 16:9 frame, force stats visible and the
                // badge hidden, then queue IndexedRunnable with code 22 on the image view so it
                // runs from the UI thread's message queue.
                holder.binding?.let { binding -> binding.extraBadge?.setScaleType(ImageView.ScaleType.CENTER_CROP) }
                holder.binding?.let { binding ->
                    binding.extraBadge?.let { imageView ->
                        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            dimensionRatio = "16:9"
                        }
                    }
                }
                holder.binding?.stats?.visibility = View.VISIBLE
                holder.binding?.badge?.visibility = View.GONE
                holder.binding?.let { binding -> binding.extraBadge?.post(IndexedRunnable(holder, 22)) }
            }
            "IMAGE" -> {
                // IMAGE posts show the whole image in a square (1:1) frame.
                holder.binding?.let { binding -> binding.extraBadge?.setScaleType(ImageView.ScaleType.FIT_CENTER) }
                holder.binding?.let { binding ->
                    binding.extraBadge?.let { imageView ->
                        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            dimensionRatio = "1:1"
                        }
                    }
                }

                // The pinch-zoom touch listener is attached only when there is a fragment
                // callback. The ZoomHost is built from the fragment's activity, so the fragment
                // must be attached to an activity at bind time.
                if (callback != null) {
                    val requireActivity = (callback as BaseCommunityFragment).requireActivity()
                    val zoomHost = ZoomHost(requireActivity, 21)
                    val postItem = PostItem(holder, post)
                    val targetView = holder.binding?.extraBadge
                    val zoomDefaults = ZoomDefaults.DEFAULT
                    // An IMAGE post whose holder has no extraBadge view ends binding with
                    // IllegalArgumentException instead of skipping the zoom setup.
                    if (targetView == null) {
                        throw IllegalArgumentException("Target view must not be null")
                    }
                    targetView.setOnTouchListener(
                        ZoomTouchListener(
                            zoomHost,
                            targetView,
                            zoomDefaults,
                            postItem
                        )
                    )
                }
                // Queues CommunityTask for this post on the image view, so it runs from the UI
                // thread's message queue after this bind returns.
                holder.binding?.let { binding -> binding.extraBadge?.post(CommunityTask(0, holder, post)) }
            }

            "POLL" -> {
                // This repeats the selectedPollId badge rule from above for polls.
                if (postAdapter.selectedPollId == post.id) {
                    holder.binding?.badge?.visibility = View.VISIBLE
                } else {
                    holder.binding?.badge?.visibility = View.GONE
                }
                // The vote-count line is shown only when the poll reports votesCount. The label
                // comes from getQuestionsLabel with the holder's context.
                val votesCount = post.poll?.votesCount
                holder.binding?.extraFooterNote?.visibility = if (votesCount != null) View.VISIBLE else View.GONE
                votesCount?.let { num ->
                    holder.binding?.extraFooterNote?.text = getQuestionsLabel(num, holder.itemView.context)
                }

                val poll = post.poll
                // Each bind of a poll with an id makes a new PollOptionsAdapter and
                // LinearLayoutManager for the nested list. The listener gets code 0 and the post's
                // hasVote flag.
                if (poll != null && postId != null) {
                    val pollAdapter =
                        PollOptionsAdapter(PostActionListener(post, holder, postAdapter, 0), post.hasVote)
                    holder.binding?.gallery?.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
                    }

                    holder.binding?.gallery?.adapter = pollAdapter

                    // The poll options are submitted as a new ArrayList copy of poll.result. A
                    // null result leaves the new adapter with no options.
                    poll.result?.let { results ->
                        pollAdapter.submitList(ArrayList(results))
                    }
                }
            }
            "VIDEO" -> {
                // VIDEO posts load the thumb URL into extraImage, with R.drawable.ic_thumbnail as
                // the error image.
                val thumb = post.thumb
                holder.binding?.let { binding ->
                    binding.extraImage?.loadImage(thumb.toString(), errorHolder = R.drawable.ic_thumbnail)
                }
            }
        }
    }

    /**
     * View type 0 inflates item_post. Type 1 inflates the loading layout, and any other type,
     * including 2 for the empty state, inflates item_header_detail.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PostViewHolder {
        if (i == 0) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_post, viewGroup, false)
            var id = R.id.button
            // Every listed child is looked up by id. A missing one throws NullPointerException
            // naming the resource, so a layout change that drops a required id fails when the
            // holder is created, not during binding.
            val button = ViewLookup.findChildViewById(id, view) as AppCompatButton?
            if (button == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.checkIcon
            // Some ids are only checked for presence and are not passed into CardDetailBinding.
            if ((ViewLookup.findChildViewById(id, view) as MaterialCardView?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.circle
            if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.content
            val titleText = ViewLookup.findChildViewById(id, view) as TextView?
            if (titleText == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraBadge
            val image = ViewLookup.findChildViewById(id, view) as ImageView?
            if (image == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraBadgeFrame
            val row = ViewLookup.findChildViewById(id, view) as LinearLayout?
            if (row == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraCaption
            val subtitle = ViewLookup.findChildViewById(id, view) as TextView?
            if (subtitle == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraCircle
            val price = ViewLookup.findChildViewById(id, view) as TextView?
            if (price == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraFloat
            val rating = ViewLookup.findChildViewById(id, view) as TextView?
            if (rating == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraFooter
            val infoLayout = ViewLookup.findChildViewById(id, view) as ConstraintLayout?
            if (infoLayout == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraIconOne
            val label = ViewLookup.findChildViewById(id, view) as TextView?
            if (label == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraIconTwo
            val arrow = ViewLookup.findChildViewById(id, view) as ImageView?
            if (arrow == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraImage
            if ((ViewLookup.findChildViewById(id, view) as MaterialCardView?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.caption
            val caption = ViewLookup.findChildViewById(id, view) as TextView?
            if (caption == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.badgeFrame
            val badgeFrame = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (badgeFrame == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.badgeIcon
            val badgeIcon = ViewLookup.findChildViewById(id, view) as ImageView?
            if (badgeIcon == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.avatar
            val avatar = ViewLookup.findChildViewById(id, view) as ImageView?
            if (avatar == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.levelName
            val name = ViewLookup.findChildViewById(id, view) as TextView?
            if (name == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.thumbnail
            val thumbnail = ViewLookup.findChildViewById(id, view) as ImageView?
            if (thumbnail == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.date
            val date = ViewLookup.findChildViewById(id, view) as TextView?
            if (date == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.footer
            val footer = ViewLookup.findChildViewById(id, view) as LinearLayout?
            if (footer == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.liveLabel
            val note = ViewLookup.findChildViewById(id, view) as TextView?
            if (note == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.overlay
            val overlay = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (overlay == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.secondaryCard
            val secondaryCard = ViewLookup.findChildViewById(id, view) as MaterialCardView?
            if (secondaryCard == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.actionIcon
            val checkIcon = ViewLookup.findChildViewById(id, view) as ImageView?
            if (checkIcon == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.moreIcon
            val moreIcon = ViewLookup.findChildViewById(id, view) as AppCompatImageView?
            if (moreIcon == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.favoriteIcon
            val favoriteIcon = ViewLookup.findChildViewById(id, view) as ImageView?
            if (favoriteIcon == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.list
            val list = ViewLookup.findChildViewById(id, view) as RecyclerView?
            if (list == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraRow
            val extraRow = ViewLookup.findChildViewById(id, view) as LinearLayout?
            if (extraRow == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraMore
            if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraNote
            val extraNote = ViewLookup.findChildViewById(id, view) as TextView?
            if (extraNote == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.userImage
            val extraImage = ViewLookup.findChildViewById(id, view) as ImageView?
            if (extraImage == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.userName
            val extraCaption = ViewLookup.findChildViewById(id, view) as TextView?
            if (extraCaption == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.userStamp
            val extraIconOne = ViewLookup.findChildViewById(id, view) as ImageView?
            if (extraIconOne == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.commentStamp
            val extraIconTwo = ViewLookup.findChildViewById(id, view) as ImageView?
            if (extraIconTwo == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraFrame
            val extraFrame = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (extraFrame == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.videoThumb
            val extraBadge = ViewLookup.findChildViewById(id, view) as ImageView?
            if (extraBadge == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.viewsLabel
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.viewsIcon
            if ((ViewLookup.findChildViewById(id, view) as ImageView?) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.viewsCount
            val viewsCount = ViewLookup.findChildViewById(id, view) as TextView?
            if (viewsCount == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.statsLayout
            val extraFooter = ViewLookup.findChildViewById(id, view) as LinearLayout?
            if (extraFooter == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            id = R.id.extraLabel
            val extraLabel = ViewLookup.findChildViewById(id, view) as AppCompatTextView?
            if (extraLabel == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // extraOverlay is the last required view. Only when it is found is the holder built,
            // with the post card's root cast to MaterialCardView.
            id = R.id.extraOverlay
            val extraOverlay = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (extraOverlay != null) {
                return PostViewHolder(
                    this, hostCallback, CardDetailBinding(
                        view as MaterialCardView,
                        button,
                        titleText,
                        image,
                        row,
                        subtitle,
                        price,
                        rating,
                        infoLayout,
                        label,
                        arrow,
                        caption,
                        badgeFrame,
                        badgeIcon,
                        avatar,
                        name,
                        thumbnail,
                        date,
                        footer,
                        note,
                        overlay,
                        secondaryCard,
                        checkIcon,
                        moreIcon,
                        favoriteIcon,
                        list,
                        extraRow,
                        extraNote,
                        extraImage,
                        extraCaption,
                        extraIconOne,
                        extraIconTwo,
                        extraFrame,
                        extraBadge,
                        viewsCount,
                        extraFooter,
                        extraLabel,
                        extraOverlay
                    ), null, null, 0
                )
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // A non-loading type here means the header layout. It needs image, name and note, and its
        // root is cast to LinearLayout.
        return if (i != 1) {
            val headerView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_header_detail, viewGroup, false)
            var headerId = R.id.image
            val headerLevelImage = ViewLookup.findChildViewById(headerId, headerView) as ImageView?
            if (headerLevelImage == null) {
                throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(headerId))
            }
            val rootLayout = headerView as LinearLayout
            headerId = R.id.name
            val headerLevelName = ViewLookup.findChildViewById(headerId, headerView) as TextView?
            if (headerLevelName == null) {
                throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(headerId))
            }
            headerId = R.id.note
            val headerTotalPoints = ViewLookup.findChildViewById(headerId, headerView) as TextView?
            if (headerTotalPoints != null) {
                PostViewHolder(
                    this,
                    null,
                    null,
                    null,
                    ItemHeaderBinding(rootLayout, headerLevelImage, headerLevelName, headerTotalPoints, 1), 0
                )
            } else {
                throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(headerId))
            }
        } else {
            // The loading layout only checks that the progress bar exists. Its root must be a
            // ConstraintLayout.
            val loadingView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_loading, viewGroup, false)
            val loadingId = R.id.progress
            if ((ViewLookup.findChildViewById(loadingId, loadingView) as ProgressBar?) != null) {
                PostViewHolder(
                    this,
                    null,
                    null,
                    LoadingBinding(loadingView as ConstraintLayout, 0),
                    null, 0
                )
            } else {
                throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(loadingId))
            }
        }
    }

    /**
     * The count includes null entries and the LOADING/EMPTY sentinel rows.
     */
    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Removing any existing loading rows first means at most one spinner row exists, always at the
     * end. The sentinel uses id -1 and type LOADING. Any exception is caught and dropped without
     * logging.
     */
    fun addLoadingItem() {
        try {
            removeLoadingItems()
            this.items.add(Post(id = -1, type = "LOADING"))
            notifyItemInserted(this.items.size - 1)
        } catch (e: Exception) {
        }
    }

    /**
     * Counts only real posts. Null entries, posts with a null type and both sentinel types are
     * excluded. For example, a TEXT post, a post with a null type and a LOADING row give 1.
     */
    fun countContentItems(): Int {
        return this.items.count { it != null && it.type != null && it.type != "LOADING" && it.type != "EMPTY" }
    }

    /**
     * delta is added to the like count, and the result is clamped at 0. has_like becomes true only
     * when delta is exactly 1. For example, 0 likes with delta -1 gives -1, which becomes 0, and
     * has_like false. The list entry is replaced without a redraw notification, and the new count
     * is returned for the caller to display.
     */
    fun applyLikeChange(delta: Int, post: Post): Int {
        post.likes_count = (post.likes_count ?: 0) + delta
        post.likes_count = (post.likes_count ?: 0).coerceAtLeast(0)
        post.has_like = delta == 1
        updatePost(post, false, false)
        return post.likes_count ?: 0
    }

    /**
     * Walks backwards so that removing an entry does not shift the indices still to be visited.
     * Each removal is notified on its own, and the type is matched ignoring case. A null entry or
     * null type does not match.
     */
    fun removeEmptyItems() {
        try {
            for (index in this.items.size - 1 downTo 0) {
                val post = this.items[index]
                if (post?.type.equals("EMPTY", ignoreCase = true)) {
                    this.items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same backward, case-insensitive sweep as removeEmptyItems, for LOADING rows. This
     * lets addLoadingItem keep a single spinner.
     */
    fun removeLoadingItems() {
        try {
            for (index in this.items.size - 1 downTo 0) {
                val post = this.items[index]
                if (post?.type.equals("LOADING", ignoreCase = true)) {
                    this.items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The loop keeps overwriting position, so the last entry with a matching id is removed, and
     * only that one. When post.id is null, a null entry or an entry with a null id also matches.
     */
    fun removeItem(post: Post) {
        var position = -1
        this.items.forEachIndexed { index, item ->
            if (post.id == item?.id) {
                position = index
            }
        }
        if (position > -1) {
            this.items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Every entry whose id matches is replaced by a copy of the given post. With notify false the
     * list changes silently and clearPollSelection is ignored.
     */
    fun updatePost(post: Post, notify: Boolean, clearPollSelection: Boolean) {
        this.items.forEachIndexed { index, item ->
            if (post.id == item?.id) {
                val oldItem = items[index]
                // The stored entry keeps its previous last_comment, so any last_comment on the
                // incoming post is dropped.
                items[index] = post.copy(last_comment = oldItem?.last_comment)

                // clearPollSelection is applied only together with notify, and it resets
                // selectedPollId before the redraw so the rebind hides the badge.
                if (notify) {
                    if (clearPollSelection) {
                        selectedPollId = null
                    }
                    notifyItemChanged(index)
                }
            }
        }
    }
}
