/*
 * Exposes community posts, comments, polls, stories and live comments as repository calls, each
 * passing one Api call to the inherited apiCall as a lambda. Integer ids are turned into strings
 * before they reach the Api methods.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SelectPollChoiceRequest
import com.garreno.persistence.model.SendLiveCommentRequest

class CommunityRepository( private val api: Api) : BaseRepository() {

    fun getAllowedTagsForCurrentUser() = apiCall({ api.getAllowedTagsForCurrentUser() })

    fun getSegmentedCommunityTagsForCurrentUser() = apiCall({ api.getSegmentedCommunityTagsForCurrentUser() })

    /**
     * The fixed "15" and the request offset go out as strings; a missing tag_id stays null rather
     * than becoming the text "null", because ?.toString() is used.
     */
    fun getSocialCommunity(request: CommunityRequest) = apiCall({ api.getSocialCommunity("15","${request.offset}",request.tag_id?.toString()) })

    /**
     * This issues exactly the same request as getSocialCommunity, so further pages come only from
     * the caller advancing request.offset.
     */
    fun loadMore(request: CommunityRequest) = apiCall({ api.getSocialCommunity("15","${request.offset}",request.tag_id?.toString()) })

    fun viewPosts(request: PostsViewRequest) = apiCall({ api.viewPosts(request) })

    fun getPostDetail(postId:Int) = apiCall({ api.postDetail(postId.toString()) })

    /**
     * Id-only actions here and below pass a bare Any() as the second argument, so the request
     * carries no data besides the post id.
     */
    fun viewPost(postId: Int) = apiCall({ api.viewPost(postId.toString(), Any()) })

    fun shareCount(postId: Int) = apiCall({ api.shareCount(postId.toString(), Any()) })

    fun report(postId: Int) = apiCall({ api.reportPost(postId.toString(), Any()) })

    fun like(postId: Int) = apiCall({ api.likePost(postId.toString(), Any()) })

    fun unlike(postId: Int) = apiCall({ api.unlikePost(postId.toString(), Any()) })

    fun getLiveComments(url:String) = apiCall({ api.getPostLiveComments(url) })

    /**
     * This is the first page of comments: a fixed "40", "0" in the comment-id position and no
     * parent id.
     */
    fun getInitialComments(postId: Int)= apiCall({ api.getPostComments(postId.toString(),"40","0",null) })

    /**
     * commentId fills the position that getInitialComments sets to "0"; a null parentId is passed
     * on as null.
     */
    fun loadMoreComments(postId: Int, commentId: Int, parentId: Int?)= apiCall({ api.getPostComments(postId.toString(),"40",commentId.toString(),parentId?.toString()) })

    fun sendLiveComment(request: SendLiveCommentRequest)= apiCall({ api.sendLiveComment(request.url,request.comment) })

    fun getStoryDetail(storyId: Int)= apiCall({ api.getStoryDetails(storyId.toString()) })

    fun getCommentByID(postId: Int,commentID: Int)= apiCall({ api.getPostCommentByID(postId.toString(),commentID.toString()) })

    fun delete(postId: Int)= apiCall({ api.deletePost(postId.toString(), Any()) })

    /**
     * The pair's first value goes into the path and its second is wrapped in
     * SelectPollChoiceRequest.
     */
    fun selectPollChoice(choice: Pair<Int, Int>)= apiCall({ api.selectPollChoice(choice.first.toString(),SelectPollChoiceRequest(choice.second)) })

    /**
     * Both path ids are read from the comment, which is also sent whole as the body.
     */
    fun editComment(comment: PostComment)= apiCall({ api.editPostComment(comment.post_or_lesson_id.toString(),comment.id.toString(),comment) })

    /**
     * post_id is sent twice, in the path and inside the request body.
     */
    fun showLiveComments(request: LiveCommentsVisibilityRequest)= apiCall({ api.showLiveComments(request.post_id.toString(),request) })

    fun hideLiveComments(request: LiveCommentsVisibilityRequest)= apiCall({ api.hideLiveComments(request.post_id.toString(),request) })

    fun postComment(comment: PostComment)= apiCall({ api.sendPostComment(comment.post_or_lesson_id.toString(),comment) })

    fun likeComment(commentId: Int)= apiCall({ api.likeComment(commentId.toString(), Any()) })

    fun dislikeComment(commentId: Int)= apiCall({ api.dislikeComment(commentId.toString(), Any()) })

    fun deleteComment(comment: PostComment)= apiCall({ api.deletePostComment(comment.post_or_lesson_id.toString(),comment.id.toString(), Any()) })

    fun createPost(request: CreatePostRequest) = apiCall({ api.createPost(request) })
}
