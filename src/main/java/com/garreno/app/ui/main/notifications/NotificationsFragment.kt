/*
 * Shows the notifications list with loading, error and empty states, and opens the post behind a
 * tapped notification. A tap goes to onNotificationClick, which either sets the view model's post
 * detail trigger or passes the URL to the main screen. The post detail observer, registered once
 * in onCreate, then builds a live or timeline link from the loaded post and hands it, with the
 * post, to openUrl. onViewCreated starts the list load by setting the notifications trigger, and
 * each successful load zeroes the stored user's unread count.
 */
package com.garreno.app.ui.main.notifications

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.Post
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import androidx.core.content.ContextCompat as ContextUtils
import databinding.NotificationsFragmentBinding
import notifications.FragmentClickListener
import app.ui.notifications.NotificationAdapter
import notifications.NotificationItemCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.media.dpToPx

class NotificationsFragment :

    BaseFragment(),
    NotificationItemCallback {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so it and its triggers outlive any
     * one view.
     */
    val viewModel: NotificationsViewModel by viewModel()
    /**
     * Held so that onResume can show or dismiss the same snackbar; onCreateView clears it because
     * it is bound to the previous view's list.
     */
    private var snackbar: Snackbar? = null
    /**
     * Made once per fragment, with this fragment as its click callback, and attached again to each
     * new view's list.
     */
    private val adapter = NotificationAdapter(this)

    /**
     * Casts the base class's _binding; reading it while _binding is null throws, so callbacks that
     * can outlive the view check _binding first.
     */
    val binding: NotificationsFragmentBinding
        get() = _binding as NotificationsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHorizontalTransitions()

        // The opened post is observed with the screen, not its view: a view made again on return from
        // the post (or live) is not handed the same post, which would open it again.
        viewModel.postDetailResponse.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {

                    hideLoadingView()

                    resource.data?.let { post: Post ->

                        val entityType: String = if (post.is_live == true) "live" else "timeline"

                        val configs =
                            castState.getConfigs()

                        // A null configs or urlscheme becomes the text null here, because toString
                        // is called on the nullable value.
                        val urlscheme = configs?.urlscheme.toString()

                        // No link is opened when the post has no id.
                        post.id?.let { id ->

                            val myUri =
                                Uri.parse("$urlscheme://$entityType/${id.toInt()}")

                            getParentMainFragment()?.openUrl(myUri.toString(), post)
                        }
                    }
                }
                // Fades the loading view out and reports the failure in a short snackbar shown on
                // it.
                Status.ERROR -> {

                    hideLoadingView()

                    val loadingRoot = binding.loadingView.linearRoot
                    val errorSnackbar = Snackbar.make(loadingRoot, getString(
                        R.string.alert_error_message), Snackbar.LENGTH_SHORT)
                    errorSnackbar.view.setBackgroundColor(ContextUtils.getColor(loadingRoot.context, 2131100794))
                    errorSnackbar.setTextColor(ContextUtils.getColor(loadingRoot.context, 2131100797))
                    errorSnackbar.show()
                }

                Status.LOADING -> {

                    // Cancelling the fade started by hideLoadingView skips its end action, so a
                    // pending hide cannot make the view gone again; alpha is reset because the
                    // fade may have left the view partly transparent.
                    binding.loadingView.linearRoot.animate().cancel()
                    binding.loadingView.linearRoot.alpha = 1f
                    binding.loadingView.linearRoot.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notifications_fragment,
            container,
            false)
        _binding = NotificationsFragmentBinding.bind(view)
        snackbar = null

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only acts while a parent main fragment is found. When notifications are off, it shows an
        // indefinite snackbar with the turn_on_notifications action, anchored above the bottom
        // navigation when that view exists; otherwise it dismisses the snackbar.
        getParentMainFragment()?.let {
            if (it.isNotificationsDisabled()) {
                // The snackbar is built once per view and kept, so later resumes only show it again instead
                // of stacking new ones.
                if (snackbar == null) {
                    val recyclerView = binding.recyclerView
                    val message = getString(R.string.notification_denied_description)
                    val anchor = getParentMainFragment()?.mainBinding?.bottomNavigationView
                    val action = getString(
                        R.string.turn_on_notifications
                    )
                    val actionListener = FragmentClickListener(this, 0)
                    val newSnackbar = Snackbar.make(recyclerView, message, Snackbar.LENGTH_INDEFINITE)
                    if (!action.isNullOrEmpty()) {
                        newSnackbar.setAction(action, actionListener)
                    }
                    newSnackbar.view.setBackgroundColor(ContextUtils.getColor(recyclerView.context, 2131100794))
                    newSnackbar.setActionTextColor(ContextUtils.getColor(recyclerView.context, 2131100798))
                    newSnackbar.setTextColor(ContextUtils.getColor(recyclerView.context, 2131100798))
                    // Clears the action button's background so that only its coloured text stands
                    // out.
                    newSnackbar.view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                    if (anchor != null) {
                        newSnackbar.setAnchorView(anchor)
                    }
                    newSnackbar.show()
                    snackbar = newSnackbar
                } else {
                    snackbar?.show()
                }
            } else {
                snackbar?.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view goes; otherwise the old
        // list would stay registered on it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar = binding.appBar.toolbar,
            title = getString(R.string.notifications_title))

        binding.emptyView.subtitle.text = getString(R.string.notification_tabbar_empty_description)

        binding.emptyView.title.text = getString(R.string.notification_tabbar_empty_title)

        binding.emptyView.icon.setImageResource(R.drawable.ic_no_notifications)

        binding.loadingView.linearRoot.setPadding(0,
            0,
            0,
            120.dpToPx())

        binding.emptyView.root.setPadding(0,
            0,
            0,
            120.dpToPx())

        binding.errorView.linearRoot.setPadding(0,
            0,
            0,
            120.dpToPx())

        binding.recyclerView.adapter = adapter

        (binding.errorView.extraView as MaterialButton).setOnClickListener(
            FragmentClickListener(this, 1)
        )

        // For each status, only one of the loading, error and empty views, or the list alone, is
        // left visible.
        viewModel.notificationsResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {

                    binding.loadingView.linearRoot.visibility = View.GONE
                    binding.errorView.linearRoot.visibility = View.GONE

                    // A null or empty result still goes to the adapter and shows the empty view;
                    // for example, zero notifications clears the list and makes the empty view
                    // visible.
                    val notifications: ArrayList<Notification?>? =
                        resource.data as ArrayList<Notification?>?
                    adapter.submitList(notifications as List<Any>?)
                    if (notifications != null && notifications.isNotEmpty()) {
                        binding.emptyView.root.visibility = View.GONE
                    } else {
                        binding.emptyView.root.visibility = View.VISIBLE
                    }

                    // Assigns the trigger again, true only if it already held true, so anything
                    // observing readAllTrigger is notified each time a list arrives.
                    viewModel.readAllTrigger.value = viewModel.readAllTrigger.value == true
                    // The list has been seen, so the stored user no longer has unread notifications
                    val seenUser = castState.currentUser()?.apply { notifications_count = 0 }
                    // With no current user, saveUser is handed null.
                    castState.saveUser(seenUser)
                }
                Status.ERROR -> {

                    binding.loadingView.linearRoot.visibility = View.GONE
                    binding.errorView.linearRoot.visibility = View.VISIBLE
                    binding.emptyView.root.visibility = View.GONE
                }
                Status.LOADING -> {

                    binding.loadingView.linearRoot.visibility = View.VISIBLE
                    binding.errorView.linearRoot.visibility = View.GONE
                    binding.emptyView.root.visibility = View.GONE
                }
            }
        }

        // No status needs handling here; the observer only keeps readAllResponse observed for the
        // life of the view.
        viewModel.readAllResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {}
                Status.ERROR -> {}
                Status.LOADING -> {}
            }
        }

        // Set after the observers above are in place; the value is true only if the trigger
        // already held true.
        viewModel.notificationsTrigger.value = viewModel.notificationsTrigger.value == true
    }

    /**
     * Waits 300 ms, fades the loading view to transparent over 600 ms, and only then makes it
     * gone, so it disappears about 900 ms after the call unless a LOADING status cancels the fade.
     */
    private fun hideLoadingView() {
        binding.loadingView.linearRoot.clearAnimation()
        binding.loadingView.linearRoot.animate().alpha(0f).setStartDelay(300).setDuration(600)
            .withEndAction {
                // A row that opened its post has left the screen by the time the fade ends.
                if (_binding == null) return@withEndAction
                binding.loadingView.linearRoot.visibility = View.GONE
            }.start()
    }

    /**
     * A live or timeline notification opens its post (by the last path segment of its URL, through
     * the post detail request); any other URL goes to the main screen's link handling.
     */
    override fun onNotificationClick(notification: Notification) {
        // The transitions are set just before leaving, so moving on slides forward along X in 300
        // ms and coming back slides in reverse.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300 }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300 }
        val url = notification.url
        val uri = Uri.parse(url.toString())
        val postId = uri?.lastPathSegment?.toIntOrNull()
        if ((uri?.host?.contains("live") == true || uri?.host?.contains("timeline") == true) && postId != null) {
            viewModel.postDetailTrigger.value = postId
        } else {
            getParentMainFragment()?.openUrl(url, null)
        }
    }
}
