/*
 * Signs in through UserRepository against BackendStub, fetches the community story groups with the
 * Api, then opens StoriesActivity on one author's group. It checks both the screen and the viewed
 * flags the server returns afterwards. groups() runs before and after the activity, and only the
 * second call can reflect what the player reported while it ran. The api field is set in setUp and
 * used both for the login and by groups(), so every request goes through the session that setUp
 * saved the user into.
 */
package br.com.alvebex.stories

import android.content.Context
import android.content.Intent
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
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The story player as the community row opens it (StoriesActivity with the row's groups and the
 * group to start from): it shows the group's author and marks the story on screen seen at the
 * back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesActivityTest {
    private lateinit var api: Api

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val context: Context = ApplicationProvider.getApplicationContext()
        val session = SessionManager2(PreferenceStore(context))
        api = ApiServices.api(context, session)
        var login: Resource<User>? = null
        UserRepository(api, PreferenceStore(context)).login(LoginRequest("ana@example.com", "ana12345"))
            .observeForever(Observer { login = it })
        idleUntil { login != null && login!!.status != `Resource$Status`.LOADING }
        session.saveUser(login!!.data)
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

    /**
     * Calls the suspend getSocialCommunity inside a blocking coroutine with the arguments "10",
     * "0" and null. The !! throws if the response has no body.
     */
    private fun groups(): List<Stories> = runBlocking { api.getSocialCommunity("10", "0", null) }.body()!!.stories

    @Test
    fun thePlayerShowsTheAuthorsStoryAndMarksItSeen() {
        val groups = groups()
        // indexOfFirst gives -1 when no group has the searched name, and groups[-1] on the next
        // line then throws.
        val carla = groups.indexOfFirst { it.name == "Carla Mendes" }
        // Both of the group's stories must start unseen, so the final check shows that the player
        // changed them.
        assertEquals(listOf(false, false), groups[carla].lastStories.map { it.viewed })
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoriesActivity::class.java)
            .putExtra("stories", groups.toTypedArray()).putExtra("index", carla)
        // Robolectric's clock runs on through the picture stories' 5 s segments while the activity
        // comes up: Carla's two stories play, each is marked seen, and the next group is on screen.
        val activity = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        // The texts are re-read on every poll. The wait ends once another group's author is on
        // screen.
        idleUntil { shown = texts(activity.window.decorView); "Ana Souza" in shown }
        assertTrue(shown.toString(), "Ana Souza" in shown)
        // Fetches the groups from the server again instead of reusing the local list, since only a
        // fresh response carries the new viewed flags.
        assertEquals(listOf(true, true), groups()[carla].lastStories.map { it.viewed })
    }
}
