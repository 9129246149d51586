/*
 * Hosts the app's navigation graph and ties the session, configuration and Play services to it.
 * onCreate builds the view binding, counts app openings, applies the secure-window flag from the
 * configs, and subscribes to config, user, disabled-account and auth LiveData. Push extras and
 * links are turned into notificationDirection or pendingAction values for the main screen.
 * Downloads pass a per-session limit and runtime permissions before the lesson detail is fetched
 * and DownloadFileService is started. The view model keeps the flexible-update flags across
 * recreation, and leaving the app from a video screen enters picture-in-picture.
 */
package com.garreno.app.ui

import android.Manifest
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.cast.isConnected
import com.android.player.service.SongPlayerService
import com.garreno.app.R
import com.garreno.app.api.`AuthResource$AuthStatus` as AuthStatus
import com.garreno.app.api.AuthResource
import com.garreno.persistence.model.User
import com.garreno.app.api.`Resource$Status` as Status
import androidx.activity.viewModels
import com.garreno.persistence.model.Action
import com.garreno.app.base.BaseActivity
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.PostsViewRequest
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.onesignal.OneSignal
import app.session.SessionManager2
import app.ui.binding.AttachmentItemBinding
import java.util.ArrayList
import kotlinx.coroutines.launch
import media.CastProvider
import network.ConfigRepository
import com.garreno.app.ui.auth.AuthHost
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements AuthHost, whose onAuthScreenShown, onLoggedIn and onTermsAccepted callbacks are
 * defined near the end of the class.
 */
class MainActivity : BaseActivity(), AuthHost {
    /**
     * Set in onCreate and cleared in onDestroy; startDownload's failure path and
     * showUpdateSnackbar dereference it with !!, so they must run while the activity is alive.
     */
    private var binding: AttachmentItemBinding? = null
    /**
     * Lazy because the NavHost container exists only after setContentView; every use comes from
     * observers, onNewIntent or later callbacks, all of which start after the content is set.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.navigation_fragment)
    }
    /**
     * Outlives configuration changes, so the flags kept in it (appUpdateChecked,
     * updateListenerRegistered, pendingLesson) survive a rotation while this activity instance
     * does not.
     */
    val viewModel: MainViewModel by viewModel()

    private val mSessionManager: SessionManager2 by inject()
    private val mCastContext: CastProvider by inject()
    private val _configRepository: ConfigRepository by inject()

    /**
     * Request code handed to startUpdateFlowForResult.
     */
    private val REQUEST_CODE = 86
    val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Filled by onNewIntent with postValue when a push names a known screen and a valid id.
     */
    val notificationDirection = MutableLiveData<NotificationDirection>()

    /** Action the main screen is asked to carry out (MainFragment.handleAction). */
    val pendingAction = MutableLiveData<Action?>()

    /** Lessons and posts to play on a cast device (MainFragment.handleCastPlayer). */
    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Main-thread handler used only for the delayed update check; onStop clears it and onResume
     * does not post again, so stopping within five seconds skips the check until the next
     * onCreate.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the restart snackbar once a flexible update has finished downloading; registration is
     * tracked by viewModel.updateListenerRegistered.
     */
    private val cancelClickListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    /**
     * Kept so that a second network event does not stack another dialog while one is still
     * showing.
     */
    private var dialog: AlertDialog? = null

    /**
     * Registered at construction, as the Activity Result API requires. When the permission is
     * granted, the one-argument startDownload resumes with the lesson stored in
     * viewModel.pendingLesson; a denial does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) startDownload(viewModel.pendingLesson) }

    /**
     * Runs at most once per view model. The flag is set before the asynchronous result arrives, so
     * a failed or skipped check is not retried after a rotation.
     */
    fun checkAppUpdateAvailable() {
        if (viewModel.appUpdateChecked) return
        viewModel.appUpdateChecked = true

        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

            // Only flexible updates are offered; an immediate-only update is ignored here.
            if (isUpdateAvailable && isFlexibleAllowed) {
                try {
                    // The listener goes in before the flow starts, so a DOWNLOADED state that
                    // arrives during the flow still reaches showUpdateSnackbar.
                    if (!viewModel.updateListenerRegistered) {
                        appUpdateManager.registerListener(cancelClickListener)
                        viewModel.updateListenerRegistered = true
                    }
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        REQUEST_CODE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the flow cannot start, the listener is removed and the flag is cleared,
                    // so later onCreate calls do not register it again.
                    unregisterUpdateListener()
                }
            }
        }
        // The failure is ignored, and appUpdateChecked stays true.
        appUpdateInfoTask.addOnFailureListener {
            // Update check failed
        }
    }

    /**
     * Restores the status and navigation bars. On API 30 and above this uses the insets
     * controller; below that, the listed immersive and fullscreen bits are cleared.
     */
    fun showSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            val controller = window.insetsController
            controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            var flags = window.decorView.systemUiVisibility
            // ANDing with the inverted mask clears just those five bits, so other visibility flags
            // such as a light status bar are kept.
            flags = flags and (
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            ).inv()
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Returns at once for a null lesson or null id. Otherwise it fetches the full lesson detail in
     * lifecycleScope, so leaving the activity cancels the work.
     */
    fun startDownload(lesson: Lesson?) {
        val id = lesson?.id ?: return
        lifecycleScope.launch {
            val lessonDetailResult = viewModel.getLessonDetail(id)

            // On a failed fetch the user sees a snackbar, and an app-internal broadcast with the
            // "status_" plus package action carries the download item built from the lesson that
            // was passed in.
            if (lessonDetailResult.status != Status.SUCCESS) {
                val v: CoordinatorLayout = binding!!.frameLayout
                val snackbar = Snackbar.make(v, getString(R.string.could_not_start_download), Snackbar.LENGTH_LONG)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(v.context, R.color.hint_color))
                snackbar.setTextColor(ContextCompat.getColor(v.context, R.color.white))
                snackbar.show()

                val intent = Intent().apply {
                    action = "status_$packageName"
                    setPackage(packageName)
                    putExtra(DownloadItem::class.java.name, lesson.toDownload())
                }
                sendBroadcast(intent)
                return@launch
            }

            // On success, the item comes from the fetched detail, not the argument; a success with
            // null data ends silently.
            val item = lessonDetailResult.data?.toDownload() ?: return@launch
            // The download record is inserted before the service is started with the same item, so
            // the record exists when the service receives it.
            DownloadManager2.insertDownload(this@MainActivity, item)
            Intent(this@MainActivity, DownloadFileService::class.java).apply {
                putExtra(DownloadItem::class.java.name, item)
                setPackage(this@MainActivity.packageName)
            }.also {
                startService(it)
            }
        }
    }

    /**
     * With an item, the service gets the stop-if-deleted action and that item's song; with null it
     * gets the plain stop action. startService delivers the intent either way.
     */
    fun stopPlaybackService(item: DownloadItem?) {
        val stopIntent = Intent(this, SongPlayerService::class.java)
        if (item != null) {
            stopIntent.action = "action_stop_if_deleted"
            stopIntent.putExtra(ASong::class.java.name, item.toSong())
        } else {
            stopIntent.action = "action_stop_listen"
        }
        startService(stopIntent)
    }

    /**
     * Idempotent: the flag check makes repeated calls harmless.
     */
    fun unregisterUpdateListener() {
        if (!viewModel.updateListenerRegistered) return
        appUpdateManager.unregisterListener(cancelClickListener)
        viewModel.updateListenerRegistered = false
    }

    /**
     * The Koin fragment factory must be in place before super.onCreate, because super restores
     * saved fragments and the factory is what constructs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set FragmentFactory before super.onCreate
        supportFragmentManager.fragmentFactory = get()
        super.onCreate(savedInstanceState)

        // The binding is assembled by hand from the inflated views. The normal path returns inside
        // the nested ifs; reaching the throws below means the layout lacks the container or the
        // nav host.
        val view = layoutInflater.inflate(R.layout.attachment_item, null, false)
        val container = view.findViewById<CoordinatorLayout>(R.id.container)
        if (container != null) {
            val navigationFragmentContainerView = view.findViewById<FragmentContainerView>(R.id.navigation_fragment)
            if (navigationFragmentContainerView != null) {
                val binding = AttachmentItemBinding(view as ConstraintLayout, container, navigationFragmentContainerView)
                this.binding = binding
                setContentView(binding.root)

                // Counted on every onCreate, rotations included. For example, a stored 7 becomes
                // 8, which meets maybeRequestReview's threshold.
                val appOpenings = (storage.get(Int::class.java, "app_openings") ?: 0) + 1
                storage.put(appOpenings, "app_openings")

                val configs = session.getConfigs()
                // FLAG_SECURE is only ever set here and in the configs observer, never cleared, so
                // once applied it stays for this window.
                if (configs?.prevent_screen_recording == true &&
                    !session.isPreventScreenRecordingDisabled()
                ) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }

                // The empty-message check comes before getContentIfNotHandled, so an event without
                // a message is not consumed. Consuming it makes each event show its dialog once,
                // even when the observer re-delivers it.
                _configRepository.liveData.observe(this, Observer { networkEvent ->
                    if (networkEvent.status == 6) {
                        val msg = networkEvent.message
                        if (!msg.isNullOrEmpty() && networkEvent.getContentIfNotHandled() != null) {
                            val message = networkEvent.message.toString()
                            if (dialog?.isShowing != true && !isFinishing) {
                                dialog = MaterialAlertDialogBuilder(this)
                                    .setTitle(getString(R.string.view_not_found))
                                    .setMessage(message)
                                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            }
                        }
                    }
                })

                // A successful auth result resets the stored viewed posts to an empty list.
                viewModel.authState.observe(this, Observer { result ->
                    if (result.status == Status.SUCCESS) {
                        storage.put(PostsViewRequest(ArrayList()), "viewed_posts")
                    }
                })

                viewModel.lessonState.observe(this, Observer { result ->
                    // The user observer (ResourceObserver type 1): the fetched user becomes the
                    // session's (AUTHENTICATED); one who has not accepted the terms is shown them.
                    val user = result.data
                    if (result.status != Status.SUCCESS || user == null) return@Observer
                    session.saveUser(user)
                    if (user.terms_accepted == false) {
                        navController.currentDestination?.getAction(R.id.action_mainFragment_to_termsFragment)
                            ?.let { navController.navigate(R.id.action_mainFragment_to_termsFragment) }
                    }
                })

                // When the account is disabled, playback stops and the disabled screen opens with
                // the message passed as "disabled_msg_arg".
                disabledInfo.observe(this, Observer { disabledInfo ->
                    if (disabledInfo.isDisabled) {
                        val navController = navController

                        // Prevent duplicate navigation if already on ADMIN_DISABLED destination
                        val currentDestination = navController.currentDestination
                        if (currentDestination?.id == R.id.action_admin_disabled) {
                            return@Observer
                        }

                        stopPlaybackService(null)

                        val args = bundleOf(
                            "disabled_msg_arg" to disabledInfo.disabledMsg
                        )

                        navController.navigate(
                            R.id.action_admin_disabled,
                            args = args
                        )
                    }
                })

                // New configs are pushed to session.configs and persisted. The secure flag is then
                // decided from the copy read back from storage, not from the raw result.
                viewModel.configs.observe(this, Observer { result ->
                    if (result.status == Status.SUCCESS) {
                        val newConfigs = result.data
                        session.configs.value = newConfigs
                        session.saveConfigs(newConfigs)
                        val savedConfigs = session.getConfigs()
                        if (savedConfigs?.prevent_screen_recording == true &&
                            !session.isPreventScreenRecordingDisabled()
                        ) {
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        }
                    }
                })

                // This empty observer only keeps syncResult active while the activity is started;
                // the results are not used.
                viewModel.syncResult.observe(this, Observer { })

                // An observer object of this activity's own: a lambda capturing nothing is one shared
                // instance, which the session's LiveData refuses for a second activity's lifecycle.
                session.authState.observe(this, object : Observer<AuthResource<User>> {
                  // On sign-out the OneSignal external id is removed; on sign-in it is set to the
                  // user's id. An AUTHENTICATED result without data is skipped, and SDK exceptions
                  // are swallowed.
                  override fun onChanged(result: AuthResource<User>) {
                    if (result.status == AuthStatus.NOT_AUTHENTICATED) {
                        try {
                            OneSignal.removeExternalUserId()
                            OneSignal.getTags { }
                        } catch (e: Exception) {
                        }
                    } else if (result.status == AuthStatus.AUTHENTICATED) {
                        val user = result.data ?: return
                        try {
                            OneSignal.setExternalUserId(user.id.toString())
                            OneSignal.getTags { }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                  }
                })

                // Flips the toggle on each creation, and a null value becomes true.
                invertToggleState()

                restoreViewedPosts()
                // onNewIntent is not called for the launching intent, so it is invoked here to
                // route a push or link that started the activity.
                onNewIntent(intent)
                checkInvalidDownloads()
                // onDestroy unregisters the listener but leaves the flag true, so an activity
                // recreated during a pending update registers it again here.
                if (viewModel.updateListenerRegistered) appUpdateManager.registerListener(cancelClickListener)
                // The update check runs five seconds after creation.
                handler.postDelayed({ checkAppUpdateAvailable() }, 5000L)
                return
            }

            val missingId = view.resources.getResourceName(R.id.navigation_fragment)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val missingId = view.resources.getResourceName(R.id.container)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Reads the counts from storage. A missing last_app_rate_time counts as 0, so the very first
     * request depends only on the openings. For example, 9 openings with the last request four
     * days ago passes both tests.
     */
    fun maybeRequestReview() {
        val appOpenings = storage.get(Int::class.java, "app_openings") ?: 0
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - (storage.get(Long::class.java, "last_app_rate_time") ?: 0L)
        // At least 8 openings and 3 days since the last request
        if (appOpenings >= 8 && diff >= 259200000L) {
            // The time is stamped before the review flow is requested, so a failed request still
            // waits the full interval.
            storage.put(System.currentTimeMillis(), "last_app_rate_time")
            val reviewManager = ReviewManagerFactory.create(this)
            val requestFlow: Task<ReviewInfo> = reviewManager.requestReviewFlow()
            requestFlow.addOnCompleteListener { request ->
                if (!request.isSuccessful) return@addOnCompleteListener
                val reviewInfo = request.result
                reviewManager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the check is cancelled if the activity is destroyed.
     */
    fun checkInvalidDownloads() {
        lifecycleScope.launch { viewModel.checkInvalidDownloads(this@MainActivity) }
    }

    /**
     * Puts stored viewed posts into the view model only when the list is non-empty and a user is
     * logged in.
     */
    fun restoreViewedPosts() {
        val viewedPosts: PostsViewRequest? = storage.get(PostsViewRequest::class.java, "viewed_posts")
        if (viewedPosts != null && !viewedPosts.posts.isNullOrEmpty() && session.isLoggedIn()) {
            viewModel.viewedPosts.value = viewedPosts
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes this.intent the new intent, so the extras below are read from it.
        setIntent(intent)

        val screen = this.intent?.getStringExtra("screen")
        var navDirection: NotificationDirection? = null
        if (!screen.isNullOrEmpty()) {
            // "comment" needs both "id" and "comment_id" as integers; for example, id "12" with
            // comment_id "x" yields no direction. The other listed screens need only "id", and
            // unknown screens yield nothing.
            when (screen) {
                "comment" -> {
                    val entityId = this.intent?.getStringExtra("id")?.let { it.toIntOrNull() }
                    val commentId = this.intent?.getStringExtra("comment_id")?.let { it.toIntOrNull() }
                    if (entityId != null && commentId != null) {
                        navDirection = NotificationDirection(screen, entityId, commentId)
                    }
                }
                "lesson", "product", "story", "post", "live" -> {
                    val entityId = this.intent?.getStringExtra("id")?.let { it.toIntOrNull() }
                    if (entityId != null) {
                        navDirection = NotificationDirection(screen, entityId)
                    }
                }
            }
        }

        // A link of the app's scheme (from outside, or the launch URL of a push that names no screen)
        // is routed by the main screen as an INTERNAL_URL action (MainFragment.openUrl).
        if (navDirection == null) intent.data?.let { pendingAction.value = Action(type = Action.TYPE_INTERNAL_URL, url = it.toString()) }

        navDirection?.let {
            notificationDirection.postValue(it)
        }

        try {
            // The nav graph may also match the intent's deep link; any exception is printed and
            // does not stop the activity.
            navController.handleDeepLink(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Asks the Facebook SDK for deferred app link data; the callback ignores the result.
        AppLinkData.fetchDeferredAppLinkData(this) { }
    }

    override fun onDestroy() {
        // The flag is left as it is on purpose, as the onCreate re-registration depends on it.
        if (viewModel.updateListenerRegistered) appUpdateManager.unregisterListener(cancelClickListener)
        binding = null
        super.onDestroy()
    }

    /**
     * Enters picture-in-picture only from the three video screens: a post detail whose post is a
     * VIDEO the user can access, a live stream shown in landscape, or a VIDEO lesson.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val currentFragment = currentFragment() ?: return

        when (currentFragment) {
            is PostDetailFragmentV2 -> {
                if (currentFragment.currentPost?.type?.equals("VIDEO") != true) return
                if (currentFragment.currentPost?.action?.can_access != true) return
                enterPip(currentFragment.binding.playerLayout, false, false)
            }
            is LiveFragment -> {
                if (!currentFragment.isLandscape) return
                val isVideoPortrait = currentFragment.post?.video_portrait ?: false
                val playerLayout = currentFragment.binding.playerContainer
                enterPip(playerLayout, isVideoPortrait, true)
            }
            is LessonDetailFragment -> {
                if (!currentFragment.requireLessonArgs().lesson.type.equals("VIDEO")) return
                enterPip(currentFragment.requireBinding().videoLayout, false, false)
            }
        }
    }

    /**
     * Returns true only if the download starts at once. For example, with a limit of 3 and
     * wasCount 3, a dialog with the plural quantity for 3 appears and false is returned.
     */
    fun startDownload(wasCount: Int, lesson: Lesson?): Boolean {
        val limit = mSessionManager.limit()
        val pluralsId = R.plurals.items
        if (wasCount >= limit) {
            val quantity = resources.getQuantityString(pluralsId, limit, limit)
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.video_played))
                .setMessage(getString(R.string.video_limited, quantity))
                .setPositiveButton(getString(R.string.ok)) { _, _ -> }
                .show()
            return false
        }

        // Stored before any permission prompt, so the launcher callback can resume with the same
        // lesson.
        viewModel.pendingLesson = lesson
        // Each call asks for at most one permission, checked in this order: notifications on API
        // 33 and above, write storage up to API 29, read storage up to API 32. For example, API 30
        // without read access requests READ_EXTERNAL_STORAGE and returns false.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) -> {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                false
            }
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !hasPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) -> {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                false
            }
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && !hasPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) -> {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                false
            }
            else -> {
                startDownload(lesson)
                true
            }
        }
    }

    /**
     * Stops the audio service before entering picture-in-picture. Versions below O (API 24 and 25)
     * use the call without parameters.
     */
    fun enterPip(view: FrameLayout?, isVideoPortrait: Boolean, isLandscape: Boolean) {
        if (!isPipSupported()) return

        stopPlaybackService(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = PictureInPictureParams.Builder().setActions(emptyList())
            view?.let {
                val bounds = Rect()
                it.getGlobalVisibleRect(bounds)
                view.getGlobalVisibleRect(bounds)

                // A portrait video uses 9:16 and gets the source-rect hint only in a landscape
                // layout; a landscape video uses 16:9 and gets the hint only outside a landscape
                // layout.
                if (isVideoPortrait) {
                    builder.setAspectRatio(Rational(9, 16))
                    if (isLandscape) {
                        builder.setSourceRectHint(bounds)
                    }
                } else {
                    builder.setAspectRatio(Rational(16, 9))
                    if (!isLandscape) {
                        builder.setSourceRectHint(bounds)
                    }
                }

                // Auto-enter and seamless resize are set on API 31 and above, but only when a view
                // was given; a null view builds parameters with no ratio or hint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setAutoEnterEnabled(true)
                        .setSeamlessResizeEnabled(true)
                }
            }
            this@MainActivity.enterPictureInPictureMode(builder.build())
        } else {
            enterPictureInPictureMode()
        }
    }

    /**
     * Passes the mode change to the visible video fragment; a post detail also switches fullscreen
     * on or off first.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val fragment = currentFragment()

        if (fragment is PostDetailFragmentV2) {
            if (isInPictureInPictureMode) {
                fragment.enterFullscreen()
            } else {
                fragment.exitFullscreen()
            }
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (fragment is LiveFragment) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (fragment is LessonDetailFragment) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread count on every resume.
        syncAppOpenings()
        // Checked on every resume, so the restart snackbar shows again if an update finished
        // downloading while the app was in the background.
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    override fun onStop() {
        // A null token removes every pending callback, including the delayed update check.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    fun invertToggleState() {
        val toggleState = viewModel.toggleState
        toggleState.value = toggleState.value != true
    }

    /**
     * If the nav host's primary fragment is MainFragment, its own currentFragment is returned;
     * otherwise it is the first child of the activity's primary navigation fragment.
     */
    fun currentFragment(): Fragment? {
        val findFragmentById = supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        val primaryFragment = findFragmentById?.childFragmentManager?.primaryNavigationFragment

        return if (primaryFragment is MainFragment) {
            primaryFragment.currentFragment
        } else {
            supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager
                ?.fragments
                ?.get(0)
        }
    }

    /**
     * Only for a logged-in user: the session's count, or 0 when null, goes into
     * viewModel.unreadCount.
     */
    fun syncAppOpenings() {
        if (!session.isLoggedIn()) return
        viewModel.unreadCount.value = session.getCount() ?: 0
    }

    /**
     * Requires API 24 and the device's picture-in-picture feature.
     */
    fun isPipSupported(): Boolean {
        return Build.VERSION.SDK_INT >= 24 &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun deleteAllData() {
        // An active cast session is ended first. The true argument also stops casting on the
        // receiver before the session logs out and local playback and downloads are cleared.
        if (castContext?.isConnected() == true) {
            castContext?.let { it.sessionManager.endCurrentSession(true) }
        }
        session.logout()
        stopPlaybackService(null)
        lifecycleScope.launch { viewModel.deleteAllDownloads(this@MainActivity) }
    }

    /**
     * Log out confirmed on the profile (DialogClickListener): the session and the user's data go,
     * as deleteAllData does; the session's NOT_AUTHENTICATED state updates the screens.
     */
    fun updateUi() {
        deleteAllData()
    }

    /** The log-in screen shows with the system bars, even after a full-screen player hid them. */
    override fun onAuthScreenShown() {
        showSystemUi()
    }

    /** A user has just logged in: the unread count and the viewed posts are the new user's. */
    override fun onLoggedIn() {
        syncAppOpenings()
        restoreViewedPosts()
    }

    /** The session already records the acceptance (TermsFragment); nothing here waits on it. */
    override fun onTermsAccepted() {}

    /**
     * An indefinite snackbar whose restart action calls completeUpdate. Any exception, including a
     * null binding after onDestroy, is caught and printed.
     */
    fun showUpdateSnackbar() {
        try {
            val snackbar = Snackbar.make(
                binding!!.root,
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.secondary))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val dummyIndex = 0
    }

}
