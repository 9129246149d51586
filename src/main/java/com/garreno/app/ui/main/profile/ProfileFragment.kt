/*
 * Shows the signed-in user's profile screen: a collapsing header with name, email, avatar,
 * verification stamp and either gamification ranking or hour/day activity counts, above a menu
 * list that joins two adapters in one ConcatAdapter. onViewCreated sets up the toolbar, click
 * listeners, app bar offset listener, auth-state observer and adapters, and calls bindUserData to
 * fill the header. bindUserData reads castState.currentUser() and, once the menu adapter exists,
 * resubmits the list from profileMenuItems, so each AUTHENTICATED emission refreshes both header
 * and menu. The options menu, added as a MenuProvider, opens a log-out confirmation dialog.
 */
package com.garreno.app.ui.main.profile

import adapters.CustomButtonsAdapter
import adapters.MainMenuAdapter
import adapters.ProfileActions
import adapters.ProfileMenuListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.api.`AuthResource$AuthStatus` as AuthStatus
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ProfileFragmentBinding
import app.ui.dialog.DialogClickListener
import images.loadImage
import dialogs.CancelClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileClickListener
import profile.ProfileOffsetListener
import profile.ProfileViewModel
import utils.CollectionUtils
import wrapper.StoriesAdapterWrapper

/**
 * Besides providing the options menu, the fragment passes itself to both menu adapters as their
 * listener.
 */
class ProfileFragment : BaseFragment(), MenuProvider,
    ProfileMenuListener, ProfileActions {

    /**
     * The three lateinit adapters are assigned only in onViewCreated; bindUserData can run before
     * that and guards with isInitialized.
     */
    lateinit var mainMenuAdapter: MainMenuAdapter
    lateinit var concatAdapter: ConcatAdapter
    lateinit var mainMenuAdapterWrapper: StoriesAdapterWrapper
    lateinit var customButtonsMenuAdapter: CustomButtonsAdapter
    /**
     * Kept on the fragment, not the view, so the same listener instance is reused when the view is
     * recreated.
     */
    var offsetListener: ProfileOffsetListener? = null
    private val profileViewModel by viewModel<ProfileViewModel>()

    /**
     * Valid only after onCreateView assigns _binding; the cast throws if _binding is null or holds
     * another binding type.
     */
    val profileBinding: ProfileFragmentBinding
        get() = _binding as ProfileFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeTransitions()
        CollectionUtils.ensureUser(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentBinding.inflate(inflater, container, false)
        // Tied to the view lifecycle at RESUMED, so the profile menu appears only while this view
        // is resumed and is dropped automatically when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return profileBinding.root
    }

    override fun onDestroyView() {
        // The listener object outlives the view, so it is detached from the app bar being
        // destroyed; onViewCreated attaches it again to the new one.
        offsetListener?.let { profileBinding.toolbarBinding.appBar.removeOnOffsetChangedListener(it) }
        super.onDestroyView()
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.profile_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.log_out -> {
                // The dialog cannot be dismissed by back or outside taps, so the user must choose
                // one of the two buttons.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.close_session_ask))
                    .setPositiveButton(getString(R.string.yes_logout), DialogClickListener(this, 2))
                    .setNegativeButton(getString(R.string.no_logout), CancelClickListener(23))
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        CollectionUtils.ensureUser(this)
        (requireActivity() as MainActivity).syncAppOpenings()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), 2131099953)
    }

    fun navigateToMenuDestination() {
        navigateIfDestinationExists(navController, ActionOnlyNavDirections(R.id.navigation_menu))
    }

    /**
     * Builds the menu from scratch on every call; flags compared with == true treat null as false.
     * Example: annotations and certificates present, both config features off, gives MY_LIST,
     * MY_ACTIVITY, MY_NOTEBOOK, CERTIFICATES in that order.
     */
    fun profileMenuItems(): ArrayList<ProfileMenuItem> {
        // General menu items
        val menuItemList = arrayListOf(
            ProfileMenuItem.MY_LIST,
            ProfileMenuItem.MY_ACTIVITY
        )

        // Data
        if (castState.authState.value?.data?.hasAnnotations == true)
            menuItemList.add(ProfileMenuItem.MY_NOTEBOOK)
        // Certificates and purchases come from the stored user, while notebook and subscriptions
        // come from the current auth state data.
        if (appConfig.storage.getUser()?.hasCertificates == true)
            menuItemList.add(ProfileMenuItem.CERTIFICATES)

        // Configs
        if (appConfig.storage.getConfigs()
                ?.features?.enableSubscriptionListProfile == true
            && castState.authState.value?.data?.subscribed == true
        )
            // Needs both the remote config feature flag and an active subscription.
            menuItemList.add(ProfileMenuItem.MY_SUBSCRIPTIONS)
        if (appConfig.storage.getConfigs()?.features?.enablePurchasesList == true
            && appConfig.storage.getUser()?.purchased == true
        )
            menuItemList.add(ProfileMenuItem.MY_PURCHASES)

        return menuItemList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setupToolbar(profileBinding.toolbarBinding.toolbar, "")
        bindUserData()
        profileBinding.negativeButton.setOnClickListener(ProfileClickListener(this, 0))
        profileBinding.positiveButton.setOnClickListener(ProfileClickListener(this, 1))
        profileBinding.toolbarBinding.profileAvatar.setOnClickListener(ProfileClickListener(this, 2))
        profileBinding.toolbarBinding.userEmail.setOnClickListener(ProfileClickListener(this, 3))
        profileBinding.toolbarBinding.userName.setOnClickListener(ProfileClickListener(this, 4))
        profileBinding.toolbarBinding.layRanking.setOnClickListener(ProfileClickListener(this, 5))
        // App bar offset listener
        if (offsetListener == null) offsetListener = ProfileOffsetListener(this)
        // Removing before adding keeps the app bar from holding the listener twice if this path
        // runs again for the same view.
        offsetListener?.let {
            profileBinding.toolbarBinding.appBar.apply {
                removeOnOffsetChangedListener(it)
                addOnOffsetChangedListener(it)
            }
        }
        // Sign in
        castState.authState.observe(viewLifecycleOwner) {
            // Only AUTHENTICATED reacts; other statuses leave the header and menu as they are.
            when (it.status) {
                AuthStatus.AUTHENTICATED -> {
                    // Menu
                    requireActivity().invalidateOptionsMenu()
                    bindUserData()
                }

                else -> {

                }
            }
        }
        // With no item view cache and a fixed size, rows are rebound from the pool, and nested
        // scrolling is turned off so the list does not pass its scrolling on to a nested scrolling
        // parent.
        profileBinding.recyclerMenuOptions.setItemViewCacheSize(0)
        profileBinding.recyclerMenuOptions.setHasFixedSize(true)
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(profileBinding.recyclerMenuOptions, false)
        // Setup menu MainMenuAdapter
        concatAdapter = ConcatAdapter()
        mainMenuAdapter = MainMenuAdapter(this).apply {
            setHasStableIds(true)
        }
        mainMenuAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The first submit happens here because the earlier bindUserData call in this method ran
        // before mainMenuAdapter existed.
        mainMenuAdapter.submitList(profileMenuItems())
        // Wrap the main menu adapter
        mainMenuAdapterWrapper = StoriesAdapterWrapper().apply { setHasStableIds(true) }
        mainMenuAdapterWrapper.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The wrapper holds the main menu adapter as its only element, so the menu is shown
        // through the wrapper, not added to the ConcatAdapter directly.
        mainMenuAdapterWrapper.submitList(arrayListOf(mainMenuAdapter))

        customButtonsMenuAdapter = CustomButtonsAdapter(this).apply {
            setHasStableIds(true)
        }

        customButtonsMenuAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // Only buttons passing isValid are shown; missing configs, features or button list give an
        // empty list instead of null.
        customButtonsMenuAdapter.submitList(appConfig.storage.getConfigs()?.features?.profile_buttons
            ?.filter { it.isValid() }
            ?.let { ArrayList(it) } ?: arrayListOf())

        // Shared view types mean child adapters must not reuse a view type value for different
        // layouts, and SHARED_STABLE_IDS requires every child to report stable ids unique across
        // all of them, which is why each adapter enables setHasStableIds.
        val concatenateAdapterConfig = ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(false)
            setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
        }.build()

        // Order of addAdapter decides screen order: wrapped menu items first, then custom buttons.
        concatAdapter = ConcatAdapter(concatenateAdapterConfig).apply {
            addAdapter(mainMenuAdapterWrapper)
            addAdapter(customButtonsMenuAdapter)
        }

        profileBinding.recyclerMenuOptions.adapter = concatAdapter
    }

    /**
     * Every field falls back to an empty string, 0 or a placeholder image when the user or the
     * value is null, so it is safe to call with no user.
     */
    fun bindUserData() {
        val user = castState.currentUser()
        profileBinding.toolbarBinding.userName.text = user?.name ?: ""
        profileBinding.toolbarBinding.userEmail.text = user?.email ?: ""
        // Gamification data
        val hasGamification = user?.gamification != null
        // Exactly one of the ranking block and the views-count block is visible at a time.
        profileBinding.toolbarBinding.layRanking.isVisible = hasGamification
        profileBinding.toolbarBinding.layViewsCount.isVisible = !hasGamification
        if (hasGamification) {
            profileBinding.toolbarBinding.points.text = user?.gamification?.score ?: ""
            profileBinding.toolbarBinding.position.text =
                user?.gamification?.position_str ?: ""
            profileBinding.toolbarBinding.scoreLabel.text =
                user?.gamification?.scoreLabel ?: ""
            profileBinding.toolbarBinding.levelImage.loadImage(
                source = user?.gamification?.level_image ?: "",
                scaleType = ImageView.ScaleType.FIT_CENTER,
                imageErrorInt = R.drawable.ic_profile_level_placeholder
            )
            profileBinding.toolbarBinding.levelName.text = user?.gamification?.level ?: ""
            // The level row hides only when both the level image and the level name are null or
            // empty.
            profileBinding.toolbarBinding.layRankingLevel.isGone =
                user?.gamification?.level_image.isNullOrEmpty() && user?.gamification?.level.isNullOrEmpty()
            val hasNextLevel = !user?.gamification?.next_level.isNullOrEmpty()
            profileBinding.toolbarBinding.gamificationLevelProgressLayout.isVisible = hasNextLevel
            profileBinding.toolbarBinding.gamificationScoreLabel.text =
                user?.gamification?.scoreLabel ?: ""
            profileBinding.toolbarBinding.gamificationScoreToNextLevel.text =
                user?.gamification?.score_to_next_level ?: ""
            profileBinding.toolbarBinding.gamificationNextLevel.text =
                user?.gamification?.next_level ?: ""
            // A missing percentage shows an empty progress bar.
            profileBinding.toolbarBinding.levelProgress.progress =
                user?.gamification?.percent_to_next_level ?: 0
            profileBinding.toolbarBinding.gamificationNextLevelScore.text =
                user?.gamification?.next_level_score ?: ""
        } else {
            // Activity data
            val totalUserActionHours = user?.total_hours ?: 0
            // total_hours 1 gives "1 " plus the singular string; 0, a null user, or 3 give the
            // plural, e.g. "3 " plus the hours string.
            profileBinding.toolbarBinding.hoursCount.text =
                if (totalUserActionHours == 1) {
                    "$totalUserActionHours ${getString(R.string.hour)}"
                } else {
                    "$totalUserActionHours " + getString(R.string.hours)
                }
            val totalUninterruptedDiaryDays = user?.total_days
            // Checks the raw total_days, so a null value picks the plural and displays "0 " with
            // the days string.
            val dayString = if (user?.total_days == 1)
                R.string.day
            else R.string.days
            profileBinding.toolbarBinding.daysCount.text =
                "${totalUninterruptedDiaryDays ?: 0} ${getString(dayString)}"
        }
        // The avatar background is only loaded when the user has no default avatar
        if (user?.hasDefaultAvatar == null || user.hasDefaultAvatar == false) {
            // The background load is skipped only when hasDefaultAvatar is exactly true; null
            // counts as no default avatar.
            profileBinding.toolbarBinding.avatarBg.loadImage(
                source = user?.image ?: "",
                imageErrorInt = 2131231297
            )
        }
        profileBinding.toolbarBinding.profileAvatar.loadImage(
            source = user?.image ?: "",
            imageErrorInt = 2131231297
        )
        // Invisible rather than gone, so the stamp keeps its layout space even when there is
        // nothing to show.
        profileBinding.toolbarBinding.userVerifiedImg.isInvisible = user?.stamp.isNullOrEmpty()
        if (!user?.stamp.isNullOrEmpty())
            profileBinding.toolbarBinding.userVerifiedImg.loadImage(
                source = user?.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER
            )
        // On the first call from onViewCreated the adapter is not yet set, and submitting the list
        // is left to the adapter setup later in that method.
        if (::mainMenuAdapter.isInitialized)
            mainMenuAdapter.submitList(profileMenuItems())
    }

    companion object
}
