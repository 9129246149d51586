/*
 * Acts as the signed-in shell: it hosts a nested DynamicNavHostFragment under a bottom navigation
 * bar and routes every kind of request (actions, tapped pushes, in-app links, results from child
 * screens and cast requests) to a destination. mainNavController is set in onViewCreated before
 * setObservers runs, and every routing method depends on it. viewModel.pendingRefresh is shared
 * state: observers and result listeners set it, and onResume consumes it to reload whichever child
 * is on screen. The mainHandler queue holds the delayed navigations. Each new delayed jump, and
 * onStop, cancels whatever is still waiting, so only the latest one runs.
 */
package com.garreno.app.ui.main

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.cast.isCastConnected
import app.cast.playMedia
import app.cast.stopCasting
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMainBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.utils.cast.CastPlayStatus
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.TVConnectionResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import network.ConfigRepository
import dialogs.showAlert
import links.openFile
import links.openInBrowser
import app.main.actions.MainNavigationListener
import navigation.MainToAuthAction
import navigation.MainToConfirmEmailAction
import app.main.actions.MainToLiveFragmentAction
import app.main.actions.MainToPostDetailAction
import navigation.MainToWebViewAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment() {

    companion object {
        /** Read by DelayedStaticInvoker; no value of it changes what it does. */
        const val defaultIndex = 0

        /**
         * The delete-download dialog's confirmation (app.ui.listeners.DialogClickListener kind 1):
         * playback of the item stops before its files and its row are deleted.
         */
        @JvmStatic
        fun deleteDownload(fragment: MainFragment, item: DownloadItem) {
            (fragment.requireActivity() as MainActivity).stopPlaybackService(item)
            fragment.viewModel.deleteDownload(fragment.requireContext(), item)
        }

        /**
         * Returns true when the user is not signed in and the sign-in screen was opened, so the
         * caller can stop. For example, navigateToMainTab returns false without touching the tabs.
         */
        fun redirectToLoginIfNeeded(
            fragment: MainFragment
        ): Boolean {
            val isLoggedIn = fragment.castState.isLoggedIn()
            if (!isLoggedIn) {
                // With 0, openAuth builds no pop-up options, so sign-in is pushed on top and back
                // returns to the current screen.
                fragment.openAuth(0)
                return true
            }
            return false
        }

    }

    /**
     * Default options only, with no pop-up or animation, so each community navigation behaves like
     * a plain navigate.
     */
    val navOptions = NavOptions.Builder().build()
    /**
     * Both lateinit fields are assigned in onViewCreated. Any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainNavHostFragment: DynamicNavHostFragment
    lateinit var mainNavController: NavController
    /**
     * Casts the base class's _binding, which onCreateView sets to a FragmentMainBinding.
     */
    val mainBinding get() = _binding as FragmentMainBinding
    val viewModel by viewModel<MainFragmentViewModel>()

    // dependencies
    val sharedState by inject<ConfigRepository>()

    /**
     * Created only once, so the exact instance added in onViewCreated is the one onDestroyView
     * removes, across view recreations.
     */
    var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * Main-thread queue for every delayed navigation. removeCallbacksAndMessages(null) drops all
     * pending posts, not just the latest.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Opened by the next onResume and then cleared.
     */
    var pendingProduct: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A 500 ms fade for first entry and for returning. openAuth and openLesson later replace
        // reenterTransition with a 300 ms shared-axis transition.
        enterTransition = MaterialFadeThrough().apply {
            duration = 500
        }

        reenterTransition = MaterialFadeThrough().apply {
            duration = 500
        }

        // Registered in onCreate, not with the view, so each fragment instance registers them
        // once. The androidx listeners deliver results only once this fragment is at least
        // STARTED.
        setResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return mainBinding.root
    }

    override fun onDestroyView() {
        // Removing the listener stops the nav controller, which outlives this view, from calling
        // updateBottomNavigationVisibility on a destroyed binding.
        hideBottomNavigation(true)
        destinationListener?.let(mainNavController::removeOnDestinationChangedListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once per resume. For example, a login result sets it, and on
        // returning a HomeFragment on screen runs reloadData a single time.
        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
            // currentFragment is the nav host's first child. Any type not listed is not reloaded,
            // yet the flag is already cleared.
            when (val fragment = currentFragment) {
                is HomeFragment -> fragment.reloadData()
                is ProductDetailFragment -> fragment.reloadProduct()
                is CommunityFragment -> fragment.reloadPosts(false)
                is PostDetailFragmentV2 -> fragment.reloadPost()
                is LiveFragment -> fragment.viewModel.refreshPostId.value = fragment.post?.id ?: 0
            }
        }

        // The `?: return` repeats the null check on the mutable property. openProduct does nothing
        // if product detail is already the destination.
        if (pendingProduct != null) {
            openProduct(pendingProduct ?: return)
            pendingProduct = null
        }

        // Not animated, so after any return the bar matches the current destination at once.
        mainNavController.currentDestination?.id?.let { updateBottomNavigationVisibility(it, false) }
    }

    override fun onStop() {
        // Pending delayed navigations are dropped, so nothing navigates while the fragment is
        // stopped.
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the layout's main_nav_host is not a DynamicNavHostFragment.
        mainNavHostFragment =
            childFragmentManager.findFragmentById(R.id.main_nav_host) as DynamicNavHostFragment
        mainNavController = mainNavHostFragment.navController
        val bottomNav = mainBinding.bottomNavigationView
        // setupWithNavController also keeps the checked item in sync with destinations. The two
        // listeners set below replace its item-selected listener, so MainNavigationListener
        // decides what a tap does.
        bottomNav.setupWithNavController(mainNavController)

        val archiveMenuItem = mainBinding.bottomNavigationView.menu.findItem(R.id.archiveFragment)
        archiveMenuItem.isVisible = true

        // The bar starts 100 px below its place, so the first showBottomNavigation slides it up.
        mainBinding.bottomNavigationView.translationY = 100f
        mainBinding.bottomNavigationView.setOnItemSelectedListener(MainNavigationListener(this))
        mainBinding.bottomNavigationView.setOnItemReselectedListener(MainNavigationListener(this))
        if (destinationListener == null) {
            destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                updateBottomNavigationVisibility(destination.id, true)
            }
        }
        // Not null here, since it was assigned just above when missing.
        mainNavController.addOnDestinationChangedListener(destinationListener!!)

        // Called only after mainNavController is set, because several observers navigate with it.
        setObservers()
    }

    fun setObservers() {
        // Any emission only marks a refresh. The reload happens on the next onResume, not
        // immediately.
        sharedState.liveData.observe(viewLifecycleOwner) {
            viewModel.pendingRefresh = true
        }

        (requireActivity() as MainActivity).pendingAction.observe(viewLifecycleOwner) { action ->
            // Run once the shell's view is attached: a lesson opened while that view first starts would
            // stay behind the unfinished change of screens (an empty GetLessonFragment).
            requireView().post { handleAction(action) }
            // Handled once: a recreated view does not carry it out again.
            if (action != null) (requireActivity() as MainActivity).pendingAction.value = null
        }

        // Notification routing: what a tapped push asks for (MainActivity.notificationDirection),
        // cleared once handled; a failure leaves it set. A route that changes screens is posted, so it
        // runs after the shell's own first change of screens (else a cold start's sign-in stays blank).
        (requireActivity() as MainActivity).notificationDirection.observe(viewLifecycleOwner) { direction ->
            val id = direction?.id ?: return@observe
            try {
                // Unknown screen values do nothing, but the direction is still cleared. "product"
                // navigates at once rather than posted. For "post" with no comment_id the comment
                // id is -1.
                when (direction.screen) {
                    "lesson" -> mainHandler.post { openLesson(Lesson(id = id)) }
                    "product" -> openProduct(Product(id = id))
                    "post", "comment" -> mainHandler.post { openPostWithComment(direction.comment_id ?: -1, Post(id = id)) }
                    "story" -> mainHandler.post { navigateToMainTab(isDeepLink = true, fragmentArgs = bundleOf("story_id" to id), forceRestart = true) }
                    // A live already open is not opened again; the live goes on the tab 600 ms later.
                    "live" -> if (currentFragment !is LiveFragment) mainHandler.post {
                        navigateToMainTab()
                        // Drops every other waiting navigation, so only this live jump follows the
                        // tab switch.
                        mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed({ mainNavController.navigate(R.id.liveFragment, bundleOf("post" to Post(id = id))) }, 600L)
                    }
                }
                (requireActivity() as MainActivity).notificationDirection.value = null
            } catch (e: Exception) {}
        }

        viewModel.playOnTvResult.observe(viewLifecycleOwner) {
            // Nothing happens when the value is not a Resource or yields no data.
            val response = (it as? Resource<*>)?.consumeData() ?: return@observe
            (requireActivity() as MainActivity).stopPlaybackService(null)
            // The TV's session is named after the lesson it plays; a view made later does not take the answer again.
            (response as? TVConnectionResponse)?.lesson_name?.let { title -> castState.sessionTitle.value = title }
        }

        (requireActivity() as MainActivity).playerViewModel.castRequests.observe(viewLifecycleOwner) { request ->
            handleCastPlayer(request.first, request.second)
        }

        // A sign-in or sign-out re-evaluates the bar for the current destination, animated.
        castState.authState.observe(viewLifecycleOwner) {
            mainNavController.currentDestination?.let { updateBottomNavigationVisibility(it.id, true) }
        }
    }

    fun setResultListeners() {
        // Login only marks a refresh, which the next onResume applies to the visible child.
        setFragmentResultListener("request_key_login") { _, _ ->
            viewModel.pendingRefresh = true
        }

        setFragmentResultListener("request_key_raldetro") { _, _ ->
            mainNavController.currentDestination?.let { updateBottomNavigationVisibility(it.id, true) }
        }

        // forceRestart only changes anything when community is already the destination: it is
        // popped and recreated, not left as is.
        setFragmentResultListener("request_key_create_post") { _, _ ->
            navigateToMainTab(forceRestart = true)
        }

        setFragmentResultListener("request_key_confirm_email") { _, _ ->
            viewModel.pendingRefresh = true
        }

        setFragmentResultListener("request_key_get_lesson") { _, bundle ->
            bundle.getParcelable<Lesson>("Lesson")?.let {
                // Routed by its action as a tapped lesson is (a video tries casting first, REGISTER opens
                // the sign-in), posted after the pop as the lesson below is.
                mainHandler.post { handleAction(it.action, lesson = it) }
            }
        }

        // The lesson comes back from a screen that had it loaded (the quiz when it closes): its detail
        // opens, not its type's screen again. A video the lesson gave back for a Chromecast session
        // goes through the lesson routing, which hands it to the cast player.
        setFragmentResultListener("request_key_open_lesson") { _, bundle ->
            bundle.getParcelable<Lesson>("Lesson")?.let {
                // copy(null) below clears the first property, as openLesson does.
                if (bundle.getBoolean("is_cast_connected")) openLesson(it)
                else mainHandler.post { navController.navigate(R.id.lessonDetailFragment, bundleOf("lesson" to it.copy(null))) }
            }
        }

    }

    /**
     * Dispatches on action.type. openExternally defaults to true unless the lesson explicitly sets
     * openInExternalBrowser to false. With no lesson it is true, so an EXTERNAL_URL goes to the
     * browser.
     */
    fun handleAction(
        action: Action?,
        product: Product? = null,
        lesson: Lesson? = null,
        openExternally: Boolean = lesson?.openInExternalBrowser != false
    ) {
        // A null action, or any type not listed below, does nothing.
        if (action == null) return
        when (action.type) {
            "INTERNAL_URL" -> openUrl(action.url, null)
            "EMAIL_CONFIRMATION" -> navigateIfDestinationExists(navController, MainToConfirmEmailAction(null))
            "PAYWALL" -> recordPurchaseAndShare(action.url, product)
            "FILE" -> {
                // FILE, HTML and EXTERNAL_URL share a rule: with a lesson, the lesson screen
                // opens; only without one is the URL itself used.
                if (lesson == null) {
                    action.url?.let { requireActivity().openFile(it) }
                } else {
                    openLesson(lesson)
                }
            }
            "HTML" -> {
                if (lesson == null) {
                    navigateIfDestinationExists(navController, MainToWebViewAction(action.url.toString()))
                } else {
                    openLesson(lesson)
                }
            }
            "QUIZ", "SOUND", "VIDEO" -> {
                // A sound lesson ends any active cast session first, so it plays on the phone.
                if (action.type == "SOUND" && castContext?.isCastConnected() == true) {
                    castContext?.stopCasting()
                }
                // A VIDEO opens the lesson only when handleCastPlayer returns false. If casting
                // succeeded, or a dialog was shown whose buttons open it, nothing more is done
                // here. QUIZ and SOUND always open a non-null lesson.
                if ((action.type != "VIDEO" || !handleCastPlayer(lesson, null)) && lesson != null) {
                    openLesson(lesson)
                }
            }
            "REGISTER" -> openAuth(0)
            "EXTERNAL_URL" -> {
                if (lesson == null) {
                    // For example, openInExternalBrowser false with no lesson is not possible
                    // through the default, so the in-app web view is reached only when a caller
                    // passes false.
                    if (openExternally) {
                        action.url?.let { requireActivity().openInBrowser(it) }
                    } else {
                        navigateIfDestinationExists(navController, MainToWebViewAction(action.url.toString()))
                    }
                } else {
                    openLesson(lesson)
                }
            }
            "WAITING" -> {
                // The alert is shown only for a non-empty waiting title. Otherwise WAITING does
                // nothing.
                if (!lesson?.waiting_title.isNullOrEmpty()) {
                    requireContext().showAlert(
                        lesson?.waiting_title.toString(),
                        lesson?.waiting_subtitle.toString(),
                        getString(R.string.ok)
                    )
                }
            }
        }
    }

    /**
     * @param isDeepLink    If true and the tab is not shown, the tab is recreated instead of being
     *                      restored from the back stack.
     * @param forceRestart  If the tab is already open, whether to restart the fragment or not.
     * @return false if the user was sent to the login screen instead
     */
    fun navigateToMainTab(
        isDeepLink: Boolean = false,
        fragmentArgs: Bundle? = null,
        forceRestart: Boolean = false
    ): Boolean {
        if (redirectToLoginIfNeeded(this)) return false
        // Three cases. If community is current, it is recreated only with forceRestart. A deep
        // link from elsewhere pops any community entry and opens a fresh one with fragmentArgs.
        // Otherwise the existing entry is popped back to with its old state, and a new one opens
        // only when none is on the stack.
        if (mainNavController.currentDestination?.id == R.id.communityFragment) {
            if (forceRestart) {
                mainNavController.popBackStack(R.id.communityFragment, true)
                mainNavController.navigate(R.id.communityFragment, fragmentArgs, navOptions)
            }
        } else if (isDeepLink) {
            mainNavController.popBackStack(R.id.communityFragment, true)
            mainNavController.navigate(R.id.communityFragment, fragmentArgs, navOptions)
        } else if (!mainNavController.popBackStack(R.id.communityFragment, false)) {
            mainNavController.navigate(R.id.communityFragment, fragmentArgs, navOptions)
        }
        return true
    }

    fun openProduct(product: Product) {
        val payload = bundleOf("product" to product)
        // Prevents a second product screen from stacking. If product detail is already showing,
        // the requested product is not opened.
        if (mainNavController.currentDestination?.id != R.id.productDetailFragment) {
            mainNavController.navigate(R.id.productDetailFragment, payload)
        }
    }

    fun openAuth(destinationId: Int) {
        // destinationId 1 also clears the stack up to and including bottomNavigationViewFragment.
        // Any other value adds no options. The action argument is always 0.
        val authOptions = if (destinationId == 1) {
            NavOptions.Builder()
                .setPopUpTo(R.id.bottomNavigationViewFragment, true)
                .build()
        } else null
        // Vertical shared-axis transitions for leaving to sign-in and coming back.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
        navigateIfDestinationExists(
            navController,
            MainToAuthAction(0),
            authOptions
        )
    }

    fun openLesson(lesson: Lesson) {
        // Horizontal shared-axis transitions for leaving to the lesson and coming back.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300
        }
        // the first property is cleared before the lesson is passed on
        val newLesson = lesson.copy(null)
        // The lesson is passed under the "Lesson" key, the same key the result listeners read.
        // GetLessonFragment reads it: it loads the lesson, keeps its text aside and opens the screen of its type.
        navController.navigate(R.id.getLessonFragment, bundleOf("Lesson" to newLesson))
    }

    fun openPostWithComment(commentId: Int, post: Post) {
        // The tab switch runs first. The post detail then opens 600 ms later, on top of the
        // community tab.
        if (redirectToLoginIfNeeded(this)) return
        navigateToMainTab()
        // need a delay here
        val payload = bundleOf("post" to post, "comment_id" to commentId)
        // Cancels any earlier delayed jump, so only the latest post opens.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ mainNavController.navigate(R.id.postDetailFragment, payload) }, 600L)
    }

    fun handleCastPlayer(lesson: Lesson?, post: Post?): Boolean {
        // Read before any dialog, so the button callbacks can tell whether a post detail was
        // already on screen.
        val fragment = currentFragment

        when {
            castContext?.isCastConnected() == true -> {
                // A null isChromecastEnabled counts as locked. Returning true tells handleAction
                // not to open the lesson itself; the dialog's callback opens it on the phone.
                if (lesson != null && lesson.isChromecastEnabled != true) {
                    showChromecastLockedDialog {
                        openLesson(lesson)
                    }
                    return true
                }
                if (post != null && post.isChromecastEnabled != true) {
                    showChromecastLockedDialog {
                        if (fragment !is PostDetailFragmentV2) openPostWithComment(-1, post)
                    }
                    return true
                }

                (requireActivity() as MainActivity).stopPlaybackService(null)

                // For example, a null lesson and a post with id 42 give item "42" and type "post".
                val item = lesson?.id?.toString() ?: post?.id.toString()
                val type = if (lesson != null) "lesson" else "post"
                analytics.firebaseAnalytics.logEvent("chromecast_play", Bundle().apply {
                    putString("os", "android")
                    putString("type", type)
                    putString("item_id", item)
                })
                val result = castContext?.let { cast ->
                    cast.playMedia(
                        requireContext(), lesson, post,
                        castState.currentUser()?.api_token
                    )
                }
                // True only for CastPlayStatus.SUCCESS. Any other status, or a null castContext,
                // returns false, so a VIDEO then opens on the phone.
                return result == CastPlayStatus.SUCCESS
            }
            // A device is found but not connected. The dialog returns true at once, and the chosen
            // button does the rest. The negative button, unlike the neutral one, skips reopening a
            // post already on screen.
            castState.isCastDeviceAvailable() -> {
                // a cast device is available but not connected: ask where to play
                val castName = castState.castDeviceName.value as String?
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.yourapp) + castName)
                    .setMessage(getString(R.string.use_your_phone_cta))
                    .setPositiveButton(getString(R.string.user_tv)) { _, _ ->
                        requestPlayOnTv(lesson, post)
                    }
                    .setNeutralButton(getString(R.string.phone)) { _, _ ->
                        if (lesson != null) {
                            openLesson(lesson)
                        } else if (post != null) {
                            openPostWithComment(-1, post)
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { _, _ ->
                        if (lesson != null) {
                            openLesson(lesson)
                        } else if (post != null && fragment !is PostDetailFragmentV2) {
                            openPostWithComment(-1, post)
                        }
                    }.show()
                return true
            }
        }
        // Neither connected nor available, so the caller opens the content itself.
        return false
    }

    /**
     * Opens [urlString] inside the app when it uses the app's URL scheme, otherwise in the browser.
     */
    fun openUrl(urlString: String?, post: Post?) {
        // Null or empty URLs are ignored.
        if (urlString.isNullOrEmpty()) return
        val uri = Uri.parse(urlString)
        val scheme = uri.scheme
        if (scheme?.startsWith(castState.getConfigs()?.urlscheme.toString(), false) == true) {
            // A non-numeric last segment falls through to the later host checks instead of
            // returning.
            if (uri.host.toString().contains("timeline")) {
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    navigateIfDestinationExists(
                        navController,
                        MainToPostDetailAction(-1, post ?: Post(id = postId))
                    )
                    return
                }
            }
            if (uri.host.toString().contains("story")) {
                // The story id is built from the digits of the URL's last path segment, e.g. a URL ending in
                // "/story/57" gives 57. With no digits the payload stays empty.
                val idDigits = uri.lastPathSegment.orEmpty().filter { it.isDigit() }
                val storyId = idDigits.toIntOrNull()
                val payload = Bundle()
                storyId?.let {
                    payload.putInt("story_id", storyId)
                }
                navigateToMainTab(true, payload)
            }
            // A live link needs a numeric last segment. The given post, if any, is used in place
            // of one built from the id.
            if (uri.host.toString().contains("live")) {
                val liveId = uri.lastPathSegment?.toIntOrNull()
                if (liveId != null) {
                    navigateIfDestinationExists(
                        navController,
                        MainToLiveFragmentAction(post ?: Post(id = liveId))
                    )
                    return
                }
            }
            if (uri.path.toString().contains("lesson")) {
                val lessonId = uri.lastPathSegment?.toIntOrNull()
                if (lessonId != null) openLesson(Lesson(id = lessonId))
                return
            }
            if (uri.host.toString().contains("product")) {
                val productId = uri.lastPathSegment?.toIntOrNull()
                if (productId != null) openProduct(Product(id = productId))
                return
            }
        } else {
            // Every other scheme, http and https included, goes to the browser.
            requireActivity().openInBrowser(urlString)
        }
    }

    fun hideBottomNavigation(isAnimate: Boolean) {
        // Only a visible bar is hidden. A bar already gone is left unchanged.
        if (mainBinding.bottomNavigationView.visibility == View.VISIBLE) {
            val bottomNav = mainBinding.bottomNavigationView
            if (!isAnimate) {
                bottomNav.apply {
                    translationY = 100f
                    visibility = View.GONE
                }
                mainBinding.bottomDivider.visibility = View.GONE
                return
            }
            val bottomDivider = mainBinding.bottomDivider
            // Slides 100 px down over 200 ms. The divider disappears at the start, the bar only at
            // the end.
            bottomNav.animate().translationY(100f).withStartAction {
                bottomDivider.visibility = View.GONE
            }.withEndAction {
                bottomNav.visibility = View.GONE
            }.setDuration(200)
        }
    }

    fun updateBottomNavigationVisibility(destinationId: Int, isAnimate: Boolean) {
        when (destinationId) {
            // Only these five top-level destinations show the bar. Every other destination hides
            // it.
            R.id.homeFragment, R.id.archiveFragment, R.id.productsFragment, R.id.communityFragment, R.id.accountFragment -> {
                showBottomNavigation(isAnimate)
            }
            else -> {
                hideBottomNavigation(isAnimate = isAnimate)
            }
        }
    }

    fun showBottomNavigation(isAnimate: Boolean) {
        // Animated calls are skipped when the bar is already fully shown, so the animation is not restarted;
        // one without animation (onResume, after a reenter transition put back the 100 px start) still sets it.
        val bottomNav = mainBinding.bottomNavigationView
        // Cancelling matters: a cancelled ViewPropertyAnimator does not run withEndAction, so a
        // running hide cannot set the bar to GONE after this shows it.
        bottomNav.animate().cancel()
        if (isAnimate && bottomNav.visibility == View.VISIBLE && bottomNav.translationY == 0f &&
            mainBinding.bottomDivider.visibility == View.VISIBLE) return

        bottomNav.visibility = View.VISIBLE
        if (!isAnimate) {
            bottomNav.apply {
                translationY = 0f
                alpha = 1f
            }
            mainBinding.bottomDivider.visibility = View.VISIBLE
            return
        }

        // Fades and slides back to alpha 1 and translation 0 over 200 ms. The divider appears as
        // soon as the animation starts.
        bottomNav.animate().withStartAction {
            mainBinding.bottomDivider.visibility = View.VISIBLE
        }.withEndAction {
        }.alpha(1f).translationY(0f).setDuration(200)
    }

    fun showChromecastLockedDialog(onClick: () -> Unit) {
        // onClick is passed to showAlert. handleCastPlayer uses it to open the locked content on
        // the phone.
        requireContext().showAlert(
            getString(R.string.chromecast_locked),
            getString(R.string.content_chromecast_locked),
            getString(R.string.current_viewer),
            getString(R.string.chromecast_locked_ok_cta),
            onClick
        )
    }

    fun isNotificationsDisabled(): Boolean {
        val ctx = requireContext()
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // areNotificationsEnabled needs API 24. Below that, this always returns false.
        return (Build.VERSION.SDK_INT >= 24) && !notificationManager.areNotificationsEnabled()
    }

    fun requestPlayOnTv(lesson: Lesson?, post: Post?) {
        (requireActivity() as MainActivity).stopPlaybackService(null)

        // The video fields come from the lesson when there is one, otherwise from the post. Only a
        // lesson supplies an id, so a post sends null.
        val videoId = if (lesson != null) lesson.video_id else post?.video_id
        val videoHost = if (lesson != null) lesson.videoHost else post?.video_host
        val id = lesson?.id?.toString()

        // Without both a video id and a host, no request is made, although local playback has
        // already been stopped.
        if (videoId != null && videoHost != null) {
            val castDevice = (castState.castDeviceName.value as String?).toString()
            val destination = castState.deviceId().toString()
            // Publishes the request on the view model's playOnTvRequest.
            viewModel.playOnTvRequest.value = RequestPlayOnTV(
                castDevice,
                videoId,
                id,
                destination,
                videoHost
            )
        }
    }

    /**
     * Registered as a property initializer, during construction, before the fragment is created,
     * as registerForActivityResult requires.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MainNavigationListener(this))

    /**
     * Assumes the host's first child is the shown destination. This throws
     * IndexOutOfBoundsException while the nav host holds no fragment.
     */
    val currentFragment: Fragment
        get() = mainNavHostFragment.childFragmentManager.fragments[0]

    fun showDeleteDownloadDialog(item: DownloadItem) {
        // Cancel only closes the dialog. Continue stops playback of the item before deleting it,
        // the same order as the companion's deleteDownload.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.delete_offline_download))
            .setMessage(getString(R.string.delete_offline_download_are_you_sure))
            .setPositiveButton(getString(R.string.continue_text)) { _, _ ->
                val activity = requireActivity() as MainActivity
                activity.stopPlaybackService(item)
                viewModel.deleteDownload(requireContext(), item)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


    /** A lesson's downloaded copy, asked to be deleted from a list (product detail): confirmed first. */
    fun deleteDownload(item: DownloadItem) = showDeleteDownloadDialog(item)

    /**
     * A link tapped in the app (a notification's URL): routed as openUrl routes it, inside the app
     * for the app's own scheme and to the browser otherwise. The push payload adds nothing here.
     */
    fun handleDeepLink(deeplink: String?, pushPayload: Any?) = openUrl(deeplink, null)

}
