/*
 * Drives casting by key through the real navigation graph. CastHostActivity hosts nav_graph
 * starting at my_cast, where a Compose chooser lists the cast methods. The test fires the smart TV
 * node's semantics click action, which leads to CastTVFragment. Each test then types a key into
 * that fragment's binding, submits it, and runs the main looper until the screen or the view
 * model's connectResult changes. An accepted key pops every cast screen, leaving no destination,
 * and stores the key as the session's castDeviceName. A refused key keeps the fragment and hides
 * its loading layout.
 */
package com.garreno.app.ui.main.raldetro

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.databinding.CastTVFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The app's activity graph (nav_graph) hosted from its cast flow, as MainActivity hosts it. */
class CastHostActivity : AppCompatActivity() {
    lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be used on the next line.
        // Making it the primary navigation fragment lets screen() reach the current destination
        // through its child manager.
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        // Overrides the graph's own start so the flow begins at the cast method chooser.
        graph.setStartDestination(R.id.my_cast)
        host.navController.setGraph(graph, Bundle()) // the actions to the chooser always pass lesson and post
    }
}

/**
 * Casting to a TV by key (job 41): the method chooser, then CastTVFragment sends the key shown on
 * the TV to the back-end stand-in's cast/connect.
 */
@RunWith(RobolectricTestRunner::class)
class CastTVFragmentTest {
    private lateinit var activity: CastHostActivity

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        activity = Robolectric.buildActivity(CastHostActivity::class.java).setup().get()
    }

    /**
     * Unlike a bare polling loop, this asserts at the end. A condition still false after 15 s
     * fails with "condition not reached".
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("condition not reached", done())
    }

    private fun screen(): Fragment? = activity.host.childFragmentManager.primaryNavigationFragment

    /**
     * Searches the view tree depth first and returns the first view implementing ViewRootForTest,
     * the Compose root. It returns null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the semantics tree in preorder, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * The Text property is a list of AnnotatedString. Nodes without it give an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Chooses casting by key on the chooser, which must show its title and the smart TV option. */
    private fun openCastByKey(): CastTVFragmentBinding {
        waitFor { screen()?.view != null }
        val shown = nodes(composeRoot(screen()!!.requireView())!!.semanticsOwner.rootSemanticsNode)
        assertTrue(shown.flatMap { texts(it) }.contains(activity.getString(R.string.choose_cast_method_title)))
        val smartTv = shown.first { activity.getString(R.string.smart_tv) in texts(it) }
        // Invokes the node's click action directly instead of dispatching touches. The `!!` fails
        // if the action has no lambda.
        smartTv.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { screen() is CastTVFragment && screen()!!.view != null }
        return CastTVFragmentBinding.bind(screen()!!.requireView())
    }

    @Test
    fun theKeyShownOnTheTvPairsItAndClosesTheCastScreens() {
        val binding = openCastByKey()
        binding.codeEdt.setText("tv42ab")
        binding.submitButton.performClick()
        // A null currentDestination means the whole graph was popped, the my_cast start included.
        waitFor { screen() !is CastTVFragment }
        assertEquals("tv42ab", GlobalContext.get().get<SessionManager2>().castDeviceName.value)
        assertNull(activity.host.navController.currentDestination)
    }

    @Test
    fun aKeyTheServerRefusesKeepsTheKeyScreen() {
        val binding = openCastByKey()
        binding.codeEdt.setText("4!")
        binding.submitButton.performClick()
        val fragment = screen() as CastTVFragment
        // The refusal does not change the screen, so the view model's result is polled instead.
        waitFor { fragment.viewModel.connectResult.value?.status == `Resource$Status`.ERROR }
        assertTrue(screen() === fragment)
        assertEquals(View.GONE, binding.loadingPlayerLayout.visibility)
        assertNull(GlobalContext.get().get<SessionManager2>().castDeviceName.value)
    }
}
