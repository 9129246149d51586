package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest
import app.lifecycle.HomeMapper
import resource.Resource
import retrofit2.Response

class ProductsRepository(
    private val api: Api,
    private val dispatcher: AuthStateDispatcher,
    private val userPreferences: UserPreferences,
) {

    /** Replaces the resource with the cached home when one has been stored. */
    inner class HomeCacheLoader : (Resource<Any?>) -> Resource<Any?> {
        override fun invoke(it: Resource<Any?>): Resource<Any?> {
            // Falls back to the incoming resource when nothing is cached under "home"; a stored
            // value always wins over the one passed in.
            return userPreferences.getObject(Home::class.java, "home")?.let(HomeMapper::toResource) ?: it
        }
    }

    /** Stores the loaded home data under the "home" key. */
    inner class HomeCacheSaver : (Resource<Any?>) -> Resource<Any?> {
        /**
         * Returns the same resource after storing its data, so it can sit in a transform chain
         * without changing the result. A null data is passed to putObject as is.
         */
        override fun invoke(it: Resource<Any?>): Resource<Any?> =
            it.also { userPreferences.putObject(it.data, "home") }
    }


    /**
     * The empty Any() is sent as the request body.
     */
    suspend fun deleteComment(
        comment: PostComment
    ): Response<Any?> = api.deleteLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), Any())

    suspend fun deleteFavoriteProduct(
        productId: String
    ): Response<Any?> = api.removeFavoriteProduct(productId, Any())

    suspend fun editComment(
        comment: PostComment
    ): Response<Any?> = api.editLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), comment)

    suspend fun favoriteLesson(
        lessonId: String
    ): Response<Any?> = api.favoriteLesson(lessonId, Any())

    suspend fun favoriteProduct(
        productId: String
    ): Response<Any?> = api.favoriteProduct(productId, Any())

    suspend fun getCommentByID(
        postOrLessonId: Int,
        commentId: Int
    ): Response<Any?> = api.getLessonCommentByID(postOrLessonId.toString(), commentId.toString())

    /**
     * The endpoint is picked from the login state at call time, so the same call can hit a
     * different endpoint after login or logout.
     */
    suspend fun getHome(
    ): Response<Any?> = if (dispatcher.isLoggedIn()) api.getHomeAuth() else api.getHome()

    /**
     * Requests the first page: a page size of 40 at offset 0, with no cursor.
     */
    suspend fun getInitialComments(
        postOrLessonId: Int
    ): Response<Any?> = api.getLessonComments(postOrLessonId.toString(), 40.toString(), 0.toString(), null)

    suspend fun getLessonDetail(
        productId: String
    ): Response<Any?> = if (dispatcher.isLoggedIn()) api.getLessonDetailsAuth(productId) else api.getLessonDetails(productId)

    suspend fun getMyPurchases(
    ): Response<Any?> = api.getMyPurchases()

    suspend fun getProductDetailSuspend(
        productId: String
    ): Response<Any?> = if (dispatcher.isLoggedIn()) api.getDetailsAuthSuspend(productId) else api.getDetailsSuspend(productId)

    suspend fun getUserFavoritesLessons(
    ): Response<Any?> = api.getUserFavoritesLessons()

    /**
     * Uses the same page size of 40 as getInitialComments, so offsets advance in steps of 40 when
     * pages are full; a null cursor is sent as null rather than as a string.
     */
    suspend fun loadMoreComments(
        postOrLessonId: Int,
        offset: Int,
        cursor: Int?
    ): Response<Any?> = api.getLessonComments(postOrLessonId.toString(), 40.toString(), offset.toString(), cursor?.toString())

    /**
     * The path id comes from the request's own lesson_id, so the path and body always agree.
     */
    suspend fun rateLesson(
        rateLessonRequest: RateLessonRequest
    ): Response<Any?> = api.rateLesson(rateLessonRequest.lesson_id.toString(), rateLessonRequest)

    suspend fun removeLessonFromFavorites(
        postOrLessonId: String
    ): Response<Any?> = api.removeLessonFromFavorites(postOrLessonId)

    suspend fun saveNote(
        lessonId: String,
        noteBody: Note
    ): Response<Any?> = api.saveNote(lessonId, noteBody)

    suspend fun seenLesson(
        seenRequest: SeenRequest
    ): Response<Any?> = api.seenLesson(seenRequest.lesson_id.toString(), seenRequest)

    suspend fun sendComment(
        comment: PostComment
    ): Response<Any?> = api.sendLessonComment(comment.post_or_lesson_id.toString(), comment)

}
