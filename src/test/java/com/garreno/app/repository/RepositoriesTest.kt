/*
 * Drives UserRepository, ProductsRepository, CommunityRepository and FilesRepository against
 * BackendStub, which setUp starts and resets before every test. Each repository call's result is
 * read with await() as a Resource with a SUCCESS or ERROR status, data, error and extras. logIn
 * signs in as ana and stores the user in the SessionManager2 that ApiServices.api was also given.
 * The last two tests build an Api on a port where nothing listens, to see failures come back as
 * ERROR resources and the home fall back to what preferences kept.
 */
package com.garreno.app.repository

import com.garreno.app.await
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RequestFileUpload
import java.io.File
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The repositories as the app calls them, against the back-end stand-in (stubs/backend) at the
 * api_base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var context: Context
    private lateinit var preferences: PreferenceStore
    private lateinit var session: SessionManager2
    private lateinit var users: UserRepository

    /**
     * start comes before reset, so reset acts on a running BackendStub at the start of every test.
     */
    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        preferences = PreferenceStore(context)
        session = SessionManager2(preferences)
        // UserRepository gets the same PreferenceStore the tests read, where a successful login
        // keeps the password, as the first two tests check.
        users = UserRepository(ApiServices.api(context, session), preferences)
    }

    /**
     * Signs in with the credentials the first test shows to succeed and saves the user in session,
     * for the tests whose requests are made as a signed-in user.
     */
    private fun logIn(): User {
        val user = users.login(LoginRequest("ana@example.com", "ana12345")).await().data!!
        session.saveUser(user)
        return user
    }

    /**
     * Builds a new ProductsRepository on each call, all sharing the test's session and
     * preferences; the offline fallback test depends on that sharing.
     */
    private fun products() = ProductsRepository(ApiServices.api(context, session), session, preferences)

    @Test
    fun logInWithTheRightPasswordGivesTheUserAndItsToken() {
        val result = users.login(LoginRequest("ana@example.com", "ana12345")).await()
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        assertEquals("Ana Souza", result.data!!.name)
        assertFalse(result.data!!.api_token.isNullOrEmpty())
        // extras maps status_code_key to the HTTP status, 200 here.
        assertEquals(200, result.extras!!["status_code_key"])
        assertEquals("ana12345", preferences.get(String::class.java, "password"))
    }

    @Test
    fun logInWithAWrongPasswordGivesTheServerMessageAndCode() {
        val result = users.login(LoginRequest("ana@example.com", "wrong-password")).await()
        assertEquals(`Resource$Status`.ERROR, result.status)
        assertEquals(401, result.error!!.code)
        assertEquals("Incorrect e-mail or password", result.error!!.message)
        // A refused login leaves no password stored under the password key.
        assertEquals(null, preferences.get(String::class.java, "password"))
    }

    @Test
    fun homeTimelineIsLoadedAndKeptForOfflineUse() {
        logIn()
        val result = products().getHome().await()
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val home = result.data as Home
        assertTrue(home.homeCategories!!.any { !it.products.isNullOrEmpty() })
        // The loaded home is kept in preferences under the key home, which the last test's offline
        // request falls back to.
        assertNotNull(preferences.get(Home::class.java, "home"))
    }

    @Test
    fun productDetailHasItsModulesAndLessons() {
        // There is no logIn here, so the product detail is fetched as a guest.
        val result = products().getProductDetail("1").await()
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val product = result.data as Product
        assertEquals("Photography Basics", product.name)
        assertTrue(product.modules!!.first().lessons!!.any { it.id == 101 })
    }

    @Test
    fun lessonCommentIsAddedEditedAndDeleted() {
        logIn()
        val repository = products()
        val sent = repository.sendComment(PostComment(comment = "Great first lesson", post_or_lesson_id = 101)).await()
        assertEquals(`Resource$Status`.SUCCESS, sent.status)
        val comment = sent.data as PostComment
        // Lesson 101 is set again on the returned comment before that same object is edited and
        // deleted.
        comment.post_or_lesson_id = 101

        comment.comment = "Great first lesson, thanks"
        val edited = repository.editComment(comment).await()
        assertEquals("Great first lesson, thanks", (edited.data as PostComment).comment)

        assertEquals(`Resource$Status`.SUCCESS, repository.deleteComment(comment).await().status)
        val left = repository.getInitialComments(101).await().data!!
        assertFalse(left.any { it.id == comment.id })
    }

    @Test
    fun postIsLikedAndUnliked() {
        logIn()
        val community = CommunityRepository(ApiServices.api(context, session))
        val before = community.getPostDetail(4).await().data as Post
        val liked = community.like(4).await().data as Post
        assertEquals(true, liked.has_like)
        // Liking sets has_like and adds one like, for example 3 before gives 4. A null count
        // before counts as 0.
        assertEquals((before.likes_count ?: 0) + 1, liked.likes_count)

        assertEquals(`Resource$Status`.SUCCESS, community.unlike(4).await().status)
        val after = community.getPostDetail(4).await().data as Post
        assertEquals(before.likes_count, after.likes_count)
        // has_like == true is false for both false and null, so either value passes after the
        // unlike.
        assertEquals(false, after.has_like == true)
    }

    @Test
    fun noteIsCreatedAndShowsInTheNotebook() {
        logIn()
        val saved = products().saveNote("101", Note(lesson_id = 101, annotation = "Use the golden hour")).await()
        assertEquals(`Resource$Status`.SUCCESS, saved.status)
        val notebook = users.getNotebook().await().data!!
        assertTrue(notebook.any { it.annotation == "Use the golden hour" })
    }

    @Test
    fun avatarIsUploadedThroughTransferApiAtTheSameBaseUrl() {
        logIn()
        val image = File(context.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // FilesRepository takes its TransferApi from Koin's GlobalContext instead of
        // ApiServices.api. Even so, the returned URL must start with the same api_base_url string.
        val files = FilesRepository(org.koin.core.context.GlobalContext.get().get<com.garreno.app.api.TransferApi>(), session)
        val result = files.uploadFile(RequestFileUpload("avatar", image, "image", "profile photo")).await()
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        assertTrue(result.data!!.url!!.startsWith(context.getString(com.garreno.app.R.string.api_base_url)))
        // An upload request with no file comes back as ERROR.
        assertEquals(`Resource$Status`.ERROR, files.uploadFile(RequestFileUpload("avatar", null)).await().status)
    }

    /**
     * Port 1 on localhost has no listener, so every call through this Api fails to connect. The
     * client is built with okHttpClient(session), like the others.
     */
    private fun offlineApi() = ApiServices.retrofit("http://localhost:1/", ApiServices.okHttpClient(session))
        .create(com.garreno.app.api.Api::class.java)

    @Test
    fun requestWithoutTheServerGivesAnErrorResourceInsteadOfThrowing() {
        // The failed connection comes back as an ERROR Resource, and await returns it instead of
        // an exception escaping.
        val result = UserRepository(offlineApi(), preferences).getConfigs().await()
        assertEquals(`Resource$Status`.ERROR, result.status)
    }

    @Test
    fun homeFallsBackToTheStoredHomeWhenTheRequestFails() {
        // This online call stores the home in preferences. The offline repository below shares
        // those preferences, so its failed request still returns SUCCESS with the stored Home.
        assertEquals(`Resource$Status`.SUCCESS, products().getHome().await().status)
        val offline = ProductsRepository(offlineApi(), session, preferences).getHome().await()
        assertEquals(`Resource$Status`.SUCCESS, offline.status)
        assertTrue((offline.data as Home).homeCategories!!.isNotEmpty())
    }
}
