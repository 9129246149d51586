/*
 * Base class for the app's screens that gathers shared helpers: permission checks, navigation that
 * runs only when the current destination defines the action, Material transitions, toolbar wiring,
 * cast handling, purchase logging, and a screen-view analytics event sent once the view exists.
 * The navigation helpers all end in navigateIfDestinationExists, and handleCast reaches it through
 * openContent. Several pieces of state are shared. navController is resolved lazily from the view,
 * so it can be used only once a view exists. mainHandler holds delayed actions and is cleared in
 * onStop and onDestroyView. setupToolbar registers navListener once, and onDestroyView removes it.
 * The single-thread executor is shut down in onDestroy.
 */
package com.garreno.app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBinding
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import app.cast.isConnected
import app.cast.showCastDialog
import core.AppConfig
import app.session.SessionManager2
import extensions.openVideoPlayer
import app.util.IntentUtils
import app.util.media.hideKeyboard
import app.navigation2.ActionLessonDetailToChooseCastMethod
import app.ui.listeners.ToolbarVisibilityListener
import player.ActionMainToPlayer
import app.core.AnalyticsTracker
import app.core.PreferenceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * KoinComponent is what lets the by inject() fields below resolve their dependencies from Koin;
 * each one is looked up on first access, not at construction.
 */
open class BaseFragment : Fragment(), KoinComponent {

    val castState: SessionManager2 by inject()
    /**
     * Set in onCreate and null before then, or if getting the shared CastContext failed, so every
     * use goes through ?. or a null comparison.
     */
    protected var castContext: CastContext? = null
    /**
     * Bound to the main looper, so postToMainDelayed actions run on the UI thread; pending ones
     * are dropped in onStop and onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared in onDestroyView so the fragment stops holding views after they are torn down;
     * subclasses must not read it after that.
     */
    protected var _binding: ViewBinding? = null

    // Verificando permissões necessárias
    val requiredPermissions: Array<String> = when {
        // API 33 and up asks for the granular media permissions in addition to camera and
        // microphone.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO
        )
        // Strictly greater than Q, so APIs 30–32 land here, while API 29 (Q itself) falls to the
        // else branch and still asks for WRITE_EXTERNAL_STORAGE.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        else -> arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * True only when every entry is granted; an empty array returns true because all() on no
     * elements is true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        // requireContext throws if the fragment is not attached, so call this only between attach
        // and detach.
        return permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    // Obtendo o fragmento pai MainFragment
    fun getParentMainFragment() = parentFragment?.parentFragment as? MainFragment

    /** The same MainFragment as a property, for the screens that read it so (JVM name kept apart). */
    val parentMainFragment: MainFragment?
        @JvmName("parentMainFragment") get() = getParentMainFragment()

    /**
     * Picks one of two routes by the runtime type of this fragment; both pass the same lesson/post
     * pair as arguments, and either may be null.
     */
    fun openContent(
        lesson: Lesson? = null,
        post: Post? = null,
    ) {
        // Smart-casts this, so the LessonDetailFragment branch uses that subclass's own
        // navController.
        when (this) {
            is LessonDetailFragment -> {
                // Transitions are set before navigating so they apply to this outgoing navigation
                // and to the return from the cast-method screen.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                    duration = 300
                }

                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                    duration = 300
                }

                navigateIfDestinationExists(
                    this.navController,
                    ActionLessonDetailToChooseCastMethod(lesson, post)
                )
            }
            else -> getParentMainFragment()?.run {
                // Inside run the receiver is the grandparent MainFragment, so openVideoPlayer and
                // navController below are MainFragment's. If the grandparent is not a
                // MainFragment, nothing happens at all.
                openVideoPlayer()
                navigateIfDestinationExists(
                    navController,
                    ActionMainToPlayer(lesson, post)
                )
            }
        }
    }

    // Navegando se o destino existir no NavController
    fun navigateIfDestinationExists(
        navController: NavController,
        directions: NavDirections,
        navOptions: NavOptions? = null
    ) {
        // Navigating with an action the current destination lacks would throw, so the call is
        // skipped in that case, for example after a double tap has already moved away. The
        // keyboard is hidden only when navigation actually happens.
        navController.currentDestination?.getAction(directions.actionId)?.let {
            requireActivity().hideKeyboard()
            navOptions?.let {
                // With navOptions null, the Navigation component falls back to the options
                // declared on the action in the graph.
                navController.navigate(directions.actionId, directions.arguments, it, null)
            } ?: navController.navigate(directions.actionId, directions.arguments, null, null)
        }
    }

    // Método para iniciar um coroutine no ciclo de vida resumido
    fun launchOnResumed(action: () -> Unit) {
        // Tied to lifecycleScope, so if the fragment is destroyed before reaching RESUMED, the
        // action never runs.
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until the lifecycle is at least RESUMED, then runs action synchronously at
            // once; action is a plain lambda and cannot suspend.
            lifecycle.withResumed {
                action()
            }
        }
    }

    /**
     * Registered at most once per view by setupToolbar and unregistered in onDestroyView.
     */
    private var navListener: ToolbarVisibilityListener? = null
    /**
     * requireView throws if this is first read before onCreateView has returned a view, and the
     * controller found then is kept for later reads.
     */
    val navController: NavController by lazy { Navigation.findNavController(requireView()) }

    /** The same controller as a call, as the create-post screen reads it (JVM name kept apart from the property's getter). */
    @JvmName("navControllerOf")
    fun getNavController(): NavController = navController

    /** Back one screen in this fragment's graph (the toolbar arrow and the system back of the create-post screen). */
    fun goBack() {
        // The Boolean result of navigateUp is ignored, so when there is nowhere to go up, the call
        // silently does nothing.
        navController.navigateUp()
    }

    /** Follows [directions] when the current destination holds its action (SelectPostTypeFragment's ways out). */
    fun navigate(directions: NavDirections) = navigateIfDestinationExists(navController, directions)

    // Configurações de transição de tela
    fun setFadeTransitions() {
        // Fade-through is used both when this screen first appears and when it reappears after
        // popping back to it.
        enterTransition = MaterialFadeThrough().apply { duration = 500 }
        reenterTransition = MaterialFadeThrough().apply { duration = 500 }
    }

    fun setForwardTransitions() {
        // The true/false axis flag gives the forward motion on enter and the reverse motion on
        // return along the vertical axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300 }
    }

    fun setBackwardTransitions() {
        // This sets the exit/reenter pair, the transitions for leaving this screen and coming back
        // to it, where setHorizontalTransitions sets the enter/return pair.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300 }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300 }
    }

    fun setHorizontalTransitions() {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSharedInstance can throw when the cast framework is unavailable on the device;
        // runCatching turns that into null instead of crashing the screen.
        castContext = runCatching { CastContext.getSharedInstance(requireContext()) }.getOrNull()
    }

    /**
     * Handler messages are cleared first so no delayed action touches the view while it is being
     * torn down.
     */
    override fun onDestroyView() {
        // Limpando callbacks e mensagens
        mainHandler.removeCallbacksAndMessages(null)
        _binding = null
        navListener?.let {
            // navListener is set only after setupToolbar has read navController, so the controller
            // is already resolved here.
            navController.removeOnDestinationChangedListener(it)
            navListener = null
        }
        super.onDestroyView()
    }

    override fun onStop() {
        // Any postToMainDelayed action still pending when the screen stops is discarded and not
        // replayed on restart.
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onDestroy() {
        // shutdown lets tasks already queued finish but rejects new ones, so nothing may be
        // submitted to executor after onDestroy.
        executor.shutdown()
        super.onDestroy()
    }

    protected val appConfig: AppConfig by inject()
    protected val analytics: AnalyticsTracker by inject()
    /**
     * Created when the fragment is constructed; a single worker thread runs submitted tasks one at
     * a time in submission order.
     */
    protected val executor: ExecutorService = Executors.newSingleThreadExecutor()


//  ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ Purchase ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    val purchaseTracker: PreferenceStore by inject()

    /**
     * Does nothing when url is null. Otherwise it logs an add-to-cart, stores a PurchaseContent
     * under "purchase_content", and opens the URL. Product wins over postId, and with neither the
     * purchase counts as a subscription. Example: a product with id 7 and null price logs ("7",
     * 0.0, "product").
     */
    fun recordPurchaseAndShare(
        url: String?,
        product: Product? = null,
        postId: Int? = null,
    ) {
        url?.let {
            when{
                product != null -> {
                    analytics.logAddToCart(product.id.toString(), product.price?.toDouble() ?: 0.0, "product")
                    purchaseTracker.put(PurchaseContent(product.id.toString(),"product" , product.price?.toDouble() ?: 0.0), "purchase_content")
                }
                postId != null -> {
                    analytics.logAddToCart(postId.toString(), 0.0, "post")
                    purchaseTracker.put(PurchaseContent(postId.toString(),"post" , 0.0), "purchase_content")
                }
                else -> {
                    analytics.logAddToCart("0", 0.0, "subscription")
                    purchaseTracker.put(PurchaseContent("0","subscription" , 0.0), "purchase_content")
                }
            }
            // The URL opens only after both the analytics event and the stored record are written.
            IntentUtils.openUrl(requireActivity(), it)
        }
    }
//  ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑


    // Configuração da Toolbar
    @Suppress("SameParameterValue")
    protected fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String = "",
        @DrawableRes navigationIcon: Int? = R.drawable.ic_arrow_back,
        listener: (() -> Unit)? = null
    ) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        // Only the graph's start destination is top-level, so every other destination gets an up
        // arrow from setupWithNavController.
        val appBarConfiguration = AppBarConfiguration(
            setOf(navController.graph.findStartDestination().id)
        )
        toolbar.setupWithNavController(navController, appBarConfiguration)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = title

        // With a null icon, the custom icon, home-as-up setup and click override are all skipped,
        // leaving what setupWithNavController configured.
        if (navigationIcon != null) {
            toolbar.setNavigationIcon(navigationIcon)
            (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_home_as_up)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            listener?.let {
                // Replaces the click handler installed by setupWithNavController, so when a
                // listener is given, the arrow no longer calls navigateUp by itself.
                toolbar.setNavigationOnClickListener { listener() }
            }
        }

        toolbar.visibility = View.VISIBLE

        // Null when the controller has no current destination yet; in that case no visibility
        // listener is registered.
        val currentDestinationId = navController.currentDestination?.id

        // The null guard means repeated calls to setupToolbar on the same view do not stack
        // listeners; the first call's destination id and toolbar are the ones kept.
        if (navListener == null && currentDestinationId != null) {
            navListener = ToolbarVisibilityListener(
                this,
                currentDestinationId,
                toolbar,
                navigationIcon
            )

            // navListener was assigned just above, so the !! cannot fail here.
            navController.addOnDestinationChangedListener(navListener!!)
        }
    }

    /**
     * Runs action on the main thread after 300 ms, unless onStop or onDestroyView clears the
     * handler first.
     */
    fun postToMainDelayed(action: () -> Unit) {
        mainHandler.postDelayed({
            action()
        }, 300)
    }

    /**
     * There are three cases. A session known to castState opens a dialog to stop or continue. A
     * connected castContext that castState does not report opens the cast dialog. With no session,
     * the content opens directly.
     */
    fun handleCast(lesson: Lesson? = null, updateCastUi: () -> Unit) {
        when {
            castState.isConnected ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.string_during_broadcast) + castState.sessionTitle.value)
                    .setPositiveButton(getString(R.string.string_turn_off_broadcast)) { _, _ ->
                        castState.sessionTitle.value = null
                        // The title is cleared and the UI refreshed before the session ends, so
                        // the screen updates without waiting for the session callbacks.
                        updateCastUi.invoke()
                        castContext?.apply {
                            sessionManager.endCurrentSession(true)
                        }
                    }
                    .setNeutralButton(getString(R.string.string_continue_broadcast)) { _, _ ->
                        openContent(lesson)
                    }
                    .show()
            // Reached only when castState reports no connection but the cast framework does; the
            // dialog's callback ends that session.
            castContext?.isConnected() == true ->
                showCastDialog(requireContext()) {
                    castContext?.apply {
                        sessionManager.endCurrentSession(true)
                    }
                }
            else ->
                openContent(lesson)
        }
    }

    companion object {
        /**
         * Shared through the companion so subclasses and callers can pass zero for a flags
         * argument.
         */
        const val NO_FLAGS = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matched by runtime class name, so renaming a subclass, or adding a new one, drops it to
        // the empty default. Several classes share a label, for example LoginFragment and
        // AuthFragment.
        val screenName = when(javaClass.simpleName) {
                "SplashFragment" -> getString(R.string.screen_splash)
                "LoginFragment" -> getString(R.string.screen_login)
                "AuthFragment" -> getString(R.string.screen_login)
                "RegisterFragment" -> getString(R.string.screen_register)
                "NotificationsFragment" -> getString(R.string.screen_notifications)
                "ProductDescriptionFragment" -> getString(R.string.screen_product_description)
                "ProductDetailFragment" -> getString(R.string.screen_product_detail)
                "CastTVFragment" -> getString(R.string.screen_raldetro)
                "HomeFragment" -> getString(R.string.screen_home)
                "TermsFragment" -> getString(R.string.screen_terms)
                "LessonDetailFragment" -> getString(R.string.screen_lesson_detail)
                "ChangePasswordFragment" -> getString(R.string.screen_change_password)
                "SettingsFragment" -> getString(R.string.screen_settings)
                "ProfileFragment" -> getString(R.string.screen_profile)
                "PasswordRecoveryEmailFragment" -> getString(R.string.screen_password_recovery)
                "PasswordRecoveryInfosFragment" -> getString(R.string.screen_password_recovery)
                "EditProfileFragment" -> getString(R.string.screen_edit_profile)
                "CommunityFragment" -> getString(R.string.screen_community)
                "PostDetailFragmentV2" -> getString(R.string.screen_post_detail)
                "CreatePostFragment" -> getString(R.string.screen_create_post)
                "PDFReaderFragment" -> getString(R.string.screen_pdf_reader)
                "DownloadsFragment" -> getString(R.string.screen_downloads)
                "DownloadsByProduct" -> getString(R.string.screen_downloads_by_product)
                "FavoritesFragment" -> getString(R.string.screen_favorites)
                "PrivateTagPostsFragment" -> getString(R.string.screen_private_tag)
                "QuizFragment" -> getString(R.string.screen_quiz)
                "EmailConfirmationFragment" -> getString(R.string.screen_email_confirmation)
                "LiveFragment" -> getString(R.string.screen_live)
                "SearchFragment" -> getString(R.string.screen_search)
                "CertificatesFragment" -> getString(R.string.screen_certificates)
                "StoriesCameraFragment" -> getString(R.string.screen_stories_camera)
                "StoriesPreviewFragment" -> getString(R.string.screen_stories_preview)
                "AttachmentsFragment" -> getString(R.string.screen_attachments)
                "MyPurchasesFragment" -> getString(R.string.screen_my_purchases)
                "MySubscriptionsFragment" -> getString(R.string.screen_my_subscriptions)
                "SubscriptionDetailFragment" -> getString(R.string.screen_subscription_detail)
                "SelectPostTypeFragment" -> getString(R.string.screen_create_post)
                "NotebookFragment" -> getString(R.string.screen_notebook)
                "ReadNotebookFragment" -> getString(R.string.screen_read_notebook)
                "EditNotebookFragment" -> getString(R.string.screen_edit_notebook)
                "HomeMenuFragment" -> getString(R.string.screen_home_menu)
                else -> ""
            }
            // Screens without a mapped name send no event at all.
            if (screenName.isNotEmpty()) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                    // SCREEN_CLASS carries the raw class name, so screens with the same label,
                    // such as the two password-recovery screens, can still be told apart.
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
                })
            }
    }
}
