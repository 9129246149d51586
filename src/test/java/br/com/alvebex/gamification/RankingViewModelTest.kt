/*
 * Exercises RankingViewModel and GamificationRulesViewModel against BackendStub through the Api
 * that ApiServices builds. setUp only prepares a fresh SessionManager2. A test that needs a
 * signed-in user calls logIn first, because the Api is created from that session when loadRanking
 * builds its view model. Each test starts a load, pumps the main looper until the state leaves
 * loading, and then checks the final state: the user's own entry and notice, a failure with no
 * session, failures with no reachable server, and the rule scores.
 */
package br.com.alvebex.gamification

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import br.com.alvebex.gamification.rules.viewModel.GamificationRulesViewModel
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.RankingRepository
import state.RankingUiState
import stubs.backend.BackendStub
import usecase.GamificationRulesUseCase

/**
 * The ranking and rules view models loading GET app/gamifications/ranking and rules from the
 * back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelTest {
    private lateinit var context: Context
    private lateinit var session: SessionManager2

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        session = SessionManager2(PreferenceStore(context))
    }

    private fun logIn(email: String, password: String) {
        val users = UserRepository(ApiServices.api(context, session), PreferenceStore(context))
        var result: Resource<User>? = null
        val live = users.login(LoginRequest(email, password))
        val observer = Observer<Resource<User>> { result = it }
        live.observeForever(observer)
        // A timeout leaves result null, so the !! below fails. The observer is removed afterwards
        // so the LiveData stops being observed once the login is saved.
        idleUntil { result != null && result!!.status != `Resource$Status`.LOADING }
        live.removeObserver(observer)
        session.saveUser(result!!.data)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun loadRanking(): RankingUiState {
        val viewModel = RankingViewModel(RankingRepository(ApiServices.api(context, session)))
        viewModel.getRanking()
        // The wait ends only when loading is false and one of the two outcome flags is set. An
        // initial state that is neither loading nor finished therefore does not end it early.
        idleUntil { viewModel.uiState.value.let { !it.isLoading && (it.isSuccess || it.isError) } }
        return viewModel.uiState.value
    }

    @Test
    fun theRankingMarksTheLoggedUserAtThePositionItsNoticeGives() {
        logIn("bruno@example.com", "bruno123")
        val state = loadRanking()
        assertTrue(state.hasData)
        val ranking = state.ranking!!
        // Null entries are dropped first; exactly one remaining entry must carry loggedUser ==
        // true.
        val own = ranking.ranking!!.filterNotNull().filter { it.loggedUser == true }
        assertEquals(1, own.size)
        assertEquals("Bruno", own[0].name!!.substringBefore(' '))
        assertTrue(ranking.hasUserMessage())
        // The notice must quote the marked entry's position. For example, an entry at position 4
        // needs the text to contain "number 4".
        assertTrue(ranking.userAlert!!.contains("number ${own[0].position}"))
        // The podium's first place must equal the first entry of the full list.
        assertEquals(ranking.ranking!![0], ranking.topThree!!.position1)
        assertTrue(ranking.topThree!!.isValidPodium())
    }

    @Test
    fun withNoUserLoggedInTheLoadFailsAndTheScreenIsAskedToClose() {
        // No logIn here, so the session holds no user, and the state is expected to ask the screen
        // to close rather than carry data.
        val state = loadRanking()
        assertTrue(state.shouldFinish)
        assertFalse(state.hasData)
        assertNull(state.ranking)
    }

    @Test
    fun withoutTheServerTheRankingAndTheRulesEndInTheirErrors() {
        // Nothing normally listens on localhost port 1, so both requests fail to connect instead
        // of reaching BackendStub. This Api is built directly with Retrofit on the session's
        // OkHttp client.
        val offline = ApiServices.retrofit("http://localhost:1/", ApiServices.okHttpClient(session))
            .create(com.garreno.app.api.Api::class.java)
        val ranking = RankingViewModel(RankingRepository(offline))
        ranking.getRanking()
        val rules = GamificationRulesViewModel(GamificationRulesUseCase(offline))
        rules.getGamificationRules()
        // The wait ends only once both view models have stopped loading.
        idleUntil { !ranking.uiState.value.isLoading && !rules.state.value.isLoading }
        assertTrue(ranking.uiState.value.shouldFinish)
        assertTrue(rules.state.value.showError)
    }

    @Test
    fun theRulesLoadWithTheirScoresAndTimeRates() {
        val viewModel = GamificationRulesViewModel(GamificationRulesUseCase(ApiServices.api(context, session)))
        viewModel.getGamificationRules()
        idleUntil { viewModel.state.value.let { !it.isLoading && (it.showContent || it.showError) } }
        val rules = viewModel.state.value.response!!.rules!!
        val post = rules.first { it.name == "Publish a post" }
        assertEquals(10, post.score)
        assertEquals(60, post.timeRateInMin)
        assertEquals("points", post.scoreLabel)
    }
}
