/*
 * Exposes community operations, such as posts, comments, likes, tags, polls, live comments,
 * reports and share counts, as CoroutineLiveData values. Each method builds a
 * CommunityRepository$...$1 block that captures this repository and the call's arguments, and
 * hands it to BaseRepository.apiCall$default with trailing arguments null and 6. Reference
 * arguments are null-checked before the block is built, except loadMoreComments' last_id. No state
 * is shared between calls apart from the api field.
 */
package com.garreno.app.repository;

import androidx.lifecycle.CoroutineLiveData;

import com.garreno.app.api.Api;
import com.garreno.persistence.model.CommunityRequest;
import com.garreno.persistence.model.CreatePostRequest;
import com.garreno.persistence.model.LiveCommentsVisibilityRequest;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.PostsViewRequest;
import com.garreno.persistence.model.SendLiveCommentRequest;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityRepository extends BaseRepository {
    /**
     * Each block receives this repository, so this field is how the blocks reach the service.
     */
    public final Api api;

    public CommunityRepository(Api api) {
        this.api = api;
    }

    /**
     * The block starts only when the CoroutineLiveData gets an active observer. Each call makes a
     * new LiveData, so two calls that are both observed give two separate requests.
     */
    public final CoroutineLiveData showLiveComments(LiveCommentsVisibilityRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$showLiveComments$1(this, request, null), null, 6);
    }

    /**
     * Takes only a numeric id and does no range check. Zero or negative ids are passed through as
     * given.
     */
    public final CoroutineLiveData unlike(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$unlike$1(this, id, null), null, 6);
    }

    public final CoroutineLiveData viewPost(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$viewPost$1(this, id, null), null, 6);
    }

    /**
     * viewPosts takes a request object, while viewPost takes a single id. Each has its own block.
     */
    public final CoroutineLiveData viewPosts(PostsViewRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$viewPosts$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData createPost(CreatePostRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$createPost$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData delete(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$delete$1(this, id, null), null, 6);
    }

    /**
     * The same PostComment type feeds deleteComment, editComment and postComment. Only the block
     * chosen differs.
     */
    public final CoroutineLiveData deleteComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$deleteComment$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData dislikeComment(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$dislikeComment$1(this, id, null), null, 6);
    }

    public final CoroutineLiveData editComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$editComment$1(this, request, null), null, 6);
    }

    /**
     * The public name differs from the block's name, so search for getAllowedTagsForCurrentUser
     * when tracing the request.
     */
    public final CoroutineLiveData getAllowedTags() {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getAllowedTagsForCurrentUser$1(this, null), null, 6);
    }

    /**
     * Both ids are captured in the block in the order given: first the post id, then idComment.
     */
    public final CoroutineLiveData getCommentByID(int id, int idComment) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getCommentByID$1(this, id, idComment, null), null, 6);
    }

    public final CoroutineLiveData getInitialComments(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getInitialComments$1(this, id, null), null, 6);
    }

    /**
     * Only null is rejected here. An empty url string still reaches the block.
     */
    public final CoroutineLiveData getLiveComments(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return BaseRepository.apiCall$default(this, new CommunityRepository$getLiveComments$1(this, url, null), null, 6);
    }

    public final CoroutineLiveData getPostDetail(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getPostDetail$1(this, id, null), null, 6);
    }

    public final CoroutineLiveData getSegmentedTags() {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getSegmentedCommunityTagsForCurrentUser$1(this, null), null, 6);
    }

    public final CoroutineLiveData getSocialCommunity(CommunityRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$getSocialCommunity$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData getStoryDetail(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$getStoryDetail$1(this, id, null), null, 6);
    }

    /**
     * Takes the same request type as showLiveComments and differs only in the block it builds.
     */
    public final CoroutineLiveData hideLiveComments(LiveCommentsVisibilityRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$hideLiveComments$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData like(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$like$1(this, id, null), null, 6);
    }

    public final CoroutineLiveData likeComment(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$likeComment$1(this, id, null), null, 6);
    }

    /**
     * Shares the CommunityRequest type with getSocialCommunity, so the paging data must be carried
     * inside the request itself.
     */
    public final CoroutineLiveData loadMore(CommunityRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$loadMore$1(this, request, null), null, 6);
    }

    /**
     * last_id is a nullable Integer with no check, and a null value is captured into the block as
     * it is.
     */
    public final CoroutineLiveData loadMoreComments(int id, int commentId, Integer last_id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$loadMoreComments$1(this, id, commentId, last_id, null), null, 6);
    }

    public final CoroutineLiveData postComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$postComment$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData report(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$report$1(this, id, null), null, 6);
    }

    /**
     * Only the Pair itself is null-checked. Its two components reach the block unchecked.
     */
    public final CoroutineLiveData selectPollChoice(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        return BaseRepository.apiCall$default(this, new CommunityRepository$selectPollChoice$1(this, pair, null), null, 6);
    }

    public final CoroutineLiveData sendLiveComment(SendLiveCommentRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new CommunityRepository$sendLiveComment$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData shareCount(int id) {
        return BaseRepository.apiCall$default(this, new CommunityRepository$shareCount$1(this, id, null), null, 6);
    }
}
