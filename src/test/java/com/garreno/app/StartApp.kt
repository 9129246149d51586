package com.garreno.app

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.persistence.model.User
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.io.File
import java.time.Duration

/**
 * The start: `mvn -o -q test -Dtest=StartApp`. Runs the app as a phone would start it, under
 * Robolectric: MyApplication (from the manifest) and then the manifest's launcher activity, with
 * the back-end stand-in (stubs/backend) serving the api_base_url setting from its seed. It prints
 * the texts the screen shows and saves a screenshot to target/start/screen.png (startLoggedIn: a
 * signed-in session, target/start/screen-logged-in.png). Not part of the
 * test suite (surefire's default names don't match it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class StartApp {

    @Test
    fun start() = launch("screen.png") {}

    /**
     * The same start with a session holding the seed's first user (as a sign-in leaves it): the
     * splash hands over to the main shell, whose home asks the stand-in for the user's own home.
     */
    @Test
    fun startLoggedIn() = launch("screen-logged-in.png") {
        GlobalContext.get().get<SessionManager2>().saveUser(
            User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c", terms_accepted = true, verified = true)
        )
        println("[start] session: logged in as ana@example.com")
    }

    private fun launch(screenshotName: String, prepare: () -> Unit) {
        BackendStub.start()
        BackendStub.reset()
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("[start] application: ${app.javaClass.name}, Koin started: ${GlobalContext.getOrNull() != null}")
        println("[start] back end: ${app.getString(R.string.api_base_url)}")
        prepare()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("[start] the manifest has no launcher activity yet: the application alone has started")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = try {
            Class.forName(launch.component!!.className) as Class<Activity>
        } catch (missing: ClassNotFoundException) {
            println("[start] the launcher ${launch.component!!.className} is not in the build yet: the application alone has started")
            return
        }
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        settle()
        val decor = activity.window.decorView
        println("[start] activity: ${activityClass.name}, shown: ${shownScreens(activity).joinToString(" > ")}")
        println("[start] visible texts:")
        visibleTexts(decor).forEach { println("  $it") }
        screenshot(decor, File(System.getProperty("user.dir"), "target/start/$screenshotName"))
    }

    /** The fragments on screen, outermost first: the activity graph's destination, then the tab's. */
    private fun shownScreens(activity: Activity): List<String> {
        val shown = mutableListOf(activity.javaClass.simpleName)
        var manager = (activity as? FragmentActivity)?.supportFragmentManager
        while (manager != null) {
            val visible = manager.fragments.lastOrNull { it.isVisible } ?: break
            if (visible !is NavHostFragment) shown += visible.javaClass.simpleName
            manager = visible.childFragmentManager
        }
        return shown
    }

    /** Lets the app's requests to the stand-in answer and its timers run, for a few seconds. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 6_000
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        looper.idle()
    }

    private fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView -> listOf(view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() })
            view is RootForTest -> composeTexts(view.semanticsOwner.rootSemanticsNode)
            else -> emptyList()
        }.filter { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { composeTexts(it) }

    private fun screenshot(view: View, file: File) {
        try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] screenshot: ${file.path} (${bitmap.width}x${bitmap.height})")
        } catch (error: Throwable) {
            // nativeruntime-dist-compat 1.0.19 draws on linux x86_64, mac and windows only
            println("[start] no screenshot on ${System.getProperty("os.arch")}: $error")
        }
    }
}
