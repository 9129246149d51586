/*
 * The fragment builds the home screen from a Home model. renderHome picks a cover layout, inflates
 * it as the first child of the binding's root and wires its buttons, then fills the tag strip and
 * a ConcatAdapter of category sections. The view model is the shared store: it holds the last
 * rendered home, the cover state, the selected tag, scroll states and the background key. Both
 * renderHome and setCategoriesRecycler compare against it to choose between rebuilding and
 * patching. onResume pairs with onPause, and onViewCreated and renderHome pair with onStop, to add
 * and remove listeners, handler posts, the highlight timer and animations.
 */
package com.garreno.app.ui.main.home

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.viewpager2.widget.ViewPager2
import animators.HomeAnimator
import animators.HomeTagsAnimator
import backpress.HomeBackCallback
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import blur.BlurTransform
import app.cast.CastUtils
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.home.carousel.CarouselViewHolder
import com.garreno.persistence.model.Highlight
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeCover
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.MaterialSharedAxis
import databinding.HomeFragmentBinding
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import handlers.HomeResponseObserver
import handlers.PagerBackgroundTask
import com.garreno.app.ui.main.home.carousel.CarouselAdapter
import home.BackgroundViewFactory
import ui.home.HomeActionTask
import home.HomeCategoryListAdapter
import L6.LessonInteraction as HomeContentListener
import ui.home.HomeOffsetListener
import L6.ProductInteraction as HomeProductListener
import home.HomeTagsAdapter
import ui.home.HomeToProductDetailAction
import home.TagSelectionTask
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.HomePageChangeCallback
import timers.HighlightTimer
import transformers.CarouselPageTransformer
import app.util.media.*
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter as HomeCategoryAdapter
import com.google.android.gms.cast.framework.CastStateListener
import utils.DrawableTarget
import app.views.PageIndicatorDecoration
import app.views.SpacingItemDecoration
import views.ViewTransitioner

class HomeFragment : BaseFragment(), HomeProductListener, HomeContentListener {

    /**
     * Koin supplies the view model, so it outlives view recreation and keeps the cached home,
     * state and scroll bundle.
     */
    val viewModel: HomeViewModel by viewModel()
    /**
     * The cast throws unless onCreateView has already stored a HomeFragmentBinding in _binding, so
     * this is only usable while the view exists.
     */
    val viewBinding get() = _binding as HomeFragmentBinding
    /** The same binding, as MainNavigationListener reads it on a home tab reselection. */
    val binding get() = viewBinding
    /**
     * The cover layout currently inserted first in the binding's root. It is null before the first
     * renderHome and after onDestroyView, and renderHome treats null as a reason to inflate again.
     */
    var contentView: View? = null

    /**
     * Created once in renderHome and kept across view recreation, so sections and their scroll
     * state survive. Every user checks isInitialized first.
     */
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Replaced each time the cover layout is rebuilt; only the "carousel" and "carousel_card"
     * branches attach it to a pager.
     */
    private lateinit var carouselAdapter: CarouselAdapter
    /**
     * At most one timer runs, because startHighlightTimer cancels the previous one before
     * assigning a new one.
     */
    private var highlightTimer: CountDownTimer? = null
    /**
     * Checked in onResume to skip the delayed prompt post; it is public so code outside this class
     * can set it.
     */
    var hasShownPrompt: Boolean = false
    /**
     * Cancelled before every new launch and in onStop, so only the latest category update can
     * touch the adapters.
     */
    private var categoriesJob: Job? = null
    /**
     * Created on the first layout build and reused afterwards, so the same instance can be removed
     * from the app bar in onDestroyView.
     */
    private var offsetListener: HomeOffsetListener? = null
    /**
     * Bound to background_container of the current contentView. It is set to null whenever that
     * layout is replaced or destroyed, and while it is null, setPagerBackground loads the image
     * but shows nothing.
     */
    private var backgroundTransitioner: ViewTransitioner<ImageView>? = null

    /**
     * Separate handlers let onStop drop every post of each kind with one call. pendingHandler is
     * public so other classes can post on it.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    private val promptHandler = Handler(Looper.getMainLooper())
    val pendingHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy because requireContext needs an attached fragment. The single shared instance is why
     * updateBlinkButton checks hasStarted and hasEnded before restarting it.
     */
    private val liveButtonAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_blink_animation)
    }

    /**
     * A tag tap calls selectTag without a home, so the selection is built from the adapter's
     * current list; the help tag resets the strip.
     */
    private val homeTagsAdapter = HomeTagsAdapter(
        listener = { _, tag -> selectTag(tag, null) },
        onHelpTag = { _, _ -> refreshTags() }
    )

    /**
     * Enabled only while a tag is selected (see the selectedTagMutable observer), so back first
     * clears the tag filter.
     */
    private val backCallback = HomeBackCallback(this, 14)

    /**
     * Added in onResume and removed in onPause, so cast state changes update the icon only while
     * the fragment is resumed.
     */
    private val castStateListener = CastStateListener { updateCastIcon() }

    /**
     * Highlights without a first_button_action, or a missing parent fragment, make the tap do
     * nothing.
     */
    private val carouselFirstBtnListener: (Highlight) -> Unit = {
        val action = it.first_button_action
        if (action != null) {
            parentMainFragment?.handleAction(action)
        }
    }

    private val carouselSecondBtnListener: (Highlight) -> Unit = {
        val action = it.last_button_action
        if (action != null) {
            parentMainFragment?.handleAction(action)
        }
    }

    /**
     * A single instance, unregistered before each registration so a pager never holds it twice.
     */
    private val pageChangeCallback = HomePageChangeCallback(this, 4)

    /**
     * A "request_key_confirm_email" result re-emits the acknowledged state, the same trigger used
     * on resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeTransitions()
        setFragmentResultListener("request_key_confirm_email") { _, _ ->
            refreshAcknowledgedState()
        }
    }

    /**
     * The binding is stored in _binding before root is returned, which viewBinding depends on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        return HomeFragmentBinding.inflate(inflater, container, false).run { _binding = this; root }
    }

    /**
     * The offset listener is removed while contentView still points at the old app bar.
     * contentView is cleared last, so the next renderHome inflates a fresh cover.
     */
    override fun onDestroyView() {
        offsetListener?.let {
            contentView?.findViewById<AppBarLayout>(R.id.appbar)?.removeOnOffsetChangedListener(it)
        }
        backgroundTransitioner = null
        super.onDestroyView()
        contentView = null
    }

    /**
     * Each horizontal category adapter writes its scroll state into the view model's bundle;
     * renderHome restores it when the kept concatAdapter is attached to a new view.
     */
    override fun onPause() {
        super.onPause()
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.forEach {
                if (it is HomeCategoryAdapter) {
                    it.saveState(viewModel.scrollStateBundle)
                }
            }
        }
        castContext?.removeCastStateListener(castStateListener)
    }

    /**
     * Premium users get the delayed task after 4 s. Otherwise the prompt task runs after 5 s when
     * notifications are disabled or no parent fragment exists (null != false is true) and the
     * prompt has not been shown.
     */
    override fun onResume() {
        super.onResume()
        refreshAcknowledgedState()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        updateCastIcon()
        if (castState.isPremium()) {
            delayHandler.postDelayed(HomeActionTask(this, 1), 4000)
        } else if (parentMainFragment?.isNotificationsDisabled() != false && !hasShownPrompt) {
            promptHandler.postDelayed(HomeActionTask(this, 2), 5000)
        }
        castContext?.addCastStateListener(castStateListener)
    }

    /**
     * Undoes everything started by resume and render; removeCallbacksAndMessages(null) drops every
     * pending post on that handler.
     */
    override fun onStop() {
        categoriesJob?.cancel()
        contentView?.findViewById<AppCompatButton>(R.id.button_1)?.clearAnimation()
        liveButtonAnimation.cancel()
        // ViewPager2's first child is its internal RecyclerView, which is the only way to reach
        // the visible page's holder and stop its animations.
        contentView?.findViewById<ViewPager2>(R.id.viewpager)?.let { pager ->
            ((pager.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(pager.currentItem) as? CarouselViewHolder)
                ?.let { CarouselViewHolder.clearAnimations(it) }
        }
        contentView?.findViewById<ViewPager2>(R.id.viewpager)?.unregisterOnPageChangeCallback(pageChangeCallback)
        cancelHighlightTimer()
        delayHandler.removeCallbacksAndMessages(null)
        promptHandler.removeCallbacksAndMessages(null)
        pendingHandler.removeCallbacksAndMessages(null)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.background)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollStateBundle = viewModel.scrollStateBundle
        val scrollStates = HashMap<String, Parcelable>()
        val keysToRemove = mutableSetOf<String>()
        // Copies each non-null Parcelable from the saved "scroll_state_bundle", using the typed
        // getParcelable on API 33+ and the deprecated form below it.
        scrollStateBundle?.getBundle("scroll_state_bundle")?.let { bundle ->
            bundle.keySet().forEach { key ->
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(key)
                }
                if (parcelable != null) {
                    scrollStates[key] = parcelable
                }
            }
        }
        viewBinding.emptyState.title.text = getString(R.string.offline_failed)
        viewBinding.emptyState.subtitle.text = getString(R.string.offline_ca)
        viewBinding.emptyState.root.gravity = Gravity.TOP
        viewBinding.error.buttonRetry.setOnClickListener(HomeClickListener(this, 0))
        // Bound to viewLifecycleOwner, so the callback is detached when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backCallback
        )
        viewModel.responseHome.observe(viewLifecycleOwner, HomeResponseObserver(this, 11))
        // A tag change toggles the back callback and rebuilds the category sections from the
        // cached home.
        viewModel.selectedTagMutable.observe(viewLifecycleOwner) { tag ->
            backCallback.isEnabled = tag != null
            val h = viewModel.home
            setCategoriesRecycler(h)
        }
        castState.responseHome
            .observe(viewLifecycleOwner) {
                updateUserAvatar()
            }
        // Renders the cached home at once so a recreated view is filled before any new response; a
        // null cache returns immediately.
        renderHome(viewModel.home)
    }

    /**
     * Chooses and, if needed, inflates the cover layout, fills it for the current state, then sets
     * up the tag strip and the main recycler, and finally hands the home to setCategoriesRecycler.
     * It can run repeatedly on the same view and only rebuilds what changed.
     */
    fun renderHome(home: Home?) {
        home ?: return

        // The cover type is fixed; without highlights a card cover with the main entry replaces the carousel.
        val homeType = "carousel"
        // With homeType fixed, state is "card" when highlights are null or empty and main is set.
        // For example, empty highlights with main present gives "card", while empty highlights
        // with no main stays "carousel".
        val isCarouselType = homeType.equals("carousel", ignoreCase = true) ||
            homeType.equals("carousel_card", ignoreCase = true)
        val state =
            if (isCarouselType && home.highlights.isNullOrEmpty() && home.main != null) {
                "card"
            } else {
                homeType
            }

        // Same state with a live view keeps the inflated cover and only refreshes the menu button;
        // anything else rebuilds the cover.
        if (state == viewModel.state && contentView != null) {
            updateMenuButton(home)
        } else {
            val type: Int =
                if (state.equals("carousel_card", ignoreCase = true)) {
                    R.layout.item_home_carousel_card_cards
                } else {
                    R.layout.item_home_carousel_cards
                }
            carouselAdapter = CarouselAdapter(
                carouselFirstBtnListener,
                carouselSecondBtnListener,
                type
            )

            // The old pager drops its adapter and the old transitioner is cleared before their
            // layout is removed.
            contentView?.findViewById<ViewPager2>(R.id.viewpager)?.adapter = null
            backgroundTransitioner?.clear()
            backgroundTransitioner = null
            val layout = when (state) {
                "carousel" ->
                    R.layout.item_home_carousel
                "card" ->
                    R.layout.item_home_card
                "regular" ->
                    R.layout.item_home_regular
                "carousel_card" ->
                    R.layout.item_home_carousel_card
                else ->
                    R.layout.item_home_regular
            }
            // Removes the previous cover only if the first child contains an app bar, so the first
            // render leaves the root's own first child in place.
            if (viewBinding.root[0].findViewById<AppBarLayout>(R.id.appbar) != null) {
                viewBinding.root.removeViewAt(0)
            }
            val layoutInflater = LayoutInflater.from(requireContext())
            // Inflated without attaching, then added at index 0, which is where the check above
            // looks on the next rebuild.
            contentView = layoutInflater.inflate(layout, viewBinding.root, false)
            viewBinding.root.addView(contentView, 0)
            val toolbar = contentView?.findViewById<MaterialToolbar>(R.id.toolbar)
            // Every cover layout must contain R.id.toolbar, or this throws.
            setupToolbar(toolbar!!)
            if (offsetListener == null) {
                offsetListener = HomeOffsetListener(this)
            }
            // Removing before adding keeps the reused listener from being registered twice on the
            // app bar.
            contentView?.findViewById<AppBarLayout>(R.id.appbar)?.removeOnOffsetChangedListener(offsetListener)
            contentView?.findViewById<AppBarLayout>(R.id.appbar)?.addOnOffsetChangedListener(offsetListener)
            contentView?.findViewById<ImageButton>(R.id.button_search)?.setOnClickListener(HomeClickListener(this, 1))
            contentView?.findViewById<ImageButton>(R.id.button_avatar)?.setOnClickListener(HomeClickListener(this, 2))
            contentView?.findViewById<TextView>(R.id.label_home)?.setOnClickListener(HomeClickListener(this, 3))
            contentView?.findViewById<ImageView>(R.id.button_cast)?.setOnClickListener(HomeClickListener(this, 4))
            contentView?.findViewById<AppCompatButton>(R.id.button_1)?.setOnClickListener(HomeClickListener(this, 5))
            contentView?.findViewById<AppCompatButton>(R.id.button_2)?.setOnClickListener(HomeClickListener(this, 6))
            contentView?.findViewById<ImageView>(R.id.button_menu)?.setOnClickListener(HomeClickListener(this, 7))
            updateCastIcon()
            updateMenuButton(home)
            // Stored in both places so the next render can compare it and a restored process keeps
            // the cover type.
            viewModel.state = state
            viewModel.savedStateHandle["state.home.appbartype"] = state
        }

        // return@run inside this block skips only the cover filling, so tags and categories still
        // render when main is null.
        run {
            when (viewModel.state) {
                "carousel_card" -> {
                    val h = home.highlights
                    updateUserAvatar()
                    val pager = contentView?.findViewById<ViewPager2>(R.id.viewpager)
                    if (backgroundTransitioner == null) {
                        backgroundTransitioner = ViewTransitioner(
                            contentView?.findViewById<FrameLayout>(R.id.background_container) as ViewGroup
                        )
                    }
                    if (pager != null) {
                        // Taken before the adapter is assigned, so the background post happens
                        // only the first time this pager is set up.
                        val isFirstTime = pager.adapter == null
                        if (pager.adapter == null) {
                            pager.adapter = carouselAdapter
                            pager.addItemDecoration(PageIndicatorDecoration())
                            pager.addItemDecoration(SpacingItemDecoration(requireContext()))
                        }
                        pager.unregisterOnPageChangeCallback(pageChangeCallback)
                        pager.registerOnPageChangeCallback(pageChangeCallback)
                        startHighlightTimer()
                        carouselAdapter.submitList(h)
                        if (isFirstTime) {
                            // Posted so the background is chosen after the pager has laid out the
                            // submitted highlights.
                            pager.post(PagerBackgroundTask(h, 26, pager, this))
                        }
                    }
                }
                "carousel" -> {
                    val h = home.highlights
                    updateUserAvatar()
                    contentView?.findViewById<ViewPager2>(R.id.viewpager)?.apply {
                        if (adapter == null) {
                            adapter = carouselAdapter
                            addItemDecoration(PageIndicatorDecoration())
                            setPageTransformer(CarouselPageTransformer(17))
                        }
                        unregisterOnPageChangeCallback(pageChangeCallback)
                        registerOnPageChangeCallback(pageChangeCallback)
                        startHighlightTimer()
                        carouselAdapter.submitList(h)
                    }
                }
                "card" -> {
                    val main = home.main ?: return@run
                    val textView = contentView?.findViewById<TextView>(R.id.subtitle)
                    val button1 = contentView?.findViewById<AppCompatButton>(R.id.button_1)
                    val button2 = contentView?.findViewById<AppCompatButton>(R.id.button_2)
                    contentView?.findViewById<TextView>(R.id.title)?.text = main.title
                    updateUserAvatar()
                    textView?.apply {
                        text = main.subtitle
                        visibility = if (main.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    contentView?.findViewById<ImageView>(R.id.image_card)?.apply {
                        loadImage(main.image.toString(), null, R.drawable.ic_eh_placeholder, false)
                    }
                    button1?.apply {
                        text = main.cta_caption
                        visibility = if (main.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    button2?.apply {
                        text = main.cta_caption_second
                        visibility = if (main.cta_caption_second.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    updateBlinkButton(main)
                }
                "regular" -> {
                    val main = home.main ?: return@run
                    val textView = contentView?.findViewById<TextView>(R.id.subtitle)
                    val button1 = contentView?.findViewById<AppCompatButton>(R.id.button_1)
                    contentView?.findViewById<TextView>(R.id.title)?.text = main.title
                    updateUserAvatar()
                    textView?.apply {
                        text = main.subtitle
                        visibility = if (main.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    contentView?.findViewById<ImageView>(R.id.image_card)?.apply {
                        loadImage(main.image.toString(), null, R.drawable.ic_eh_placeholder, false)
                    }
                    button1?.apply {
                        text = main.cta_caption
                        visibility = if (main.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    updateBlinkButton(main)
                }
            }
            // Copies the cover data into the cached home; tags, menu and categories are merged by
            // setCategoriesRecycler.
            viewModel.home?.let {
                it.main = home.main
                it.highlights = home.highlights
            }
        }
        val tagsRecycler = contentView?.findViewById<RecyclerView>(R.id.recycler)
        val tags = HomeViewModel.filterNonDefaultTags(home.tags)
        // With no tags left, the strip is hidden, and a lingering selection is reset through
        // refreshTags.
        if (tags.isEmpty()) {
            tagsRecycler?.visibility = View.GONE
            if (viewModel.selectedTag != null) {
                refreshTags()
            }
        } else {
            tagsRecycler?.visibility = View.VISIBLE
            val adapter = tagsRecycler?.adapter
            // First attach: the animator and restoration policy are set, and an empty adapter gets
            // either the full tag list or, if a tag is still selected, the selected view built
            // from this home's tags.
            if (adapter == null) {
                val itemAnimator = HomeTagsAnimator()
                with(itemAnimator) {
                    moveDuration = 250
                    removeDuration = 250
                    addDuration = 250
                }
                tagsRecycler?.itemAnimator = itemAnimator
                homeTagsAdapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
                if (homeTagsAdapter.itemCount == 0) {
                    viewModel.selectedTag.let {
                        if (it == null) {
                            homeTagsAdapter.submitList(tags)
                        } else {
                            selectTag(it, home)
                        }
                    }
                }
                tagsRecycler?.adapter = homeTagsAdapter
            } else {
                // Tags are resubmitted only when they changed and no tag is selected, so an active
                // selection view is not overwritten.
                if ((viewModel.home?.tags != home.tags) && viewModel.selectedTag == null) {
                    homeTagsAdapter.submitList(tags)
                }
            }
        }
        with(viewBinding.homeRecyclerView) {
            if (adapter == null) {
                Glide.with(this)
                val itemAnimator = HomeAnimator()
                with(itemAnimator) {
                    addDuration = 400
                    removeDuration = 250
                }
                viewBinding.homeRecyclerView.itemAnimator = itemAnimator
                setHasFixedSize(true)
                // SHARED_STABLE_IDS makes the child adapters' ids share one id space, and both
                // section adapters enable stable ids. When the adapter survived a view recreation,
                // the saved horizontal scroll states are restored before it is attached.
                if (!::concatAdapter.isInitialized) {
                    val config = ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build()
                    concatAdapter = ConcatAdapter(config)
                } else {
                    for (child in concatAdapter.adapters) {
                        if (child is HomeCategoryAdapter) {
                            child.restoreState(viewModel.scrollStateBundle)
                        }
                    }
                }
                viewBinding.homeRecyclerView.adapter = concatAdapter
            }
        }
        viewBinding.loading.root.visibility = View.GONE
        setCategoriesRecycler(home)
    }

    private fun setCategoriesRecycler(home: Home?) {
        categoriesJob?.cancel()
        // Runs on the fragment's lifecycleScope, not the view's, so onStop cancels it explicitly.
        categoriesJob = lifecycleScope.launch {
            if (!::concatAdapter.isInitialized && !isResumed) {
                return@launch
            }
            val categories = viewModel.filterCategoriesByTag(home)
            // Each category takes two adapter slots, so it is inserted at index*2. For example,
            // categories A, B, C go to 0, 2, 4, giving A header 0, A row 1, B header 2, and so on.
            if (concatAdapter.itemCount == 0) {
                categories.forEachIndexed { index, category ->
                    addCategorySection(category, index * 2)
                }
                viewModel.home = home
                viewModel.savedStateHandle["state.home"] = home
            } else {
                // The old category list is computed from the cached home before that cache is
                // replaced. When it equals the new one, the job returns early and the empty state
                // is left as it was.
                val currentCategories = viewModel.filterCategoriesByTag(viewModel.home)
                if (home?.tags != viewModel.home?.tags) {
                    viewModel.home?.tags = home?.tags
                }
                if (home?.menu != viewModel.home?.menu) {
                    viewModel.home?.menu = home?.menu
                }
                if (currentCategories == categories) {
                    return@launch
                }
                // Each adapter is matched by the id of its first item (-1 when it is empty or the
                // id is null). Adapters whose category is gone are removed; the rest receive the
                // new version of their category.
                concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
                    val isCategoryAdapter = adapter is HomeCategoryAdapter
                    val categoryId = if (adapter is HomeCategoryAdapter) {
                        if (adapter.itemCount != 0) adapter.currentList[0].id ?: -1 else -1
                    } else if (adapter is HomeCategoryListAdapter && adapter.itemCount != 0) {
                        adapter.currentList[0].id ?: -1
                    } else {
                        -1
                    }
                    val category = categories.firstOrNull { it.id == categoryId }
                    if (category == null) {
                        concatAdapter.removeAdapter(adapter)
                    } else if (isCategoryAdapter) {
                        (adapter as HomeCategoryAdapter).submitList(listOf(category))
                    } else if (adapter is HomeCategoryListAdapter) {
                        adapter.submitList(listOf(category))
                    }
                }
                // Categories missing from the old cached home are inserted at their new index*2.
                // For example, with old A, C and new A, B, C, B goes to 2 and C's pair moves to
                // 4–5.
                categories.forEachIndexed { index, category ->
                    val existing = viewModel.home?.homeCategories?.firstOrNull { it.id == category.id }
                    if (existing == null) {
                        addCategorySection(category, index * 2)
                    }
                }
                viewModel.home = home
                viewModel.savedStateHandle["state.home"] = home
            }
            viewBinding.emptyState.root.visibility =
                if (categories.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Adds the header list adapter at position and the horizontal row at position + 1.
     * PREVENT_WHEN_EMPTY holds back their state restoration until they have data.
     */
    private fun addCategorySection(category: HomeCategory, position: Int) {
        if (!::concatAdapter.isInitialized) {
            return
        }
        val screenWidth = getScreenWidth(requireActivity())
        val horizontalAdapter = HomeCategoryListAdapter()
        horizontalAdapter.setHasStableIds(true)
        horizontalAdapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        horizontalAdapter.submitList(listOf(category))
        concatAdapter.addAdapter(position, horizontalAdapter)
        val adapter = HomeCategoryAdapter(this, this, screenWidth)
        adapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.setHasStableIds(true)
        adapter.submitList(listOf(category))
        concatAdapter.addAdapter(position + 1, adapter)
    }

    /**
     * A blinking cover starts the shared animation only when it is not already running; any other
     * cover stops it.
     */
    private fun updateBlinkButton(main: HomeCover) {
        if (main.blink_button == true) {
            if (!liveButtonAnimation.hasStarted() || liveButtonAnimation.hasEnded()) {
                contentView?.findViewById<AppCompatButton>(R.id.button_1)?.clearAnimation()
                contentView?.findViewById<AppCompatButton>(R.id.button_1)?.startAnimation(liveButtonAnimation)
            }
        } else {
            contentView?.findViewById<AppCompatButton>(R.id.button_1)?.clearAnimation()
        }
    }

    /**
     * The menu button shows only when menu items exist, and then loads the menu image with the
     * tier placeholder.
     */
    private fun updateMenuButton(home: Home?) {
        val menuVisible = !home?.menu?.menuitems.isNullOrEmpty()
        contentView?.findViewById<ImageView>(R.id.button_menu)?.visibility = if (menuVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (menuVisible) {
            contentView?.findViewById<ImageView>(R.id.button_menu)?.apply {
                loadImage(home?.menu?.image.toString(), null, R.drawable.ic_tier_light, false)
            }
        }
    }

    /**
     * The icon is chosen by connection (castState or CastUtils on the cast context), while
     * visibility depends only on availability. It is called from the cast listener, onResume and
     * renderHome.
     */
    fun updateCastIcon() {
        val isCastConnected =
            castState.isConnected()
            || castContext?.let { castContext ->
                CastUtils.isConnected(castContext)
            } ?: false
        contentView?.findViewById<ImageView>(R.id.button_cast)?.visibility =
            if (castState.isAvailable()) View.VISIBLE else View.GONE
        contentView?.findViewById<ImageView>(R.id.button_cast)?.setImageResource(
            if (isCastConnected) {
                R.drawable.ic_cast
            } else {
                R.drawable.ic_cast_disconnected
            }
        )
    }

    /**
     * The unread avatar shows when the user's notifications_count is above zero; a missing user or
     * count counts as 0.
     */
    private fun updateUserAvatar() {
        contentView?.findViewById<ImageView>(R.id.button_avatar)?.let { imageView ->
            val user = castState.user()
            val hasNotifications = (user?.notifications_count ?: 0) > 0
            imageView.setImageResource(
                if (hasNotifications) R.drawable.ic_avatar_unread else R.drawable.ic_avatar
            )
        }
    }

    /**
     * Skips a URL the view model reports as already loaded, records it as the background key, then
     * loads a blurred, center-cropped square no larger than 300 px. For example, a 1080 px wide
     * screen gives 300×300, and a 240 px one gives 240×240.
     */
    fun setPagerBackground(imageUrl: String) {
        if (viewModel.isCurrentlyLoaded(imageUrl)) return
        viewModel.backgroundKey = imageUrl
        backgroundTransitioner?.clear()
        val screenWidth =
            getScreenWidth(requireActivity())
        val size = min(screenWidth, 300)
        val context = requireContext()
        // The new background fades in over 500 ms while the old one fades out over 800 ms; with no
        // transitioner, the drawable is dropped.
        val onBackgroundLoaded = { drawable: Drawable ->
            val enterAnimator = ObjectAnimator().apply {
                setProperty(View.ALPHA)
                setFloatValues(1f)
                duration = 500
            }
            val exitAnimator = ObjectAnimator().apply {
                setProperty(View.ALPHA)
                setFloatValues(0f)
                duration = 800
            }
            backgroundTransitioner?.let { transitioner ->
                transitioner.transition(
                    BackgroundViewFactory(drawable, this, requireContext()),
                    enterAnimator,
                    exitAnimator
                )
            }
            Unit
        }
        // Glide is not started for a context whose activity is no longer alive.
        if (isActivityAlive(context)) {
            Glide.with(context)
                .load(imageUrl.trim())
                .override(size, size)
                .transform(CombinedTransformation(BlurTransform(15), CenterCropTransform()))
                .into(DrawableTarget(1, onBackgroundLoaded))
        }
    }

    /**
     * Removes every section adapter, walking from the last to the first.
     */
    private fun clearAdapters() {
        if (!::concatAdapter.isInitialized) {
            return
        }
        concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
            concatAdapter.removeAdapter(adapter)
        }
    }

    /**
     * Clears all sections and shows a HomeTag(null) entry followed by a selected copy of each tag
     * with the tapped id. For example, tapping y in [x, y] gives [HomeTag(null), y selected];
     * TagSelectionTask runs once the list is committed.
     */
    private fun selectTag(tag: HomeTag, home: Home? = null) {
        clearAdapters()
        val tags: Iterable<HomeTag> = home?.tags ?: homeTagsAdapter.currentList.toList()
        val singleSelection = ArrayList<HomeTag>()
        singleSelection.add(0, HomeTag(null))
        tags.forEachIndexed { _, item ->
            if (item.id == tag.id) {
                singleSelection.add(item.copy(isSelected = true))
            }
        }
        homeTagsAdapter.submitList(singleSelection, TagSelectionTask(this, tag, 0))
    }

    /**
     * Clears the sections and, when a tag was selected, rebuilds the full strip from the cached
     * home's tags with every selection flag off.
     */
    fun refreshTags() {
        clearAdapters()
        if (viewModel.selectedTag == null) {
            return
        }
        val tags = ArrayList<HomeTag>(
            HomeViewModel.filterNonDefaultTags(viewModel.home?.tags)
        )
        // Iterates a copy while writing into tags; entries without an id are removed afterwards so
        // the indices stay aligned.
        tags.toList().forEachIndexed { i, tag ->
            if (tag.isSelected == true) {
                tags[i] = tag.copy(isSelected = false)
            }
        }
        // Drops id-less entries such as the HomeTag(null) placeholder added by selectTag.
        tags.removeAll { it.id == null }
        homeTagsAdapter.submitList(tags, HomeActionTask(this, 0))
    }

    /**
     * A null or non-positive highlight_timer leaves no timer running; a positive one replaces any
     * running timer.
     */
    fun startHighlightTimer() {
        val timerMillis = viewModel.home?.highlight_timer ?: 0L
        if (timerMillis > 0L) {
            cancelHighlightTimer()
            highlightTimer = HighlightTimer(timerMillis, this).start()
        } else {
            cancelHighlightTimer()
        }
    }

    fun cancelHighlightTimer() {
        highlightTimer?.cancel()
        highlightTimer = null
    }

    /** Loads the home again (MainFragment.onResume after an update elsewhere): the same trigger as a resume. */
    fun reloadData() = refreshAcknowledgedState()

    /**
     * Writes the current value back with null turned into false, which prompts the acknowledged
     * observers to react again.
     */
    fun refreshAcknowledgedState() {
        val acknowledged = viewModel.acknowledged
        acknowledged.value = acknowledged.value == true
    }

    /**
     * Forward Z-axis exit and backward reenter transitions, both 300 ms, are set before navigating
     * so the return animates in reverse.
     */
    override fun onProduct(product: Product) {
        with(MaterialSharedAxis(MaterialSharedAxis.Z, true)) {
            setDuration(300)
            exitTransition = this
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                setDuration(300)
            }
        }
        navigate(navController, HomeToProductDetailAction(product, null))
    }

    override val noAccessImage: String? get() = castState.configs()?.no_access_img

    /**
     * The transitions are set even when the lesson has no action and nothing is opened.
     */
    private fun openLesson(lesson: Lesson) {
        with(MaterialSharedAxis(MaterialSharedAxis.Z, true)) {
            setDuration(300)
            exitTransition = this
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                setDuration(300)
            }
        }
        val action = lesson.action ?: return
        parentMainFragment?.handleAction(action, lesson = lesson)
    }

    override fun openLessonTransition(lesson: Lesson) = openLesson(lesson)

    /** BaseFragment's guarded navigation, for the home's click listener and product taps. */
    fun navigate(controller: NavController, directions: NavDirections) =
        navigateIfDestinationExists(controller, directions)

    /** The nav controller, for the home's click listener. */
    val homeNavController: NavController get() = navController

    companion object {
        /** Read (and ignored) by each case of HomeClickListener. */
        @JvmField
        val zero = 0
    }
}
