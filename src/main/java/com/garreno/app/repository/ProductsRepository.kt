/*
 * Wraps each remote call on products, lessons, comments, favorites, notes and the home screen in
 * BaseRepository's apiCall, which receives a lambda that performs the request. Where the Api has a
 * logged-in variant, SessionManager2.isLoggedIn() picks the endpoint at call time. Home data has
 * two extra helpers that share one PreferenceStore entry under "home": HomeCacheSaver writes to it
 * and HomeCacheLoader reads from it, and both are passed to apiCall by getHome.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.Lesson
import com.garreno.app.api.Resource
import retrofit2.Response
import app.session.SessionManager2
import app.core.PreferenceStore

/**
 * sessionManager only selects endpoints; userPreferences is used only for the "home" cache.
 */
class ProductsRepository(
    private val api: Api,
    private val sessionManager: SessionManager2,
    private val userPreferences: PreferenceStore,
) : BaseRepository() {

    /** Replaces the resource with the cached home when one has been stored. */
    inner class HomeCacheLoader : (Resource<Any?>) -> Resource<Any?> {
        override fun invoke(it: Resource<Any?>): Resource<Any?> {
            // A stored Home replaces the incoming resource with a success whatever that resource's
            // state was; with nothing stored, the input passes through unchanged.
            return (userPreferences.get(Home::class.java, "home") as Home?)?.let { Resource.success<Any?>(it) } ?: it
        }
    }

    /** Stores the loaded home data under the "home" key. */
    inner class HomeCacheSaver : (Resource<Any?>) -> Resource<Any?> {
        /**
         * Returns the same resource, storing its data as-is.
         */
        override fun invoke(it: Resource<Any?>): Resource<Any?> =
            it.also { userPreferences.put(it.data, "home") }
    }


    /**
     * Both ids go into the path as strings, and Any() is sent as the body.
     */
    fun deleteComment(
        comment: PostComment
    ) = apiCall({ api.deleteLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), Any()) })

    fun deleteFavoriteProduct(
        productId: String
    ) = apiCall({ api.removeFavoriteProduct(productId, Any()) })

    fun editComment(
        comment: PostComment
    ) = apiCall({ api.editLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), comment) })

    fun favoriteLesson(
        lessonId: String
    ) = apiCall({ api.favoriteLesson(lessonId, Any()) })

    fun favoriteProduct(
        productId: String
    ) = apiCall({ api.favoriteProduct(productId, Any()) })

    fun getCommentByID(
        postOrLessonId: Int,
        commentId: Int
    ) = apiCall({ api.getLessonCommentByID(postOrLessonId.toString(), commentId.toString()) })

    fun getHome(
    ) = apiCall({ if (sessionManager.isLoggedIn()) api.getHomeAuth() else api.getHome() }, { HomeCacheSaver()(it as Resource<Any?>) as Resource<Home> }, { HomeCacheLoader()(it as Resource<Any?>) as Resource<Home> })

    /**
     * Takes the first page: limit 40, offset 0 and no cursor.
     */
    fun getInitialComments(
        postOrLessonId: Int
    ) = apiCall({ api.getLessonComments(postOrLessonId.toString(), 40.toString(), 0.toString(), null) })

    /**
     * Login state is checked on every call, so a logout switches the next request to the public
     * endpoint.
     */
    fun getLessonDetail(
        productId: String
    ) = apiCall({ if (sessionManager.isLoggedIn()) api.getLessonDetailsAuth(productId) else api.getLessonDetails(productId) })

    fun getMyPurchases(
    ) = apiCall({ api.getMyPurchases() })

    fun getProductDetail(
        productId: String
    ) = apiCall({ if (sessionManager.isLoggedIn()) api.getDetailsAuthSuspend(productId) else api.getDetailsSuspend(productId) })

    fun getUserFavoritesLessons(
    ) = apiCall({ api.getUserFavoritesLessons() })

    /**
     * Same limit of 40; a later page passes offset 40, then 80, and a null cursor stays null.
     */
    fun loadMoreComments(
        postOrLessonId: Int,
        offset: Int,
        cursor: Int?
    ) = apiCall({ api.getLessonComments(postOrLessonId.toString(), 40.toString(), offset.toString(), cursor?.toString()) })

    /**
     * The lesson id in the path is taken from the request body itself.
     */
    fun rateLesson(
        rateLessonRequest: RateLessonRequest
    ) = apiCall({ api.rateLesson(rateLessonRequest.lesson_id.toString(), rateLessonRequest) })

    fun removeLessonFromFavorites(
        postOrLessonId: String
    ) = apiCall({ api.removeLessonFromFavorites(postOrLessonId) })

    fun saveNote(
        lessonId: String,
        noteBody: Note
    ) = apiCall({ api.saveNote(lessonId, noteBody) })

    /**
     * As with rateLesson, the path id comes from the request's lesson_id.
     */
    fun seenLesson(
        seenRequest: SeenRequest
    ) = apiCall({ api.seenLesson(seenRequest.lesson_id.toString(), seenRequest) })

    fun sendComment(
        comment: PostComment
    ) = apiCall({ api.sendLessonComment(comment.post_or_lesson_id.toString(), comment) })

    /**
     * The lesson itself rather than a LiveData, from the endpoint that fits the login state; a
     * non-2xx reply throws HttpException.
     */
    suspend fun getLessonDetailSuspend(id: String): Lesson =
        if (sessionManager.isLoggedIn()) api.getLessonDetailsAuthSuspend(id) else api.getLessonDetailsSuspend(id)
}
