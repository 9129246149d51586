package com.garreno.app.ui.main.community.create_post

import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The answer of the tags a user may post under (GET app/posts/timeline/userscanusetags). */
typealias TagsResponse = ArrayList<CommunityTag>

/**
 * The create-post screen's tags: the list the topic picker offers goes to the screen's view model;
 * the topic field shows only when there is a topic to pick, and a failed load says so.
 */
open class CreatePostTagsObserver<T>(private val fragment: CreatePostFragment) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        val tagInput = fragment.view?.findViewById<View>(R.id.create_post_tag_input) ?: return
        when (value.status) {
            Status.SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val tags = value.data as ArrayList<CommunityTag>? ?: return
                fragment.getViewModel<CreatePostViewModel>().tags = ArrayList(tags)
                if (tags.isEmpty()) tagInput.visibility = View.GONE
            }
            Status.ERROR -> AppUtils.showSnackbarError(tagInput, fragment.getString(R.string.something_went_wrong))
            else -> {}
        }
    }
}

/**
 * The create call's answer: a created post closes the screen and tells MainFragment
 * ("request_key_create_post"), which rebuilds the community tab so the post shows; a post made
 * from a private tag's feed (isPrivate) goes back to that feed, which loads its posts again. An
 * error keeps the screen with the server's message.
 */
class CreateResponseObserver(private val fragment: CreatePostFragment) : Observer<Resource<Post>> {
    override fun onChanged(value: Resource<Post>) {
        when (value.status) {
            Status.SUCCESS -> {
                if (value.data == null) return
                if (fragment.arguments?.getBoolean("isPrivate") == true) {
                    val feed = fragment.parentFragmentManager.findFragmentByTag(fragment.navController.previousBackStackEntry?.id)
                    fragment.goBack()
                    (feed as? com.garreno.app.ui.main.community.BaseCommunityFragment)?.reloadPosts(false)
                    return
                }
                fragment.goBack()
                fragment.parentMainFragment?.setFragmentResult("request_key_create_post", android.os.Bundle())
            }
            Status.ERROR -> {
                val view = fragment.view ?: return
                AppUtils.showSnackbarError(view, value.error?.message ?: fragment.getString(R.string.something_went_wrong))
            }
            else -> {}
        }
    }
}

/**
 * Sends the post the screen describes: an image post carries the uploaded [filePath], the topic
 * goes as the tag id. The server makes every post public and takes no follow flag, so [isPublic],
 * [postId] and [willFollow] add nothing to the request.
 */
@Suppress("UNUSED_PARAMETER")
fun CreatePostViewModel.createPost(
    text: String,
    filePath: String,
    tagId: Int?,
    postType: String?,
    isPublic: Boolean,
    postId: Int?,
    willFollow: Boolean
) {
    createResponseSource.value = com.garreno.persistence.model.CreatePostRequest(
        type = postType ?: "TEXT",
        image = filePath.ifEmpty { null },
        desc = text,
        tag = tagId?.toString()
    )
}
