package br.com.alvebex.gamification

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.Api
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * GamificationActivity as the app opens it: its Koin modules on top of the app's Api, the ranking
 * screen loading from the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationActivityTest {
    private lateinit var session: SessionManager2

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val context: Context = ApplicationProvider.getApplicationContext()
        session = SessionManager2(PreferenceStore(context))
        val users = UserRepository(ApiServices.api(context, session), PreferenceStore(context))
        var login: Resource<User>? = null
        users.login(LoginRequest("ana@example.com", "ana12345")).observeForever(Observer { login = it })
        idleUntil { login != null && login!!.status != `Resource$Status`.LOADING }
        session.saveUser(login!!.data)
        startKoin { modules(module { single<Api> { ApiServices.api(context, session) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }

    @Test
    fun theRankingOpensWithTheLoggedUsersNotice() {
        val activity = Robolectric.buildActivity(GamificationActivity::class.java).setup().get()
        var shown = emptyList<String>()
        idleUntil { shown = texts(activity.window.decorView); shown.any { it.startsWith("You are number") } }
        assertTrue(shown.toString(), shown.any { it.startsWith("You are number") })
        assertTrue(shown.toString(), shown.any { it.startsWith("Ana") })
    }
}
