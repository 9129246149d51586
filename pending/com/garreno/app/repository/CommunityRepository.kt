package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SelectPollChoiceRequest
import com.garreno.persistence.model.SendLiveCommentRequest

class CommunityRepository( private val api: Api){

    suspend fun getAllowedTagsForCurrentUser() = api.getAllowedTagsForCurrentUser()

    suspend fun getSegmentedCommunityTagsForCurrentUser() = api.getSegmentedCommunityTagsForCurrentUser()

    /**
     * The page size is fixed at 15 and sent as a string, and the offset is stringified from the
     * request. A null tag_id is passed as null rather than "null", so no tag filter is applied.
     */
    suspend fun getSocialCommunity(request: CommunityRequest) = api.getSocialCommunity("15",offset = "${request.offset}",request.tag_id?.toString())

    /**
     * This builds the same call as getSocialCommunity. Paging comes only from request.offset, so
     * the caller must advance it, or the same page returns again.
     */
    suspend fun loadMore(request: CommunityRequest) = api.getSocialCommunity("15",offset = "${request.offset}",request.tag_id?.toString())

    suspend fun viewPosts(request: PostsViewRequest) = api.viewPosts(request)

    suspend fun getPostDetail(postId:Int) = api.postDetail(postId.toString())

    /**
     * An empty Any() is sent as the request body, and the post id travels only in the path.
     */
    suspend fun viewPost(postId: Int) = api.viewPost(postId.toString(), Any())

    suspend fun shareCount(postId: Int) = api.shareCount(postId.toString(), Any())

    suspend fun report(postId: Int) = api.reportPost(postId.toString(), Any())

    suspend fun like(postId: Int) = api.likePost(postId.toString(), Any())

    suspend fun unlike(postId: Int) = api.unlikePost(postId.toString(), Any())

    suspend fun getLiveComments(url:String) = api.getPostLiveComments(url)

    /**
     * Fetches the first 40 comments from offset "0" with no parent filter.
     */
    suspend fun getInitialComments(postId: Int)= api.getPostComments(postId.toString(),"40","0",null)

    /**
     * The comment id is passed in the slot where getInitialComments passes "0", so it serves as
     * the paging cursor. A non-null parentId narrows the call to replies of that comment.
     */
    suspend fun loadMoreComments(postId: Int, commentId: Int, parentId: Int?)= api.getPostComments(postId.toString(),"40",commentId.toString(),parentId?.toString())

    suspend fun sendLiveComment(request: SendLiveCommentRequest)= api.sendLiveComment(request.url,request.comment)

    suspend fun getStoryDetail(storyId: Int)= api.getStoryDetails(storyId.toString())

    suspend fun getCommentByID(postId: Int,commentID: Int)= api.getPostCommentByID(postId = postId.toString(),commentId = commentID.toString())

    suspend fun delete(postId: Int)= api.deletePost(postId.toString(), Any())

    /**
     * The pair's first value is the path id, and its second value is the choice in the request
     * body.
     */
    suspend fun selectPollChoice(choice: Pair<Int, Int>)= api.selectPollChoice(choice.first.toString(),SelectPollChoiceRequest(choice.second))

    suspend fun editComment(comment: PostComment)= api.editPostComment(postId = comment.post_or_lesson_id.toString(),commentId = comment.id.toString(),comment = comment)

    suspend fun showLiveComments(request: LiveCommentsVisibilityRequest)= api.showLiveComments(postId = request.post_id.toString(),request = request)

    suspend fun hideLiveComments(request: LiveCommentsVisibilityRequest)= api.hideLiveComments(postId = request.post_id.toString(),request = request)

    suspend fun postComment(comment: PostComment)= api.sendPostComment(postId = comment.post_or_lesson_id.toString(),comment = comment)

    suspend fun likeComment(commentId: Int)= api.likeComment(commentId = commentId.toString(), Any())

    suspend fun dislikeComment(commentId: Int)= api.dislikeComment(commentId = commentId.toString(), Any())

    suspend fun deleteComment(comment: PostComment)= api.deletePostComment(postId = comment.post_or_lesson_id.toString(),commentId = comment.id.toString(), Any())

    suspend fun createPost(request: CreatePostRequest) = api.createPost(request)
}
